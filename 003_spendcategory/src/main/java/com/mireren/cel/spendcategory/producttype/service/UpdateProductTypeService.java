package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;

import org.springframework.stereotype.Service;

/**
 * Edit operations. updateProductType and updateProductTypeDraft start from a draft, while
 * updateProductTypeForActiveVersion takes a live ProductType directly.
 * updateProductTypeServiceByStatus has the same shape as
 * ProductTypeService.updateProductTypeDraftByStatus.
 */
@Service
public interface UpdateProductTypeService {

	/**
	 * method is used to update existing product type based on draft type
	 * 
	 * @param reqDraftProductType
	 * @throws ProductTypeServiceException
	 * @throws ProductTypeValidationException 
	 */
	void updateProductType(ProductTypeDraft reqDraftProductType) throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * method is used to update existing pending product type in draft table
	 * 
	 * @param reqDraftProductType
	 * @throws ProductTypeServiceException
	 * @throws ProductTypeValidationException 
	 */
	void updateProductTypeDraft(ProductTypeDraft reqDraftProductType) throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * method is used to update future (user deliberately selects this option
	 * from modal popup is the time of edit)-version existing product type based
	 * on draft type
	 * 
	 * @param liveProductType
	 * @throws ProductTypeServiceException
	 */
	void updateProductTypeForActiveVersion(ProductType liveProductType) throws ProductTypeServiceException;

	/**
	 * update the product type draft status
	 * 
	 * @param draftProductTypeId
	 * @param status
	 * @return 
	 * @throws ProductTypeServiceException
	 */
	ProductTypeDraft updateProductTypeServiceByStatus(String draftProductTypeId, int status)
			throws ProductTypeServiceException;
}
