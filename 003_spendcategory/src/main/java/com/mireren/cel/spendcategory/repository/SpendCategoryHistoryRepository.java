/*
 * Declares saving a SpendCategory into a caller-chosen collection and deleting one by id, and both
 * can fail with SpendCategoryDataAccessException.
 */
package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;

import org.springframework.stereotype.Repository;

@Repository
public interface SpendCategoryHistoryRepository {
    
    SpendCategory save(SpendCategory spendCategory, String collectionName) throws SpendCategoryDataAccessException;

    void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryDataAccessException;
}
