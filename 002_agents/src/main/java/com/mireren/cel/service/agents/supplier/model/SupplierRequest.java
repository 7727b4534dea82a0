package com.mireren.cel.service.agents.supplier.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

/**
 * Adds the four P_ fields to those of GenericAgentRequest. Null fields are omitted when written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"P_CLIENT_CODE", 
	"P_SEGMENT1", 
	"P_SEGMENT2", 
	"P_SEGMENT3"
	})

public class SupplierRequest extends GenericAgentRequest{
	
	@JsonProperty("P_CLIENT_CODE")
	private String clientCode;
	// The segments are filled from productType, spendCategoryName and productName, in that order.
	// Swapping the annotations changes which value goes in which segment.
	@JsonProperty("P_SEGMENT1")
	private String productType;
	@JsonProperty("P_SEGMENT2")
	private String spendCategoryName;
	@JsonProperty("P_SEGMENT3")
	private String productName;
	
	
	
	/**
	 * @return the clientCode
	 */
	public String getClientCode() {
		return clientCode;
	}

	/**
	 * @param clientCode the clientCode to set
	 */
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}
	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}
	/**
	 * @return the spendCategoryName
	 */
	public String getSpendCategoryName() {
		return spendCategoryName;
	}
	/**
	 * @param spendCategoryName the spendCategoryName to set
	 */
	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

}
