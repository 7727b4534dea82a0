/*
 * Request body that adds a product name, sent as P_SEGMENT3, and a client code, sent as
 * P_CLIENT_CODE, to the fields of SpendCategoryRequest. Null values are left out when it is
 * written.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_SEGMENT3", "P_CLIENT_CODE" })
public class ProductCustomerLinkRequest extends SpendCategoryRequest {

	// The product name travels under the P_SEGMENT3 key, not under a key with name in it.
	@JsonProperty("P_SEGMENT3")
	private String productName;

	@JsonProperty("P_CLIENT_CODE")
	private String clientCode;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getClientCode() {
		return clientCode;
	}

	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

}
