/*
 * Pairs one ProgrammeViewHeader with a ProgrammeViewLines object under the JSON keys HEADER_REC
 * and ORDER_LINE_TAB, written in that order. Either part left null is omitted from the output.
 * When reading, Jackson fills both parts through the annotated setters.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"HEADER_REC","ORDER_LINE_TAB"
	})
public class ProgrammeViewItemWrapper extends BaseAgentEntity {
	
	@JsonProperty("HEADER_REC")
	private ProgrammeViewHeader headerRec;
	
	@JsonProperty("ORDER_LINE_TAB")
	private ProgrammeViewLines orderLineTab;

	@JsonProperty("HEADER_REC")
	public ProgrammeViewHeader getHeaderRec() {
		return headerRec;
	}
	@JsonProperty("HEADER_REC")
	public void setHeaderRec(ProgrammeViewHeader headerRec) {
		this.headerRec = headerRec;
	}
	@JsonProperty("ORDER_LINE_TAB")
	public ProgrammeViewLines getOrderLineTab() {
		return orderLineTab;
	}
	@JsonProperty("ORDER_LINE_TAB")
	public void setOrderLineTab(ProgrammeViewLines orderLineTab) {
		this.orderLineTab = orderLineTab;
	}
	
	
	
	
}
