/*
 * Wraps the list of ProgrammeViewLinePriceAdjustmentItem rows under the single key
 * LINE_PRICE_ADJ_ITEM; ProgrammeViewLineItemTab holds one of these per line.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"LINE_PRICE_ADJ_ITEM"
})
public class ProgrammeViewLinePriceAdjustments extends BaseAgentEntity{

// Starts as null, not an empty list, so an unset list is omitted on output and the getter returns
// null. Check for null before iterating.
@JsonProperty("LINE_PRICE_ADJ_ITEM")
private List<ProgrammeViewLinePriceAdjustmentItem> linePriceAdjItem = null;

@JsonProperty("LINE_PRICE_ADJ_ITEM")
public List<ProgrammeViewLinePriceAdjustmentItem> getLinePriceAdjItem() {
return linePriceAdjItem;
}

// Keeps the caller's list reference, so later changes to that list show through this object.
@JsonProperty("LINE_PRICE_ADJ_ITEM")
public void setLinePriceAdjItem(List<ProgrammeViewLinePriceAdjustmentItem> linePriceAdjItem) {
this.linePriceAdjItem = linePriceAdjItem;
}

}
