/*
 * Holds one product row from a lookup reply, with Jackson mapping the reply's upper-case keys onto
 * named fields. Keys not listed as fields are kept in a side map on read and written back as
 * top-level keys on write, so a round trip does not drop them. Null fields are left out of the
 * output.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "DESCRIPTION", "SEGMENT1", "SEGMENT2", "SEGMENT3", "DISABLE_DATE", "SUPPLIER_ENABLED_FLAG" })
public class Product {
	@JsonProperty("DESCRIPTION")
	private String description;

	// SEGMENT1 to SEGMENT3 line up with P_SEGMENT1 to P_SEGMENT3 on the request side, though the
	// Java names differ: type here matches productType there, and name here matches productName.
	@JsonProperty("SEGMENT1")
	private String type;

	@JsonProperty("SEGMENT2")
	private String spendCategoryName;

	@JsonProperty("SEGMENT3")
	private String name;

	@JsonProperty("DISABLE_DATE")
	private String disableDate;

	@JsonProperty("SUPPLIER_ENABLED_FLAG")
	private String supplierEnabled;
	
	// The map itself is ignored as a property so it is not written as a nested object; the
	// any-getter and any-setter below handle its contents.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Product() {
		super();
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(String disableDate) {
		this.disableDate = disableDate;
	}

	public String getSupplierEnabled() {
		return supplierEnabled;
	}

	public void setSupplierEnabled(String supplierEnabled) {
		this.supplierEnabled = supplierEnabled;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
