/*
 * Holds the benchmarking line items as a JSON array under "P_BENCHMARKING_LINES_ITEM".
 * BenchmarkRequest nests this object under "P_BENCHMARKING_LINES".
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_BENCHMARKING_LINES_ITEM" })
public class BenchmarkLines extends BaseAgentEntity {

    // Starts as an empty mutable list, so callers can add items to the getter's result without a
    // null check. NON_NULL still writes an empty array, and only passing null to the setter drops
    // the key.
    @JsonProperty("P_BENCHMARKING_LINES_ITEM")
    private List<BenchmarkLinesItem> benchmarkingLineItemList = new ArrayList<>();

    @JsonProperty("P_BENCHMARKING_LINES_ITEM")
    public List<BenchmarkLinesItem> getBenchmarkingLineItemList() {
        return benchmarkingLineItemList;
    }

    @JsonProperty("P_BENCHMARKING_LINES_ITEM")
    public void setBenchmarkingLineItemList(List<BenchmarkLinesItem> benchmarkingLineItemList) {
        this.benchmarkingLineItemList = benchmarkingLineItemList;
    }
}
