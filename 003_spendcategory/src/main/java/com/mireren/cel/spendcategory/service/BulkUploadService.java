package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import org.springframework.core.io.Resource;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service interface for bulk upload operations in the spend category module. Defines methods for uploading spend
 * categories in bulk and downloading bulk upload error files.
 */
public interface BulkUploadService {

    /**
     * Uploads spend categories in bulk from the given file.
     *
     * @param file File to read the data
     * @return ResponseDetail
     * @throws SpendCategoryServiceException if the operation fails
     * @throws SpendCategoryValidationException
     * @throws SpendCategoryDataAccessException
     * @throws RegionDataAccessException
     */
    ResponseDetail uploadSpendCategory(MultipartFile file)
            throws SpendCategoryServiceException, SpendCategoryValidationException,
            SpendCategoryDataAccessException, RegionDataAccessException;

    /**
     * Downloads error file for bulk upload operation.
     *
     * @param fileName Name of the error file
     * @return Resource Error file resource
     * @throws SpendCategoryServiceException if the operation fails
     */
    Resource downloadBulkUploadErrorFile(String fileName) throws SpendCategoryServiceException;
}
