/*
 * Wraps the common agent response with the supplier rows found under P_OUT_DATA, which Jackson
 * reads into an OutData of Supplier; getSuppliers unwraps that to the plain list.
 */
package com.mireren.cel.service.agents.supplier.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.common.model.OutData;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SupplierResponse extends GenericAgentResponse {

	@JsonProperty("P_OUT_DATA")
	private OutData<Supplier> supplierData;

	/**
	 * @return the supplierData
	 */
	public OutData<Supplier> getSupplierData() {
		return supplierData;
	}

	/**
	 * @param supplierData the supplierData to set
	 */
	public void setSupplierData(OutData<Supplier> supplierData) {
		this.supplierData = supplierData;
	}

	/**
	 * @return the suppliers
	 */
	public List<Supplier> getSuppliers() {
		// Throws NullPointerException when P_OUT_DATA was absent and supplierData is still null.
		return supplierData.getOutDataItemList();
	}

}
