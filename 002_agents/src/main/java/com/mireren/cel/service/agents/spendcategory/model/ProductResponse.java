/*
 * Agent response that adds a product list to the inherited transaction id, return code and
 * message. JsonIgnore keeps the list out of JSON in both directions, so code must fill it in.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductResponse extends GenericAgentResponse {
	@JsonIgnore
	private List<Product> productList;

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}

}
