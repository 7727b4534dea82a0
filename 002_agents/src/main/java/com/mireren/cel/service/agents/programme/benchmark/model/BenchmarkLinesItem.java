/*
 * One benchmarking line, written as a flat JSON object of string values. Each field is mapped to
 * an upper-case key by its annotation, any null field is left out, and present keys follow the
 * class-level order. Values such as the line number, savings target and unit price are kept as
 * text, so they pass through exactly as set. Any parsing or range checking is left to the code
 * that fills or reads these objects.
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "QUOTE_NUMBER", "SPEND_CATEGORY", "LINE_NUMBER", "BENCHMARKING_CATEGORY", "BENCHMARKING_METHOD", "PURCHASE_TYPE", "EXEMPT_REASON", "COMMENTS", "SAVINGS_TARGET", "SELECT_RFQ", "BASELINE_DOC_NUMBER", "BASELINE_QUANTITY", "BASELINE_UNIT_PRICE", "BASELINE_SUPPLIER" })
public class BenchmarkLinesItem extends BaseAgentEntity {

    @JsonProperty("QUOTE_NUMBER")
    private String quoteNumber;
    @JsonProperty("SPEND_CATEGORY")
    private String spendCategory;
    // Text rather than a number, so a value such as "007" keeps its leading zeros.
    // RFQCompositeLinesItem carries a LINE_NUMBER key of the same form.
    @JsonProperty("LINE_NUMBER")
    private String lineNumber;
    @JsonProperty("BENCHMARKING_CATEGORY")
    private String benchmarkingCategory;
    @JsonProperty("BENCHMARKING_METHOD")
    private String benchmarkingMethod;
    @JsonProperty("PURCHASE_TYPE")
    private String purchaseType;
    // Free text that is written only when set. Nothing here ties it to the benchmarking method or
    // purchase type.
    @JsonProperty("EXEMPT_REASON")
    private String exemptReason;
    @JsonProperty("COMMENTS")
    private String comments;
    // Stored as text with no numeric check, so a value like "12.5" is written exactly as given.
    @JsonProperty("SAVINGS_TARGET")
    private String savingsTarget;
    // A text flag rather than a boolean, so whatever value the caller sets is passed on unchanged.
    @JsonProperty("SELECT_RFQ")
    private String selectRFQ;
    // The price is kept as text, so no rounding or number formatting is applied when it is
    // written.
    @JsonProperty("BASELINE_UNIT_PRICE")
    private String baseLineUnitPrice;

    public String getQuoteNumber() {
        return quoteNumber;
    }

    public void setQuoteNumber(String quoteNumber) {
        this.quoteNumber = quoteNumber;
    }

    public String getSpendCategory() {
        return spendCategory;
    }

    public void setSpendCategory(String spendCategory) {
        this.spendCategory = spendCategory;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getBenchmarkingCategory() {
        return benchmarkingCategory;
    }

    public void setBenchmarkingCategory(String benchmarkingCategory) {
        this.benchmarkingCategory = benchmarkingCategory;
    }

    public String getBenchmarkingMethod() {
        return benchmarkingMethod;
    }

    public void setBenchmarkingMethod(String benchmarkingMethod) {
        this.benchmarkingMethod = benchmarkingMethod;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getExemptReason() {
        return exemptReason;
    }

    public void setExemptReason(String exemptReason) {
        this.exemptReason = exemptReason;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSavingsTarget() {
        return savingsTarget;
    }

    public void setSavingsTarget(String savingsTarget) {
        this.savingsTarget = savingsTarget;
    }

    public String getSelectRFQ() {
        return selectRFQ;
    }

    public void setSelectRFQ(String selectRFQ) {
        this.selectRFQ = selectRFQ;
    }

    public String getBaseLineUnitPrice() {
        return baseLineUnitPrice;
    }

    public void setBaseLineUnitPrice(String baseLineUnitPrice) {
        this.baseLineUnitPrice = baseLineUnitPrice;
    }
}
