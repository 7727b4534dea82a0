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

	List<ProductTypeAggregationDto> findAllProductTypeDrafts(String spendCategoryId, String userId) throws ProductTypeDataAccessException;

	ProductTypeDraft getProductTypeDraftDetails(String referenceId, String userId) throws ProductTypeDataAccessException;

	ProductTypeDraft save(ProductTypeDraft productTypeDraft, String userId) throws ProductTypeDataAccessException;

	ProductTypeDraft findProductTypeDraftByName(String productTypeName, String userId) throws ProductTypeDataAccessException;

	void deleteAllDraftByReferenceId(ProductTypeDraft productTypeDraft, String userId) throws ProductTypeDataAccessException;

	void deleteAssociatedProductBySpendCategory(String spendCategoryId, String userId) throws ProductTypeDataAccessException;

	ProductTypeDraft getApprovedRecordsByEffectiveDate(ProductTypeDraft productTypeDraft, String userId) throws ProductTypeDataAccessException;

	ProductTypeDraft deleteProductTypeDraft(String referenceId, String userId) throws ProductTypeDataAccessException;

	long findCountByName(String productTypeName, String spendCategoryId, String referenceId, String status, String userId) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getProductTypeByIdAndStatus(Date startDate, Date endDate, boolean isActive, List<String> productTypeReferenceIds) throws ParseException, ProductTypeDataAccessException;

	List<ProductTypeDraft> getAllActiveDraftByReferenceId(String productTypeReferenceId, String userId, Date currentDate) throws ProductTypeDataAccessException;

	ProductTypeAggregationDto getFutureRoleOutDates(String referenceId, String userId) throws ProductTypeDataAccessException;

	ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(String referenceId, String userId) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getAllDraftByProductTypeReferenceId(String productTypeReferenceId) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getAllDraftBySpendCategoryIdAndStatus(String spendCategoryId, int submitAction) throws ProductTypeDataAccessException;

	ProductTypeDraft updateProductTypeDraftByStatus(String referenceId, int status) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> getAttributesAssociatedWithSC(List<Integer> attributeIds, String userId) throws ProductTypeDataAccessException;

	void updateAttrAssociatedWithPrdType(List<SpecAttribute> savedSpecAttributeList, String attributeId, double currentWeightSum) throws ProductTypeDataAccessException;

	List<ProductTypeDraft> fetchApprovedPDForUpdateOrInActivation(Date currentDate, Date currentEffectiveTo, List<String> durationType, boolean allowAddingHistoricalRecords) throws ParseException, ProductTypeDataAccessException;

	List<ProductTypeDraft>  fetchApprovedPDForActivation(Date currentDate, Date currentEffectiveTo, List<String> durationType, boolean allowAddingHistoricalRecords) throws ParseException, ProductTypeDataAccessException;
}
