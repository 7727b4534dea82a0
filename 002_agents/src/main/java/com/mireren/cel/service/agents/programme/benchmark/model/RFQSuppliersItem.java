/*
 * One supplier row of an RFQ payload: line number, vendor name, vendor site code and operation.
 * Each is mapped to an upper-case JSON key, written in that order, and left out when null.
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"LINE_NUMBER","VENDOR_NAME","VENDOR_SITE_CODE","OPERATION"})
public class RFQSuppliersItem extends BaseAgentEntity {
    // Held as a string, so the text passes through unchanged; "001" stays "001" instead of
    // becoming the number 1.
    @JsonProperty("LINE_NUMBER")
    private String lineNumber;
    @JsonProperty("VENDOR_NAME")
    private String vendorName;
    @JsonProperty("VENDOR_SITE_CODE")
    private String vendorSiteCode;
    // Free text with no check on its value here. Any string set is written exactly as given.
    @JsonProperty("OPERATION")
    private String operation;

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorSiteCode() {
        return vendorSiteCode;
    }

    public void setVendorSiteCode(String vendorSiteCode) {
        this.vendorSiteCode = vendorSiteCode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
