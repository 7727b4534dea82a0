package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;

/**
 * Draft-first creation flow: createProductTypeDraft validates and stores a draft, and
 * createProductType turns a stored draft into the active ProductType. Validation failures are
 * reported separately from other failures, as ProductTypeValidationException carrying the list of
 * errors.
 */
public interface CreateProductTypeService {

	/**
	 * Saves product type detail as draft
	 * 
	 * @param spendCategoryId
	 * @param productType
	 * @return
	 * @throws ProductTypeServiceException
	 */

	ProductTypeDraft createProductTypeDraft(String spendCategoryId, ProductTypeDraft productType)
			throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * Create active version of product type based on the draft
	 * product type
	 * 
	 * @param existingProductTypeDraft
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductType createProductType(ProductTypeDraft existingProductTypeDraft)
			throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * Approval Workflow related
	 * 
	 * @param productTypeDraft
	 * @return 
	 * @throws SpendCategoryServiceException
	 */
	public  SpendCategoryApprovalDto getApprovalSpendCategory(
			ProductTypeDraft productTypeDraft) throws SpendCategoryServiceException;
}
