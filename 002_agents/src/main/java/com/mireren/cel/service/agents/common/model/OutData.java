/*
 * Generic response wrapper that exposes a list of items under the "P_OUT_DATA_ITEM" key.
 */
package com.mireren.cel.service.agents.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_OUT_DATA_ITEM" })
public class OutData<T> extends BaseAgentEntity {

    // Starts as null, unlike the list fields in the benchmark models, so the key is absent from
    // output until a list is set. An empty list is still written.
    @JsonProperty("P_OUT_DATA_ITEM")
    private List<T> outDataItemList = null;

    public List<T> getOutDataItemList() {
        return outDataItemList;
    }

    public void setOutDataItemList(List<T> outDataItemList) {
        this.outDataItemList = outDataItemList;
    }
}
