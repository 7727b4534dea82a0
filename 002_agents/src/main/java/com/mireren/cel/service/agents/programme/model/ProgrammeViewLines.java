/*
 * Carries the list of ProgrammeViewLineItemTab entries under ORDER_LINE_TAB_ITEM, each pairing a
 * line with its price adjustments.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"ORDER_LINE_TAB_ITEM"
})
public class ProgrammeViewLines extends BaseAgentEntity {
// Null until set, so a missing key leaves the getter returning null and NON_NULL omits the key on
// output. An empty list is still written as [].
@JsonProperty("ORDER_LINE_TAB_ITEM")
private List<ProgrammeViewLineItemTab> orderLineTabItem = null;

@JsonProperty("ORDER_LINE_TAB_ITEM")
public List<ProgrammeViewLineItemTab> getOrderLineTabItem() {
return orderLineTabItem;
}

@JsonProperty("ORDER_LINE_TAB_ITEM")
public void setOrderLineTabItem(List<ProgrammeViewLineItemTab> orderLineTabItem) {
this.orderLineTabItem = orderLineTabItem;
}

}
