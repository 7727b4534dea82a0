package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;

import java.util.Date;
import java.util.List;

/**
 * Keeps the records used to push active product types to EBS. Processed and batch statuses are
 * single char codes, and the effective date is filtered as text. CreateProductTypeServiceImpl
 * saves one request each time a draft becomes active.
 */
public interface ProductTypeEbsRequestService {

	/**
	 * saves the ebs request
	 * 
	 * @param productType
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductTypeEbsRequest saveProductTypeEbsRequest(ProductType productType)
			throws ProductTypeServiceException;

	/**
	 * Find all product types records from ebs request table for the particular
	 * processed status and request type
	 * 
	 * @return
	 * @throws ProductTypeServiceException
	 */
	List<ProductTypeEbsRequest> findAllProductTypeEbsRequestByProcessedStatus(char processedStatus, String effectiveDate)
			throws ProductTypeServiceException;

	/**
	 * Bulk update of success or failure or running status for ebs request
	 * 
	 * @param status
	 * @param batchDate 
	 * @throws ProductTypeServiceException
	 */
	void updateProductTypeEbsBatchProcessedStatus(char status, Date batchDate)
			throws ProductTypeServiceException;

	/**
	 * Individual update of updated status during batch Update
	 * 
	 * @param id
	 * @param ebsUpdatedStatus
	 * @throws ProductTypeServiceException
	 */
	void updateProductTypeEbsUpdatedStatus(String id,
			String ebsUpdatedStatus) throws ProductTypeServiceException;

	/**
	 * Takes the same argument as ProductTypeService.updateProductTypeEbsRequest, so keep the two
	 * signatures in step.
	 */
	void updateProductTypeEbsRequest(ProductTypeEbsRequest productTypeEbsRequest) throws ProductTypeServiceException;
}
