package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * Exports the spend category list or a single category as Excel or CSV, and serves the blank
 * upload template. Only the two list exports declare SpendCategoryValidationException, which is
 * thrown when the caller is not authorized. The single-ID exports and the template download
 * declare only SpendCategoryServiceException, so callers handle the two groups differently.
 */
@Service
public interface ExportSpendCategoryService {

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
     * @return Resource  spend category template file resource
     * @throws SpendCategoryServiceException if the operation fails
     */
    Resource downloadSpendCategoryTemplate() throws SpendCategoryServiceException;
}
