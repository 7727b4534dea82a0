/*
 * Pairs a ProgrammeViewLineItem (LINES_TAB) with its ProgrammeViewLinePriceAdjustments
 * (LINE_PRICE_ADJ) as one JSON object. ProgrammeViewLines carries a list of these objects. Because
 * of NON_NULL, either key is left out on output when its field is null, so a line without
 * adjustments is written with LINES_TAB alone.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"LINES_TAB",
"LINE_PRICE_ADJ"
})
public class ProgrammeViewLineItemTab extends BaseAgentEntity {

@JsonProperty("LINES_TAB")
private ProgrammeViewLineItem linesTab;
// Holds the adjustments container, not the rows themselves; the rows sit one level deeper, in its
// LINE_PRICE_ADJ_ITEM list.
@JsonProperty("LINE_PRICE_ADJ")
private ProgrammeViewLinePriceAdjustments linePriceAdj;

@JsonProperty("LINES_TAB")
public ProgrammeViewLineItem getLinesTab() {
return linesTab;
}

@JsonProperty("LINES_TAB")
public void setLinesTab(ProgrammeViewLineItem linesTab) {
this.linesTab = linesTab;
}

@JsonProperty("LINE_PRICE_ADJ")
public ProgrammeViewLinePriceAdjustments getLinePriceAdj() {
return linePriceAdj;
}

@JsonProperty("LINE_PRICE_ADJ")
public void setLinePriceAdj(ProgrammeViewLinePriceAdjustments linePriceAdj) {
this.linePriceAdj = linePriceAdj;
}

}
