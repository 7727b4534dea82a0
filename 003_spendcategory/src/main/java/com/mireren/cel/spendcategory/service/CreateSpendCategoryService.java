package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

/**
 * Service interface that performs creation specific operations of spend category module
 */
public interface CreateSpendCategoryService {
    /**
     * Create spend category draft based on role
     *
     * @param spendCategoryDraft Spend category draft details to be added
     * @return SpendCategoryDraft
     * @throws SpendCategoryServiceException    If there is failure during create spend category draft
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    SpendCategoryDraft createSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Create spend category based on role
     *
     * @param spendCategoryDraft Spend category draft entity to get the spendCategory details to be added
     * @throws SpendCategoryServiceException    If there is failure during create spend category
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    SpendCategory createSpendCategory(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Get Spend category details for approval
     *
     * @param spendCategoryDraft Spend category draft entity to get the spendCategory details to be added
     * @return SpendCategoryApprovalDto Approval object
     */
    SpendCategoryApprovalDto getApprovalSpendCategory(SpendCategoryDraft spendCategoryDraft);

    /**
     * Create spend category method that validates the versioning conflicts
     *
     * @param spendCategoryDraft spendCategoryDraft onbject used to the client for creation
     * @throws SpendCategoryServiceException    If there is failure during create spend category draft
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    public void validateCreateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

}
