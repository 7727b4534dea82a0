/*
 * Stored as a MongoDB document, this record holds a product request: spend category name and its
 * reference name, product name, description and type, a disable date, logging fields and a region.
 * Processing state is kept in a batch flag, an update status string, an end date and an int
 * status.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection given, Spring Data MongoDB derives the collection name from the class name,
 * here productTypeEbsRequest.
 */
@Document
public class ProductTypeEbsRequest extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A null id at save time lets MongoDB generate one.
	 */
	@Id
	private String id;
	private String spendCategoryName;
	/**
	 * Kept beside spendCategoryName; each setter changes only its own field.
	 */
	private String spendCategoryEbsReferenceName;
	private String productName;
	private String productDescription;
	private String productType;
	/**
	 * Held as free text; no date format is checked here.
	 */
	private String disableDate;
	private String logUser;
	private String losUserContext; 	
	private String logReference; 
	private String regionId;
	/**
	 * Defaults to 0 until set.
	 */
	private long effectiveDateInMilliSeconds;
	private char batchProcessedStatus;
	
	/**
	 * Null until set; BatchStatus and EbsRequestStatus supply the expected values through
	 * getValue.
	 */
	private String ebsUpdatedStatus;
	private Date effectiveEndDate;
	/**
	 * Defaults to 0 until set.
	 */
	private int status;
	


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(String disableDate) {
		this.disableDate = disableDate;
	}

	public String getLogUser() {
		return logUser;
	}

	public void setLogUser(String logUser) {
		this.logUser = logUser;
	}

	public String getLosUserContext() {
		return losUserContext;
	}

	public void setLosUserContext(String losUserContext) {
		this.losUserContext = losUserContext;
	}

	public String getLogReference() {
		return logReference;
	}

	public void setLogReference(String logReference) {
		this.logReference = logReference;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	

	public char getBatchProcessedStatus() {
		return batchProcessedStatus;
	}

	public void setBatchProcessedStatus(char batchProcessedStatus) {
		this.batchProcessedStatus = batchProcessedStatus;
	}

	public String getEbsUpdatedStatus() {
		return ebsUpdatedStatus;
	}

	public void setEbsUpdatedStatus(String ebsUpdatedStatus) {
		this.ebsUpdatedStatus = ebsUpdatedStatus;
	}

	public long getEffectiveDateInMilliSeconds() {
		return effectiveDateInMilliSeconds;
	}

	public void setEffectiveDateInMilliSeconds(long effectiveDateInMilliSeconds) {
		this.effectiveDateInMilliSeconds = effectiveDateInMilliSeconds;
	}

	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSpendCategoryEbsReferenceName() {
		return spendCategoryEbsReferenceName;
	}

	public void setSpendCategoryEbsReferenceName(String spendCategoryEbsReferenceName) {
		this.spendCategoryEbsReferenceName = spendCategoryEbsReferenceName;
	}

}
