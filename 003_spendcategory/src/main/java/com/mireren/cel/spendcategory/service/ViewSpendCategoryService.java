package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import java.util.List;

/**
 * Service interface for viewing spend category information. Defines methods for retrieving spend category details,
 * retrieving spend categories by ID and retrieving specific attributes of spend categories.
 */
public interface ViewSpendCategoryService {

    /**
     * Method to get specified spend category draft details
     *
     * @param spendCategoryId spend category unique ID
     * @return SpendCategoryDraft
     * @throws SpendCategoryServiceException
     */
    SpendCategoryDraft getSpendCategoryDraftById(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to get specified spend category details
     *
     * @param spendCategoryId spend category unique ID
     * @return SpendCategory
     * @throws SpendCategoryServiceException
     */
    SpendCategory getSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to get specified spend category details
     *
     * @param spendCategoryId spend category unique ID
     * @return SpendCategoryDto spend category details
     * @throws SpendCategoryServiceException
     */
    SpendCategoryDto getSpendCategoryDetailsById(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to fetch spend category name
     *
     * @param spendCategoryId spend category unique ID
     * @param collectionName collection to read the spend category from
     * @return String Spend category name
     * @throws SpendCategoryServiceException if the operation fails
     */
    String getSpendCategoryName(String spendCategoryId, String collectionName) throws SpendCategoryServiceException;

    /**
     * Returns the aggregated future roll-out dates for one spend category ID. SpendCategoryService
     * declares the same method name and signature.
     */
    SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to retrieve all spend category list
     *
     * @return List<SpendCategoryDto> List of spend category
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     * @throws SpendCategoryServiceException if the operation fails
     */
    List<SpendCategoryDto> getAllSpendCategory() throws SpendCategoryValidationException, SpendCategoryServiceException;

    /**
     * Takes the effective date as text together with an active flag, and returns drafts rather
     * than SpendCategory entities. Unlike the job variant below, it can also throw
     * SpendCategoryValidationException.
     */
    List<SpendCategoryDraft> getApprovedSpendCategory(String effectiveDate,boolean active) throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to get spend category list
     *
     * @param spendCategoryIds
     * @return List of spend categories
     */
    List<SpendCategory> getSpendCategories(List<String> spendCategoryIds)  throws SpendCategoryServiceException ;

    /**
     * Job variant of getApprovedSpendCategory with an extra event argument. It declares only
     * SpendCategoryServiceException, so a job caller never has to handle a validation exception
     * from this call.
     */
    List<SpendCategoryDraft> getApprovedSpendCategoryForJob(String effectiveDate, boolean isActive, String event)  throws SpendCategoryServiceException ;
}
