package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;

/**
 * Deletes by spend category ID; any failure is reported as SpendCategoryServiceException.
 */
public interface DeleteSpendCategoryService {

    /**
     * Delete specific spend category by its ID.
     *
     * @param spendCategoryId ID of the spend category
     * @throws SpendCategoryServiceException if the operation fails
     */
    void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException;

}
