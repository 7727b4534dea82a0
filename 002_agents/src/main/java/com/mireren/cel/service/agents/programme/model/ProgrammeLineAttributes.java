/*
 * Groups programme line attribute items in one list written under P_PROG_LIN_UDA_ITEM. Unlike the
 * other model classes here it does not extend BaseAgentEntity, so it carries only this list.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"P_PROG_LIN_UDA_ITEM"	
})

public class ProgrammeLineAttributes {

// Initialized empty, so serialization writes [] unless the setter stores null.
@JsonProperty("P_PROG_LIN_UDA_ITEM")
private List<ProgrammeLineAttributeItem> ProgrammeLineAttribute = new ArrayList<ProgrammeLineAttributeItem>();

@JsonProperty("P_PROG_LIN_UDA_ITEM")
public List<ProgrammeLineAttributeItem> getProgrammeLineAttribute() {
return ProgrammeLineAttribute;
}

@JsonProperty("P_PROG_LIN_UDA_ITEM")
public void setProgrammeLineAttribute(List<ProgrammeLineAttributeItem> ProgrammeLineAttribute) {
this.ProgrammeLineAttribute = ProgrammeLineAttribute;
}
}
