/*
 * Storage contract for product-type EBS request records: save one, list those with a given
 * one-character processed status for an effective date, set that status in bulk, and set the EBS
 * update status on one record by id.
 */
package com.mireren.cel.spendcategory.producttype.repository;

import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductTypeEbsRequestRepository {

	ProductTypeEbsRequest saveProductTypeEbsRequest(ProductTypeEbsRequest productTypeEbsRequest) throws ProductTypeDataAccessException;

	List<ProductTypeEbsRequest> findAllProductTypeEbsRequestByProcessedStatus(char processedStatus, Date effectiveDate) throws ProductTypeDataAccessException;

	/**
	 * Returns nothing, so a caller that needs the changed records must query again.
	 */
	void updateProductTypeEbsBatchProcessedStatus(char processedStatus, Date effectiveDate) throws ProductTypeDataAccessException;

	ProductTypeEbsRequest updateProductTypeEbsUpdatedStatus(String id, String ebsUpdatedStatus) throws ProductTypeDataAccessException;
}
