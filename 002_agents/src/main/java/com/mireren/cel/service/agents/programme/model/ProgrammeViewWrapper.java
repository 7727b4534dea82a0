/*
 * Single-key wrapper that places a ProgrammeViewItemWrapper under P_OUT_DATA_ITEM, one level
 * inside ProgrammeViewResponse's P_OUT_DATA.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"P_OUT_DATA_ITEM"
})
public class ProgrammeViewWrapper extends BaseAgentEntity {

// A single object, not a list. When the payload omits the key, getPOutDataItem returns null, and a
// null value is left out when writing.
@JsonProperty("P_OUT_DATA_ITEM")
private ProgrammeViewItemWrapper pOutDataItem;

@JsonProperty("P_OUT_DATA_ITEM")
public ProgrammeViewItemWrapper getPOutDataItem() {
return pOutDataItem;
}

@JsonProperty("P_OUT_DATA_ITEM")
public void setPOutDataItem(ProgrammeViewItemWrapper pOutDataItem) {
this.pOutDataItem = pOutDataItem;
}

}
