/*
 * Storage contract for product types, parallel to the draft repository: id and name lookups,
 * spend-category listings, counts, saves and bulk updates. Most methods act on a collection named
 * by the caller, and all of them fail with ProductTypeDataAccessException.
 */
package com.mireren.cel.spendcategory.producttype.repository;

import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductTypeRepository {

    ProductType getProductTypeDetails(String productTypeId, String collectionName) throws ProductTypeDataAccessException;

    ProductType findByProductTypeId(String productTypeId, String collectionName) throws ProductTypeDataAccessException;

    List<ProductType> findAllActiveProductTypes(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

    ProductType findProductTypeByName(String productTypeName, String collectionName) throws ProductTypeDataAccessException;

    List<ProductType> findBySpendCategoryId(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

    /**
     * Acts on a whole spend category for an effective date rather than on one product type, and
     * returns nothing.
     */
    void updateStatusandReasonforChange(String spendCategoryId , Date effectiveDate, String collectionName) throws ProductTypeDataAccessException;

    ProductType save(ProductType productType, String collectionName) throws ProductTypeDataAccessException;

    /**
     * Returns a count, not a flag, of records matching the name within the spend category, with
     * the id as a further criterion.
     */
    long findDuplicationCount(String productTypeName, String id, String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

    /**
     * Has the same count shape as findDuplicationCount but drops the name and is keyed only by id
     * and spend category.
     */
    long findProductCount(String id, String spendCategoryId, String collectionName) throws ProductTypeDataAccessException;

    /**
     * Takes no collection name, so the implementation decides where the active version is written.
     */
    void updateProductTypeForActiveVersion(ProductType activeVersion) throws ProductTypeDataAccessException;

    List<ProductType> getAttributesAssociatedWithSC(List<Integer> attributeIds, String spendCategoryId) throws ProductTypeDataAccessException;

    List<ProductType> findAll(List<String> productTypeIds) throws ProductTypeDataAccessException;

    /**
     * Takes the updates as a plain Object, so the implementation sets the accepted shape. It
     * carries both the product and spend-category versions, where the draft repository's method
     * carries only the latter.
     */
    void updateAttrAssociatedWithPrdType(Object attributeUpdates, String productTypeId, double productVersion, double spendCategoryVersion) throws ProductTypeDataAccessException;


}
