/*
 * Storage contract for product-type history, saving a record into a named collection and deleting
 * history by product-type id.
 */
package com.mireren.cel.spendcategory.producttype.repository;

import com.mireren.cel.spendcategory.entity.ProductTypeHistory;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductTypeHistoryRepository {

	ProductTypeHistory save(ProductTypeHistory productTypeHistory, String collectionName) throws ProductTypeDataAccessException;

	/**
	 * Its first parameter is named regionId, and unlike save it takes no collection name.
	 */
	void deleteProductTypeById(String regionId, String productTypeId) throws ProductTypeDataAccessException;
}
