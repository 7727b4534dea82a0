package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import org.springframework.stereotype.Service;

/**
 * Service interface for updating spend category information. Defines methods to modify existing spend categories and
 * manage the approval workflow for spend category updates.
 */
@Service
public interface UpdateSpendCategoryService {

    /**
     * Update spend category based on role
     *
     * @param spendCategory Spend category details to be updated
     * @throws SpendCategoryServiceException    If there is failure during update spend category
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    void updateSpendCategory(SpendCategory spendCategory) throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to update the spend category draft
     *
     * @param spendCategoryDraft Spend category details to be updated
     * @return SpendCategoryDraft
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to update the spend category from the spend category draft
     *
     * @param spendCategoryDraft Spend category details to be updated
     * @return SpendCategory
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    SpendCategory updateSpendCategory(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to update the status of the spend category draft in the approval workflow.
     * @param spendCategoryId
     * @param status
     * @return SpendCategoryDraft
     */
    SpendCategoryDraft updateSpendCategoryDraftByApprovalWorkflow(String spendCategoryId, int status) throws SpendCategoryServiceException;

    /**
     * Checks the draft for versioning conflicts before an update. The method returns nothing, so a
     * conflict can only surface as a thrown exception. SpendCategoryService declares the same
     * signature. The two updateSpendCategory overloads above differ in both argument and result:
     * the one taking a SpendCategory returns nothing, while the one taking a draft returns the
     * updated SpendCategory.
     */
    public void validateUpdateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

}
