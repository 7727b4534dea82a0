/*
 * Holds one supplier record as exchanged in JSON, with every field a String bound to an uppercase
 * key through @JsonProperty. Jackson fills the fields on read and writes them back in the fixed
 * order listed on the class, leaving out null ones. Keys with no matching field are not lost: the
 * any-setter collects them into additionalProperties during reading, and the any-getter emits them
 * again as top-level keys during writing, so a record passes through with its unknown keys intact.
 * The plain getters and setters only read and assign their field.
 */
package com.mireren.cel.service.agents.supplier.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops any field still null from the output, so a key missing on input stays missing on
 * output rather than appearing as null; the property order below fixes the sequence of the
 * declared keys only.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "OPERATING_UNIT", "CLIENT_CODE", "CATEGORY", "VENDOR_NAME", "VENDOR_NUMBER", "VENDOR_SITE_CODE",
		"PUOM", "RELEASE_GENERATION_METHOD", "PRICE_UPDATE_TOLERANCE", "COUNTRY_OF_ORIGIN_CODE", "MIN_ORDER_QTY",
		"FIXED_LOT_MULTIPLE",
		"GRN_REQUIRED", "CONTEXT_VALUE", "STATUS", "REVIEW_BY_DATE", "DISABLE_FLAG",
		"ITEM_TYPE", "ITEM_CATEGORY", "SUB_CATEGORY" })
public class Supplier {

