/*
 * Wraps the composite line items as a JSON array under "P_COMPOSITE_LINES_ITEM". BenchmarkRequest
 * nests this object under "P_COMPOSITE_LINES".
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"P_COMPOSITE_LINES_ITEM"})
public class RFQCompositeLines  extends BaseAgentEntity {

    // Begins as an empty mutable list, so items can be added through the getter directly. An empty
    // list is still written as an empty array, and the key disappears only if null is set.
    @JsonProperty("P_COMPOSITE_LINES_ITEM")
    private List<RFQCompositeLinesItem> rfqCompositeLinesItemList = new ArrayList<> ();
    @JsonProperty("P_COMPOSITE_LINES_ITEM")
    public List<RFQCompositeLinesItem> getRfqCompositeLinesItemList() {
        return rfqCompositeLinesItemList;
    }
    @JsonProperty("P_COMPOSITE_LINES_ITEM")
    public void setRfqCompositeLinesItemList(List<RFQCompositeLinesItem> rfqCompositeLinesItemList) {
        this.rfqCompositeLinesItemList = rfqCompositeLinesItemList;
    }
}
