/*
 * Holds one price adjustment row as 26 text-valued JSON properties, from LINE through REASON_TEXT,
 * which Jackson reads and writes through the annotated accessors. Instances sit in the list held
 * by ProgrammeViewLinePriceAdjustments, and ProgrammeViewLineItemTab pairs that list with a line.
 * No accessor converts, checks or derives anything: each getter returns the stored reference and
 * each setter replaces it.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

/**
 * NON_NULL drops keys whose field is null when writing, and the order list fixes the written key
 * order; reading accepts keys in any order. A new field needs its key added here, or Jackson
 * writes it after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"LINE",
"ITEM",
"DESCRIPTION",
"QUANTITY",
"UOM",
"LIST_PRICE",
"SELLING_PRICE",
"EFFECTIVE_DATE_START",
"EFFECTIVE_DATE_END",
"LEVEL_CODE",
"MODIFIER_NUMBER",
"NAME",
"TYPE_",
"LIST_LINE",
"RATE",
"AMOUNT_REDUCED",
"NEW_PRICE",
"LUMPSUM",
"EXTENDED_AMOUNT",
"ADJUSTED_AMOUNT",
"BUCKET_NO",
"PRICING_PHASE",
"AUTO_FLAG",
"OVERRIDE_ALLOWED",
"REASON",
"REASON_TEXT"
})
public class ProgrammeViewLinePriceAdjustmentItem extends BaseAgentEntity {

// LINE and ITEM are strings, and by default Jackson stores a JSON number here as its text.
// Comparing lines needs parsing first, since as strings "10" sorts before "9".
@JsonProperty("LINE")
private String line;
@JsonProperty("ITEM")
private String item;
@JsonProperty("DESCRIPTION")
private String description;
// Quantity is text, so arithmetic needs parsing, and the caller must handle null or empty values
// because nothing here supplies a default.
@JsonProperty("QUANTITY")
private String quantity;
@JsonProperty("UOM")
private String uom;
@JsonProperty("LIST_PRICE")
private String listPrice;
@JsonProperty("SELLING_PRICE")
private String sellingPrice;
// Dates are plain strings with no format enforced here, so comparing them as dates means parsing
// with the sender's format.
@JsonProperty("EFFECTIVE_DATE_START")
private String effectiveDateStart;
@JsonProperty("EFFECTIVE_DATE_END")
private String effectiveDateEnd;
@JsonProperty("LEVEL_CODE")
private String levelCode;
@JsonProperty("MODIFIER_NUMBER")
private String modifierNumber;
@JsonProperty("NAME")
private String name;
// The JSON key is TYPE_, with a trailing underscore, while the Java name is type. The key must
// stay TYPE_ in all three annotations and in the order list, or the value stops round-tripping.
@JsonProperty("TYPE_")
private String type;
@JsonProperty("LIST_LINE")
private String listLine;
// RATE through ADJUSTED_AMOUNT are independent strings; setting one never updates another.
@JsonProperty("RATE")
private String rate;
@JsonProperty("AMOUNT_REDUCED")
private String amountReduced;
@JsonProperty("NEW_PRICE")
private String newPrice;
@JsonProperty("LUMPSUM")
private String lumpsum;
@JsonProperty("EXTENDED_AMOUNT")
private String extendedAmount;
@JsonProperty("ADJUSTED_AMOUNT")
private String adjustedAmount;
@JsonProperty("BUCKET_NO")
private String bucketNo;
@JsonProperty("PRICING_PHASE")
private String pricingPhase;
// AUTO_FLAG and OVERRIDE_ALLOWED are text, not booleans, so callers must compare the exact strings
// the payload uses.
@JsonProperty("AUTO_FLAG")
private String autoFlag;
@JsonProperty("OVERRIDE_ALLOWED")
private String overrideAllowed;
@JsonProperty("REASON")
private String reason;
@JsonProperty("REASON_TEXT")
private String reasonText;

@JsonProperty("LINE")
public String getLine() {
return line;
}

@JsonProperty("LINE")
public void setLine(String line) {
this.line = line;
}

@JsonProperty("ITEM")
public String getItem() {
return item;
}

@JsonProperty("ITEM")
public void setItem(String item) {
this.item = item;
}

@JsonProperty("DESCRIPTION")
public String getDescription() {
return description;
}

@JsonProperty("DESCRIPTION")
public void setDescription(String description) {
this.description = description;
}

@JsonProperty("QUANTITY")
public String getQuantity() {
return quantity;
}

@JsonProperty("QUANTITY")
public void setQuantity(String quantity) {
this.quantity = quantity;
}

@JsonProperty("UOM")
public String getUom() {
return uom;
}

@JsonProperty("UOM")
public void setUom(String uom) {
this.uom = uom;
}

@JsonProperty("LIST_PRICE")
public String getListPrice() {
return listPrice;
}

@JsonProperty("LIST_PRICE")
public void setListPrice(String listPrice) {
this.listPrice = listPrice;
}

@JsonProperty("SELLING_PRICE")
public String getSellingPrice() {
return sellingPrice;
}

@JsonProperty("SELLING_PRICE")
public void setSellingPrice(String sellingPrice) {
this.sellingPrice = sellingPrice;
}

@JsonProperty("EFFECTIVE_DATE_START")
public String getEffectiveDateStart() {
return effectiveDateStart;
}

@JsonProperty("EFFECTIVE_DATE_START")
public void setEffectiveDateStart(String effectiveDateStart) {
this.effectiveDateStart = effectiveDateStart;
}

@JsonProperty("EFFECTIVE_DATE_END")
public String getEffectiveDateEnd() {
return effectiveDateEnd;
}

@JsonProperty("EFFECTIVE_DATE_END")
public void setEffectiveDateEnd(String effectiveDateEnd) {
this.effectiveDateEnd = effectiveDateEnd;
}

@JsonProperty("LEVEL_CODE")
public String getLevelCode() {
return levelCode;
}

@JsonProperty("LEVEL_CODE")
public void setLevelCode(String levelCode) {
this.levelCode = levelCode;
}

@JsonProperty("MODIFIER_NUMBER")
public String getModifierNumber() {
return modifierNumber;
}

@JsonProperty("MODIFIER_NUMBER")
public void setModifierNumber(String modifierNumber) {
this.modifierNumber = modifierNumber;
}

@JsonProperty("NAME")
public String getName() {
return name;
}

@JsonProperty("NAME")
public void setName(String name) {
this.name = name;
}

// The annotation, not the method name, sets the JSON key, so renaming this method keeps TYPE_.
@JsonProperty("TYPE_")
public String getType() {
return type;
}

@JsonProperty("TYPE_")
public void setType(String type) {
this.type = type;
}

@JsonProperty("LIST_LINE")
public String getListLine() {
return listLine;
}

@JsonProperty("LIST_LINE")
public void setListLine(String listLine) {
this.listLine = listLine;
}

@JsonProperty("RATE")
public String getRate() {
return rate;
}

@JsonProperty("RATE")
public void setRate(String rate) {
this.rate = rate;
}

@JsonProperty("AMOUNT_REDUCED")
public String getAmountReduced() {
return amountReduced;
}

@JsonProperty("AMOUNT_REDUCED")
public void setAmountReduced(String amountReduced) {
this.amountReduced = amountReduced;
}

@JsonProperty("NEW_PRICE")
public String getNewPrice() {
return newPrice;
}

@JsonProperty("NEW_PRICE")
public void setNewPrice(String newPrice) {
this.newPrice = newPrice;
}

@JsonProperty("LUMPSUM")
public String getLumpsum() {
return lumpsum;
}

@JsonProperty("LUMPSUM")
public void setLumpsum(String lumpsum) {
this.lumpsum = lumpsum;
}

@JsonProperty("EXTENDED_AMOUNT")
public String getExtendedAmount() {
return extendedAmount;
}

@JsonProperty("EXTENDED_AMOUNT")
public void setExtendedAmount(String extendedAmount) {
this.extendedAmount = extendedAmount;
}

@JsonProperty("ADJUSTED_AMOUNT")
public String getAdjustedAmount() {
return adjustedAmount;
}

@JsonProperty("ADJUSTED_AMOUNT")
public void setAdjustedAmount(String adjustedAmount) {
this.adjustedAmount = adjustedAmount;
}

@JsonProperty("BUCKET_NO")
public String getBucketNo() {
return bucketNo;
}

@JsonProperty("BUCKET_NO")
public void setBucketNo(String bucketNo) {
this.bucketNo = bucketNo;
}

@JsonProperty("PRICING_PHASE")
public String getPricingPhase() {
return pricingPhase;
}

@JsonProperty("PRICING_PHASE")
public void setPricingPhase(String pricingPhase) {
this.pricingPhase = pricingPhase;
}

@JsonProperty("AUTO_FLAG")
public String getAutoFlag() {
return autoFlag;
}

@JsonProperty("AUTO_FLAG")
public void setAutoFlag(String autoFlag) {
this.autoFlag = autoFlag;
}

@JsonProperty("OVERRIDE_ALLOWED")
public String getOverrideAllowed() {
return overrideAllowed;
}

@JsonProperty("OVERRIDE_ALLOWED")
public void setOverrideAllowed(String overrideAllowed) {
this.overrideAllowed = overrideAllowed;
}

@JsonProperty("REASON")
public String getReason() {
return reason;
}

@JsonProperty("REASON")
public void setReason(String reason) {
this.reason = reason;
}

@JsonProperty("REASON_TEXT")
public String getReasonText() {
return reasonText;
}

// Stores the text as given, with no trimming or check. As with every setter here, an empty string
// is still written out, while null drops the key.
@JsonProperty("REASON_TEXT")
public void setReasonText(String reasonText) {
this.reasonText = reasonText;
}

}
