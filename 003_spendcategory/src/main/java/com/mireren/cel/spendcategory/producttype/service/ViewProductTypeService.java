package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;

import java.text.ParseException;
import java.util.List;

/**
 * Read-side operations. Several methods share their signatures with ProductTypeService and must
 * stay in step with it. Methods that take the effective date as a String also declare
 * ParseException, so a badly formed date reaches callers as that checked exception rather than as
 * ProductTypeServiceException.
 */
public interface ViewProductTypeService {

	/**
	 * To get the specific product type based on id
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductDetail getProductTypeById(
			String productTypeId) throws ProductTypeServiceException;

	/**
	 * Get list of all active product types for spend category
	 * 
	 * @param spendCategoryId
	 * @return List of ProductType
	 * @throws ProductTypeServiceException
	 */

	List<ProductDetail> getAllProductType(String spendCategoryId)
			throws ProductTypeServiceException;

	/**
	 * Get list of all in active product types for particular spend category
	 * 
	 * @param effectiveDate
	 * @param active
	 * @return List of ProductTypeDraft
	 * @throws ProductTypeServiceException
	 * @throws ParseException
	 */
	List<ProductTypeDraft> getAllProductTypeByIdAndStatus(String effectiveDate, boolean active)
			throws ProductTypeServiceException, ParseException;

	/**
	 * This Service call is to get Dependent Attributes for the Selected group -
	 * when user changes the group drop down
	 * 
	 * @param productTypeDraft
	 * @param spendCategoryId
	 * @return List<SpecAttribute>
	 * @throws ProductTypeServiceException
	 */
	List<SpecAttribute> findAllGroupDependentAttributes(ProductTypeDraft productTypeDraft, String spendCategoryId)
			throws ProductTypeServiceException;

	/**
	 * To get all future role-out dates for the spend category
	 * 
	 * @param productTypeId
	 * @return
	 * @throws ProductTypeServiceException
	 */
	ProductTypeAggregationDto getFutureRoleOutDates(String productTypeId) throws ProductTypeServiceException;

	/**
	 * To get all future role-out details of product types associated with
	 * spendCategoryId
	 * @throws ProductTypeServiceException 
	 */
	ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(String spendCategoryId)
			throws ProductTypeServiceException;

	/**
	 * To get product type records against list of product type ids
	 * 
	 * @param productTypeIds
	 * @return
	 * @throws ProductTypeServiceException
	 */
	public List<ProductType> getProductTypes(List<String> productTypeIds) throws ProductTypeServiceException;

	/**
	 * To get all Product Type Draft in specific status
	 * @param spendCategoryId
	 * @param status
	 * @throws ProductTypeServiceException
	 * @return
	 */
	List<ProductTypeDraft> getAllDraftBySpendCategoryId(String spendCategoryId, int status) throws ProductTypeServiceException;

	/**
	 * Takes the same date and active arguments as getAllProductTypeByIdAndStatus, plus an event
	 * string. The date is text, so a malformed value raises ParseException.
	 */
	List<ProductTypeDraft> getApprovedProductTypeForJob(String effectiveDate, boolean isActive, String event)
			throws ProductTypeServiceException, ParseException;
}
