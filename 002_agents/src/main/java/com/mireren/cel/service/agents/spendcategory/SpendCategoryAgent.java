/*
 * Declares the product operations callers use: create or update a product, look products up, and
 * link a product to a customer. Each takes a request model and returns a response model.
 */
package com.mireren.cel.service.agents.spendcategory;

import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.spendcategory.model.ProductCustomerLinkRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductResponse;

public interface SpendCategoryAgent {

	public ProductResponse createOrUpdateProduct(ProductRequest productRequest);
	
	public ProductResponse getProduct(ProductRequest productRequest);
	
	public GenericAgentResponse linkProductWithCustomer(ProductCustomerLinkRequest linkRequest);
	
}
