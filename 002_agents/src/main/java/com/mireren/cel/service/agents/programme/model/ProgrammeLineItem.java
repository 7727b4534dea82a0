/*
 * One line of a programme request, describing an item, its classification, quantity, unit, ship-to
 * target and request date, plus a per-line OPERATION and line reference. Jackson writes the
 * non-null values under upper-case keys in the order listed in JsonPropertyOrder. Every value is a
 * String, so this class applies no numeric, date or code checks.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"OPERATION",
"ORIG_SYS_LINE_REF",
"ITEM_TYPE",
"ITEM_CATEGORY",
"ITEM_SUBCATEGORY",
"ITEM",
"ITEM_DESCRIPTION",
"UNIT_OF_MEASURE",
"QUANTITY",
"SOURCE_TYPE",
"JOB_DESC",
"SHIP_TO_ORG_ID",
"REQUEST_DATE"
})
public class ProgrammeLineItem extends BaseAgentEntity {

// OPERATION is set per line, independently of the header's OPERATION key.
@JsonProperty("OPERATION")
private String operation;
@JsonProperty("ORIG_SYS_LINE_REF")
private String lineReference;
@JsonProperty("ITEM_TYPE")
private String itemType;
@JsonProperty("ITEM_CATEGORY")
private String itemCategory;
@JsonProperty("ITEM_SUBCATEGORY")
private String itemSubcategory;
// The Java name itemId maps to the key ITEM, not ITEM_ID.
@JsonProperty("ITEM")
private String itemId;
@JsonProperty("ITEM_DESCRIPTION")
private String itemDescription;
// The field named UOM carries the key UNIT_OF_MEASURE.
@JsonProperty("UNIT_OF_MEASURE")
private String UOM;
// Quantity is text: "2.50" and "2.5" are sent as different values, and nothing here rejects a
// non-numeric one.
@JsonProperty("QUANTITY")
private String quantity;
@JsonProperty("SOURCE_TYPE")
private String sourceType;
@JsonProperty("JOB_DESC")
private String jobDesc;
// Same key as the header's SHIP_TO_ORG_ID, carried separately on each line.
@JsonProperty("SHIP_TO_ORG_ID")
private String shipToOrgId;
// REQUEST_DATE is a plain string whose format is whatever the caller sets.
@JsonProperty("REQUEST_DATE")
private String requestDate;

public String getOperation() {
return operation;
}

public void setOperation(String operation) {
this.operation = operation;
}

public String getLineReference() {
return lineReference;
}

public void setLineReference(String lineReference) {
this.lineReference = lineReference;
}

public String getItemType() {
return itemType;
}

public void setItemType(String itemType) {
this.itemType = itemType;
}

public String getItemCategory() {
return itemCategory;
}

public void setItemCategory(String itemCategory) {
this.itemCategory = itemCategory;
}

public String getItemSubcategory() {
return itemSubcategory;
}

public void setItemSubcategory(String itemSubcategory) {
this.itemSubcategory = itemSubcategory;
}

public String getItemId() {
return itemId;
}

public void setItemId(String itemId) {
this.itemId = itemId;
}

public String getItemDescription() {
return itemDescription;
}

public void setItemDescription(String itemDescription) {
this.itemDescription = itemDescription;
}

public String getUOM() {
return UOM;
}

// The parameter is named uOM, so this assignment reaches the field without needing this.
public void setUOM(String uOM) {
UOM = uOM;
}

public String getQuantity() {
return quantity;
}

public void setQuantity(String quantity) {
this.quantity = quantity;
}

public String getSourceType() {
return sourceType;
}

public void setSourceType(String sourceType) {
this.sourceType = sourceType;
}

public String getJobDesc() {
return jobDesc;
}

public void setJobDesc(String jobDesc) {
this.jobDesc = jobDesc;
}

public String getShipToOrgId() {
return shipToOrgId;
}

public void setShipToOrgId(String shipToOrgId) {
this.shipToOrgId = shipToOrgId;
}

public String getRequestDate() {
return requestDate;
}

public void setRequestDate(String requestDate) {
this.requestDate = requestDate;
}

}
