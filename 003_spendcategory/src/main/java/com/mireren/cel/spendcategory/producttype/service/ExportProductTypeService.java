package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;

import org.springframework.stereotype.Service;

/**
 * Every method returns an ExportDto. The spendCategoryId variants export all product types of one
 * category, and the productTypeId variants export a single type. Each Excel method takes the same
 * arguments as its CSV counterpart.
 */
@Service
public interface ExportProductTypeService {

	/**
	 * Get the list of all product types of spend category as excel file
	 * 
	 * @param spendCategoryId
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportProductTypesAsExcel(String spendCategoryId) throws ProductTypeServiceException;

	/**
	 * Get the list of all product types of spend category as csv file
	 * 
	 * @param spendCategoryId
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportProductTypesAsCSV(String spendCategoryId) throws ProductTypeServiceException;

	/**
	 * Get the details product type by its id as an excel file
	 * 
	 * @param productTypeId
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportSpecificProductTypeAsExcel(String productTypeId) throws ProductTypeServiceException;

	/**
	 * Get the details product type by its id as an csv file
	 * 
	 * @param productTypeId
	 * @throws ProductTypeServiceException
	 */
	ExportDto exportSpecificProductTypeAsCSV(String productTypeId) throws ProductTypeServiceException;

}
