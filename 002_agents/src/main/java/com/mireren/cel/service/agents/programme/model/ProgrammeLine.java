/*
 * Wraps the list of programme line items under the single key P_PROGRAMME_LIN_ITEM.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"P_PROGRAMME_LIN_ITEM"
})
public class ProgrammeLine extends BaseAgentEntity {

// Starts as an empty list, so a new instance writes [] under this key rather than dropping it;
// NON_NULL omits it only after the setter stores null.
@JsonProperty("P_PROGRAMME_LIN_ITEM")
private List<ProgrammeLineItem> ProgrammeLineItemList = new ArrayList<ProgrammeLineItem>();

@JsonProperty("P_PROGRAMME_LIN_ITEM")
public List<ProgrammeLineItem> getProgrammeLineItemList() {
return ProgrammeLineItemList;
}

@JsonProperty("P_PROGRAMME_LIN_ITEM")
public void setProgrammeLineItemList(List<ProgrammeLineItem> ProgrammeLineItemList) {
this.ProgrammeLineItemList = ProgrammeLineItemList;
}

}
