/*
 * Base request carrying the product type and spend category name as P_SEGMENT1 and P_SEGMENT2, on
 * top of the generic request fields. ProductRequest extends it, and Jackson drops whichever of
 * these two is null.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_SEGMENT1", "P_SEGMENT2" })
public class SpendCategoryRequest extends GenericAgentRequest {

	@JsonProperty("P_SEGMENT1")
	private String productType;

	@JsonProperty("P_SEGMENT2")
	private String spendCategoryName;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

}
