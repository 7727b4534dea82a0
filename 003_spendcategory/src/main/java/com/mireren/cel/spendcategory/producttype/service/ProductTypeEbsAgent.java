package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;

/**
 * Sends one ProductTypeEbsRequest to EBS. A single call covers both creation and update.
 */
public interface ProductTypeEbsAgent {
	/**
	 * To create or update product type in ebs through agent
	 * 
	 * @param productEbsRequest
	 * @throws ProductTypeServiceException
	 */
	void createOrUpdateProductToEBS(ProductTypeEbsRequest productEbsRequest)
			throws ProductTypeServiceException;
}
