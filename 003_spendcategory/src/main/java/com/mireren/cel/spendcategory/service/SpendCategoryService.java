package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.dto.SpecAttributeGroupVO;
import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import java.io.IOException;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service interface for the spend category module. Defines core methods for managing spend categories including
 * creation, updates, retrieval, and deletion operations.
 */
public interface SpendCategoryService {

    /**
     * Create spend category based on condition
     *
     * @param spendCategoryDraft Spend category details to be added
     * @return SpendCategoryDraft
     * @throws SpendCategoryServiceException    If there is failure during create spend category
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    SpendCategoryDraft createSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Update spend category based on role
     *
     * @param spendCategory spend category details to be updated
     * @throws SpendCategoryServiceException    If there is failure during update spend category
     * @throws SpendCategoryValidationException If there is failure during validation
     */
    void updateSpendCategory(SpendCategory spendCategory) throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to get specified spend category details
     *
     * @param spendCategoryId spend category unique ID
     * @return SpendCategoryDto spend category details
     * @throws SpendCategoryServiceException
     */
    SpendCategoryDto getSpendCategoryDetailsById(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Return spend category list in excel file format as response
     *
     * @return ExportDto containing the file as a resource
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    ExportDto exportSpendCategoryListAsExcel() throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Return spend category list in CSV file format as response
     *
     * @return ExportDto containing the file as a resource
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    ExportDto exportSpendCategoryListAsCSV() throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Export details of a specific ID in excel format
     *
     * @param spendCategoryId ID of the spend category to be fetched
     * @return ExportDto
     * @throws SpendCategoryServiceException if the operation fails
     */
    ExportDto exportSpecificSpendCategoryAsExcel(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to export specified spend category list in csv format
     *
     * @param spendCategoryId Category ID
     * @return ExportDto
     * @throws SpendCategoryServiceException if the operation fails
     */
    ExportDto exportSpecificSpendCategoryAsCSV(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to download spend category template
     *
     * @return Resource
     * @throws SpendCategoryServiceException
     */
    Resource downloadSpendCategoryTemplate() throws SpendCategoryServiceException;

    /**
     * Method to retrieve all spend category list
     *
     * @return List<SpendCategoryDto> List of spend category
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     * @throws SpendCategoryServiceException if the operation fails
     */
    List<SpendCategoryDto> getAllSpendCategory() throws SpendCategoryValidationException, SpendCategoryServiceException;

    /**
     * Delete specific spend category by its ID.
     *
     * @param spendCategoryId ID of the spend category
     * @throws SpendCategoryServiceException if the operation fails
     */
    void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Method to update spend category values from the excels
     *
     * @param file Spend category file to be read
     * @return ResponseDetail  Response object
     * @throws IOException                      if the operation fails
     * @throws SpendCategoryServiceException    if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfully Authorized
     * @throws SpendCategoryDataAccessException if the operation not successfully Authorized
     * @throws RegionDataAccessException        if the operation not successfully Authorized
     */
    ResponseDetail uploadSpendCategory(MultipartFile file)
            throws IOException, SpendCategoryServiceException,
                SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException;

    /**
     * Downloads error file for bulk upload operation.
     *
     * @param fileName Name of the error file
     * @return Resource Error file resource
     * @throws SpendCategoryServiceException if the operation fails
     */
    Resource downloadSpendCategoryErrorFile(String fileName) throws SpendCategoryServiceException;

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
     * Updates an existing spend category draft and returns the resulting draft. A validation
     * failure is declared separately from an operational failure, so callers can tell the two
     * apart. The rest of this interface repeats signatures from the create, update, view, delete,
     * export and bulk upload interfaces. There are two differences. uploadSpendCategory here also
     * declares IOException, which the BulkUploadService version does not. The error file download
     * here is named downloadSpendCategoryErrorFile rather than downloadBulkUploadErrorFile. Any
     * change to a shared signature therefore has to be made in both places.
     */
    SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft)  throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Method to generate Spend category ID
     *
     * @param region region
     * @return generated spend category ID
     */
    String generateSpendCategoryID(String region);

    /**
     * Method to fetch the future roll-out dates of a spend category
     *
     * @param spendCategoryId spend category unique ID
     * @return SpendCategoryAggregationDto
     */
    SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId) throws SpendCategoryServiceException;

    /**
     * Performs creation of spec attribute group from active spend category
     *
     * @param spendCategoryId
     * @param specAttributeGroupVO
     * @throws SpendCategoryServiceException
     * @throws SpendCategoryValidationException
     */
    SpendCategoryDraft createSpecAttributeGroupFromActive(String spendCategoryId, SpecAttributeGroupVO specAttributeGroupVO)
            throws SpendCategoryServiceException,SpendCategoryValidationException;

    /**
     * * Performs creation of spec attribute group from draft spend category
     *
     * @param spendCategoryId
     * @param specAttributeGroupVO
     * @return SpendCategoryDraft
     * @throws SpendCategoryServiceException
     * @throws SpendCategoryValidationException
     */
    SpendCategoryDraft createSpecAttributeGroupFromDraft(String spendCategoryId, SpecAttributeGroupVO specAttributeGroupVO)
            throws SpendCategoryServiceException,SpendCategoryValidationException;

    /**
     * Method to update the status of the spend category draft.
     * @param spendCategoryId
     * @param status
     * @return SpendCategoryDraft
     */
    SpendCategoryDraft updateSpendCategoryDraftByStatus(String spendCategoryId, int status) throws SpendCategoryServiceException;

    /**
     * Method to get spend category list
     * @param spendCategoryIds
     * @return List of spend categories
     */
    List<SpendCategory> getSpendCategories(List<String> spendCategoryIds)  throws SpendCategoryServiceException ;


    /**
     * Create spend category method that validates the versioning conflicts
     *
     * @param spendCategoryDraft  spendCategoryDraft onbject used to the client for creation
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    public void validateCreateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Update spend category method that validates the versioning conflicts
     * @param spendCategoryDraft spendCategoryDraft object to update the spend category
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException if the operation not successfuly authorized
     */
    public void validateUpdateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft)
            throws SpendCategoryServiceException, SpendCategoryValidationException;
}
