package com.mireren.cel.spendcategory.producttype.repository;

import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductTypeRepository {

    ProductType getProductTypeDetails(String productTypeReferenceId, String userId) throws ProductTypeDataAccessException;

    ProductType findByProductTypeId(String productTypeId, String userId) throws ProductTypeDataAccessException;

    List<ProductType> findAllActiveProductTypes(String spendCategoryReferenceId, String userId) throws ProductTypeDataAccessException;

    ProductType findProductTypeByName(String productTypeName, String userId) throws ProductTypeDataAccessException;

    List<ProductType> findBySpendCategoryId(String spendCategoryId, String userId) throws ProductTypeDataAccessException;

    void updateStatusandReasonforChange(String productTypeId , Date endDate, String reasonForChange) throws ProductTypeDataAccessException;

    ProductType save(ProductType productType, String userId) throws ProductTypeDataAccessException;

    long findDuplicationCount(String productTypeName, String spendCategoryId, String status, String userId) throws ProductTypeDataAccessException;

    long findProductCount(String spendCategoryId, String status, String userId) throws ProductTypeDataAccessException;

    void updateProductTypeForActiveVersion(ProductType activeVersion) throws ProductTypeDataAccessException;

    List<ProductType> getAttributesAssociatedWithSC(List<Integer> attributeIds, String userId) throws ProductTypeDataAccessException;

    List<ProductType> findAll(List<String> spendCategoryReferenceIds) throws ProductTypeDataAccessException;

    void updateAttrAssociatedWithPrdType(Object object, String attributeId, double difference, double currentWeightSum) throws ProductTypeDataAccessException;


}
