/*
 * Reply to a product lookup: the generic status fields plus the products under P_OUT_DATA.
 * getProduct copies the item list from here into a ProductResponse.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.common.model.OutData;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductViewResponse extends GenericAgentResponse {
	@JsonProperty("P_OUT_DATA")
	private OutData<Product> products;

	public OutData<Product> getProducts() {
		return products;
	}

	public void setProducts(OutData<Product> products) {
		this.products = products;
	}

}