	@JsonProperty("OPERATING_UNIT")
	private String operatingUnit;
	@JsonProperty("CLIENT_CODE")
	private String clientCode;
	@JsonProperty("CATEGORY")
	private String category;
	// JSON and Java names differ here: VENDOR_NAME, VENDOR_NUMBER and VENDOR_SITE_CODE map to the
	// supplier-named fields, so code reading these values must go through the getters, not the key
	// names.
	@JsonProperty("VENDOR_NAME")
	private String supplierName;
	@JsonProperty("VENDOR_NUMBER")
	private String supplierNumber;
	@JsonProperty("VENDOR_SITE_CODE")
	private String supplierSiteCode;
	@JsonProperty("PUOM")
	private String pUOM;
	@JsonProperty("RELEASE_GENERATION_METHOD")
	private String releaseGenerationMethod;
	// Tolerance, quantities, lot multiple and review date are kept as text exactly as received;
	// nothing here parses or checks them, so callers needing numbers or dates must convert them
	// and handle bad values.
	@JsonProperty("PRICE_UPDATE_TOLERANCE")
	private String priceUpdateTolerance;
	@JsonProperty("COUNTRY_OF_ORIGIN_CODE")
	private String countryOfOriginCode;
	@JsonProperty("MIN_ORDER_QTY")
	private String minOrderQty;
	@JsonProperty("FIXED_LOT_MULTIPLE")
	private String fixedLotMultiple;
	@JsonProperty("GRN_REQUIRED")
	private String grnRequired;
	@JsonProperty("CONTEXT_VALUE")
	private String contextValue;
	@JsonProperty("STATUS")
	private String status;
	@JsonProperty("REVIEW_BY_DATE")
	private String reviewByDate;
	// DISABLE_FLAG is held in diasbleFlag; the JSON key comes from the annotation, so renaming the
	// field or its accessors does not change the key.
	@JsonProperty("DISABLE_FLAG")
	private String diasbleFlag;
	// The item keys land in product-named fields: ITEM_TYPE in productType, ITEM_CATEGORY in
	// spendCategoryName and SUB_CATEGORY in productName, the same field names SupplierRequest
	// sends as P_SEGMENT1 to P_SEGMENT3.
	@JsonProperty("ITEM_TYPE")
	private String productType;
	@JsonProperty("ITEM_CATEGORY")
	private String spendCategoryName;
	@JsonProperty("SUB_CATEGORY")
	private String productName;
	// Starts as an empty HashMap so the any-setter can add to it at once; @JsonIgnore keeps the
	// map itself from being written as a nested additionalProperties object.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public String getOperatingUnit() {
		return operatingUnit;
	}

	public void setOperatingUnit(String operatingUnit) {
		this.operatingUnit = operatingUnit;
	}

	public String getClientCode() {
		return clientCode;
	}

	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierNumber() {
		return supplierNumber;
	}

	public void setSupplierNumber(String supplierNumber) {
		this.supplierNumber = supplierNumber;
	}

	public String getSupplierSiteCode() {
		return supplierSiteCode;
	}

	public void setSupplierSiteCode(String supplierSiteCode) {
		this.supplierSiteCode = supplierSiteCode;
	}

	/**
	 * @return the pUOM
	 */
	public String getpUOM() {
		return pUOM;
	}

	/**
	 * @param pUOM the pUOM to set
	 */
	public void setpUOM(String pUOM) {
		this.pUOM = pUOM;
	}

	/**
	 * @return the releaseGenerationMethod
	 */
	public String getReleaseGenerationMethod() {
		return releaseGenerationMethod;
	}

	/**
	 * @param releaseGenerationMethod the releaseGenerationMethod to set
	 */
	public void setReleaseGenerationMethod(String releaseGenerationMethod) {
		this.releaseGenerationMethod = releaseGenerationMethod;
	}

	/**
	 * @return the priceUpdateTolerance
	 */
	public String getPriceUpdateTolerance() {
		return priceUpdateTolerance;
	}

	/**
	 * @param priceUpdateTolerance the priceUpdateTolerance to set
	 */
	public void setPriceUpdateTolerance(String priceUpdateTolerance) {
		this.priceUpdateTolerance = priceUpdateTolerance;
	}

	/**
	 * @return the countryOfOriginCode
	 */
	public String getCountryOfOriginCode() {
		return countryOfOriginCode;
	}

	/**
	 * @param countryOfOriginCode the countryOfOriginCode to set
	 */
	public void setCountryOfOriginCode(String countryOfOriginCode) {
		this.countryOfOriginCode = countryOfOriginCode;
	}

	/**
	 * @return the minOrderQty
	 */
	public String getMinOrderQty() {
		return minOrderQty;
	}

	/**
	 * @param minOrderQty the minOrderQty to set
	 */
	public void setMinOrderQty(String minOrderQty) {
		this.minOrderQty = minOrderQty;
	}

	/**
	 * @return the fixedLotMultiple
	 */
	public String getFixedLotMultiple() {
		return fixedLotMultiple;
	}

	/**
	 * @param fixedLotMultiple the fixedLotMultiple to set
	 */
	public void setFixedLotMultiple(String fixedLotMultiple) {
		this.fixedLotMultiple = fixedLotMultiple;
	}

	/**
	 * @return the grnRequired
	 */
	public String getGrnRequired() {
		return grnRequired;
	}

	/**
	 * @param grnRequired the grnRequired to set
	 */
	public void setGrnRequired(String grnRequired) {
		this.grnRequired = grnRequired;
	}

	/**
	 * @return the contextValue
	 */
	public String getContextValue() {
		return contextValue;
	}

	/**
	 * @param contextValue the contextValue to set
	 */
	public void setContextValue(String contextValue) {
		this.contextValue = contextValue;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the reviewByDate
	 */
	public String getReviewByDate() {
		return reviewByDate;
	}

	/**
	 * @param reviewByDate the reviewByDate to set
	 */
	public void setReviewByDate(String reviewByDate) {
		this.reviewByDate = reviewByDate;
	}

	/**
	 * @return the diasbleFlag
	 */
	public String getDiasbleFlag() {
		return diasbleFlag;
	}

	/**
	 * @param diasbleFlag the diasbleFlag to set
	 */
	public void setDiasbleFlag(String diasbleFlag) {
		this.diasbleFlag = diasbleFlag;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * @return the spendCategoryName
	 */
	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	/**
	 * @param spendCategoryName the spendCategoryName to set
	 */
	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	// Replaces the map rather than merging into it; passing null makes any later
	// setAdditionalProperty call throw NullPointerException.
	public void setAdditionalProperties(Map<String, Object> additionalProperties) {
		this.additionalProperties = additionalProperties;
	}

	// Returns the live map, so changes a caller makes to it alter what is serialized; its entries
	// come out in HashMap iteration order, not the declared order.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Receives each JSON key that matches no declared property; a repeated key overwrites the
	// earlier value.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
