package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;

import java.util.List;

/**
 * Broad facade whose methods repeat signatures from ViewProductTypeService,
 * ExportProductTypeService, DiscardDraftService and ProductTypeEbsRequestService. A signature
 * change in one of those normally needs the same change here. Note that createProductType here
 * returns a ProductTypeDraft, while CreateProductTypeService.createProductType returns the active
 * ProductType. generateProductTypeId is called by CreateProductTypeServiceImpl twice per type:
 * once for the draft and again for its active record. In that class draft status is compared with
 * Status codes such as Status.AWAITING_APPROVAL.getCode().
 */
public interface ProductTypeService {

	/**
	 * Updates draft product type detail
	 * 
	 * @param existingProductType
	 * @throws ProductTypeServiceException
	 */
	void updateProductTypeDraft(ProductTypeDraft existingProductType) throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * Get list of all product types for spend category
	 * 
	 * @param spendCategoryId
	 * @return List of ProductType
	 * @throws ProductTypeServiceException
	 */
	List<ProductDetail> getAllProductType(String spendCategoryId) throws ProductTypeServiceException;

	/**
	 * Get product type details based on its id
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductDetail getProductTypeById(String productTypeId) throws ProductTypeServiceException;

	/**
	 * Create an active version of product type from existing effective version
	 * 
	 * @param spendCategoryId
	 * @param productTypeDraft
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductTypeDraft createProductType(String spendCategoryId, ProductTypeDraft productTypeDraft)
			throws ProductTypeServiceException, ProductTypeValidationException;

	/**
	 * 
	 * Generates unique product id
	 * 
	 * @return
	 * @throws ProductTypeServiceException
	 */
	String generateProductTypeId() throws ProductTypeServiceException;

	/**
	 * Exporting specific product type as excel file
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportSpecificProductTypeAsExcel(String productTypeId) throws ProductTypeServiceException;

	/**
	 * Exporting specific product type as csv file
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportSpecificProductTypeAsCSV(String productTypeId) throws ProductTypeServiceException;

	/**
	 * Exporting product types as excel file
	 * 
	 * @param spendCategoryId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportProductTypesAsExcel(String spendCategoryId) throws ProductTypeServiceException;

	/**
	 * Exporting product types as csv file
	 * 
	 * @param spendCategoryId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportProductTypesAsCSV(String spendCategoryId) throws ProductTypeServiceException;

	/**
	 * This is update the existing product type update but with No Effective Date.
	 * 
	 * @param updateProductType
	 * @throws ProductTypeServiceException
	 */

	void updateProductType(ProductType updateProductType) throws ProductTypeServiceException;

	/**
	 * Discards the saved product Type Draft
	 * 
	 * @param id
	 * @throws ProductTypeServiceException
	 */

	void discardProductTypeDraft(String id) throws ProductTypeDataAccessException, ProductTypeServiceException ;

	/**
	 * To get all future role-out dates for the spend category
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductTypeAggregationDto getFutureRoleOutDates(String productTypeId)
			throws ProductTypeServiceException;

	/**
	 * To get all future role-out details of product types associated with
	 * spendCategoryId
	 * @throws ProductTypeServiceException 
	 */
	ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(
			String spendCategoryId) throws ProductTypeServiceException;  
	
	
	/**
	 * update the product type draft status
	 * @param productTypeId
	 * @param status
	 * @throws ProductTypeServiceException
	 * @return
	 */
	ProductTypeDraft updateProductTypeDraftByStatus(String productTypeId, int status) throws ProductTypeServiceException;
	
	/**
	 * To get all Product Type Draft in specific status
	 * @param spendCategoryId
	 * @param status
	 * @throws ProductTypeServiceException
	 * @return
	 */
	List<ProductTypeDraft> getAllDraftBySpendCategoryId(String spendCategoryId, int status) throws ProductTypeServiceException;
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
	 * Same signature as ProductTypeEbsRequestService.updateProductTypeEbsRequest.
	 */
	void updateProductTypeEbsRequest(ProductTypeEbsRequest productTypeEbsRequest) throws ProductTypeServiceException;

	/**
	 * To get product type records against list of product type ids
	 * 
	 * @param productTypeIds
	 * @return
	 * @throws ProductTypeServiceException
	 */
	public List<ProductType> getProductTypes(List<String> productTypeIds) throws ProductTypeServiceException;
}
