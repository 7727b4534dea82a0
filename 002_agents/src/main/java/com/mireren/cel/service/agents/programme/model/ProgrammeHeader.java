/*
 * Holds the header block of a programme request, every value a String, which Jackson writes under
 * upper-case keys in the fixed order given by JsonPropertyOrder. Only non-null fields are written,
 * so a header with just the programme name set adds a single PROGRAMME_NAME key besides whatever
 * BaseAgentEntity contributes. No value is parsed or checked here; ids, dates and flags pass
 * through as the text the caller supplies.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

/**
 * NON_NULL drops unset fields from the output but still writes empty strings, so "" and null reach
 * the remote side differently.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"PROGRAMME_ID",
"PROGRAMME_NAME",
"CAMPAIGN",
"ORDER_TYPE_ID",
"ORDER_SOURCE_ID",
"OPERATION",
"QUOTE_DUE_DATE",
"SOLD_TO_ORG_ID",
"CUSTOMER_NUMBER",
"CLIENT_NAME",
"CUST_PO_NUMBER",
"SOLD_TO_SITE_ID",
"BILL_TO_SITE_ID",
"JOB_CATEGORY",
"SHIP_TO_ORG_ID",
"PRINT_MAT_FLAG",
"VERSION_NUMBER"

})
public class ProgrammeHeader extends BaseAgentEntity {

// Ids are strings, so leading zeros and non-numeric values are kept exactly as given.
@JsonProperty("PROGRAMME_ID")
private String programmeId;
@JsonProperty("PROGRAMME_NAME")
private String programmeName;
@JsonProperty("CAMPAIGN")
private String campaign;
@JsonProperty("ORDER_TYPE_ID")
private String orderTypeId;
@JsonProperty("ORDER_SOURCE_ID")
private String orderSourceId;
// OPERATION is free text; ProgrammeLineItem has its own OPERATION key, set separately on each
// line.
@JsonProperty("OPERATION")
private String operation;
// The due date is carried as a plain string; this class imposes no date format.
@JsonProperty("QUOTE_DUE_DATE")
private String quoteDueDate;
@JsonProperty("SOLD_TO_ORG_ID")
private String soldToOrgId;
@JsonProperty("CUSTOMER_NUMBER")
private String customerNumber;
@JsonProperty("CLIENT_NAME")
private String clientName;
// JSON keys and Java names differ here and below: customerPONumber is written as CUST_PO_NUMBER
// and printMaterialFlag as PRINT_MAT_FLAG, so search payloads by key.
@JsonProperty("CUST_PO_NUMBER")
private String customerPONumber;
@JsonProperty("SOLD_TO_SITE_ID")
private String soldToSiteId;
@JsonProperty("BILL_TO_SITE_ID")
private String billToSiteId;
@JsonProperty("JOB_CATEGORY")
private String jobCategory;
@JsonProperty("SHIP_TO_ORG_ID")
private String shipToOrgId;
@JsonProperty("PRINT_MAT_FLAG")
private String printMaterialFlag;


// Accessors only read and write the fields, with no checks; setting a field to null removes its
// key from the next serialization.
public String getProgrammeId() {
return programmeId;
}

public void setProgrammeId(String programmeId) {
this.programmeId = programmeId;
}

public String getProgrammeName() {
return programmeName;
}

public void setProgrammeName(String programmeName) {
this.programmeName = programmeName;
}

public String getCampaign() {
return campaign;
}

public void setCampaign(String campaign) {
this.campaign = campaign;
}

public String getOrderTypeId() {
return orderTypeId;
}

public void setOrderTypeId(String orderTypeId) {
this.orderTypeId = orderTypeId;
}

public String getOrderSourceId() {
return orderSourceId;
}

public void setOrderSourceId(String orderSourceId) {
this.orderSourceId = orderSourceId;
}

public String getOperation() {
return operation;
}

public void setOperation(String operation) {
this.operation = operation;
}

public String getQuoteDueDate() {
return quoteDueDate;
}

public void setQuoteDueDate(String quoteDueDate) {
this.quoteDueDate = quoteDueDate;
}

public String getSoldToOrgId() {
return soldToOrgId;
}

public void setSoldToOrgId(String soldToOrgId) {
this.soldToOrgId = soldToOrgId;
}

public String getCustomerNumber() {
return customerNumber;
}

public void setCustomerNumber(String customerNumber) {
this.customerNumber = customerNumber;
}

public String getClientName() {
return clientName;
}

public void setClientName(String clientName) {
this.clientName = clientName;
}

public String getCustomerPONumber() {
return customerPONumber;
}

public void setCustomerPONumber(String customerPONumber) {
this.customerPONumber = customerPONumber;
}

public String getSoldToSiteId() {
return soldToSiteId;
}

public void setSoldToSiteId(String soldToSiteId) {
this.soldToSiteId = soldToSiteId;
}

public String getBillToSiteId() {
return billToSiteId;
}

public void setBillToSiteId(String billToSiteId) {
this.billToSiteId = billToSiteId;
}

public String getJobCategory() {
return jobCategory;
}

public void setJobCategory(String jobCategory) {
this.jobCategory = jobCategory;
}

public String getShipToOrgId() {
return shipToOrgId;
}

public void setShipToOrgId(String shipToOrgId) {
this.shipToOrgId = shipToOrgId;
}

public String getPrintMaterialFlag() {
	return printMaterialFlag;
}

public void setPrintMaterialFlag(String printMaterialFlag) {
	this.printMaterialFlag = printMaterialFlag;
}


}
