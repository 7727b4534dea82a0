/*
 * Carries the output of an export between layers: an in-memory XLSX workbook and CSV text, with
 * the product type and spend category names. Fields are package-private and stay null until set.
 */
package com.mireren.cel.spendcategory.dto;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExportDto {
	/**
	 * Built with Apache POI; it holds the whole sheet in memory until written out.
	 */
	XSSFWorkbook generatedExcel;
	String productTypeName;
	String spendCategoryName;
	String generatedCSV;
	
	public XSSFWorkbook getGeneratedExcel() {
		return generatedExcel;
	}
	public void setGeneratedExcel(XSSFWorkbook generatedExcel) {
		this.generatedExcel = generatedExcel;
	}
	public String getProductTypeName() {
		return productTypeName;
	}
	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}
	public String getSpendCategoryName() {
		return spendCategoryName;
	}
	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}
	public String getGeneratedCSV() {
		return generatedCSV;
	}
	public void setGeneratedCSV(String generatedCSV) {
		this.generatedCSV = generatedCSV;
	}
}
