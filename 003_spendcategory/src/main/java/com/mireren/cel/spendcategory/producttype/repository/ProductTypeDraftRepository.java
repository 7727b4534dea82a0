/*
 * Storage contract for product-type drafts covering lookup, save, delete, status updates and
 * attribute updates. Most methods take the name of the collection to act on, which lets the caller
 * pick the store. The remaining methods work from date windows, approval status codes or id lists
 * instead. A few return aggregation DTOs rather than draft entities, and every method reports
 * storage failures as ProductTypeDataAccessException.
 */
package com.mireren.cel.spendcategory.producttype.repository;

import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductTypeDraftRepository {

	/**
	 * Returns aggregation DTOs rather than draft entities for one spend category.
	 */
	List<ProductTypeAggregationDto> findAllProductTypeDrafts(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeDraft getProductTypeDraftDetails(String productTypeId, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeDraft save(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeDraft findProductTypeDraftByName(String productTypeName, String collectionName) throws ProductTypeDataAccessException;

	/**
	 * Takes the whole draft rather than an id, so the implementation chooses which of its fields
	 * selects the records to remove.
	 */
	void deleteAllDraftByReferenceId(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException;

	void deleteAssociatedProductBySpendCategory(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeDraft getApprovedRecordsByEffectiveDate(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeDraft deleteProductTypeDraft(String productTypeId, String collectionName) throws ProductTypeDataAccessException;

	/**
	 * Returns a count rather than a flag, and the id, spend category and reference id arguments
	 * scope the name match.
	 */
	long findCountByName(String productTypeName, String id, String spendCategoryId, String referenceId, String collectionName) throws ProductTypeDataAccessException;

	/**
	 * Takes no collection name and may also throw ParseException, so callers must handle a date
	 * parsing failure as well as a storage failure.
	 */
	List<ProductTypeDraft> getProductTypeByIdAndStatus(Date startDate, Date endDate, boolean isActive, List<String> draftIds) throws ParseException, ProductTypeDataAccessException;

	List<ProductTypeDraft> getAllActiveDraftByReferenceId(String productTypeReferenceId, String collectionName, Date currentDate) throws ProductTypeDataAccessException;

	ProductTypeAggregationDto getFutureRoleOutDates(String productTypeId, String collectionName) throws ProductTypeDataAccessException;

	ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getAllDraftByProductTypeReferenceId(String productTypeReferenceId) throws ProductTypeDataAccessException;

	/**
	 * Approval status is an int code here, as it is in updateProductTypeDraftByStatus.
	 */
	List<ProductTypeDraft> getAllDraftBySpendCategoryIdAndStatus(String spendCategoryId, int approvalStatus) throws ProductTypeDataAccessException;

	ProductTypeDraft updateProductTypeDraftByStatus(String productTypeId, int approvalStatus) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getAttributesAssociatedWithSC(List<Integer> attributeIds, String spendCategoryId) throws ProductTypeDataAccessException;

	/**
	 * Spend-category version is passed as a double, and the edited attributes are applied to the
	 * draft with the given id.
	 */
	void updateAttrAssociatedWithPrdType(List<SpecAttribute> editedAttributeList, String draftId, double spendCategoryVersion) throws ProductTypeDataAccessException;

	/**
	 * This method and the next share one signature and, like getProductTypeByIdAndStatus, may
	 * throw ParseException; only their names separate the update-or-inactivation case from the
	 * activation case.
	 */
	List<ProductTypeDraft> fetchApprovedPDForUpdateOrInActivation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws ParseException, ProductTypeDataAccessException;

	List<ProductTypeDraft>  fetchApprovedPDForActivation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws ParseException, ProductTypeDataAccessException;
}
