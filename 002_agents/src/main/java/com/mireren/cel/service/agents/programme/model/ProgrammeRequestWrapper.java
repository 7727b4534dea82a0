/*
 * Envelope placing an InData object under the single key OrderProgram; createProgramme fills it
 * with an InData holding the ProgrammeRequest.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;
import com.mireren.cel.service.agents.common.model.InData;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"OrderProgram"
})
public class ProgrammeRequestWrapper extends BaseAgentEntity {

// Declared with raw InData, so an InData of any type argument can be stored.
@JsonProperty("OrderProgram")
private InData orderProgram;

@JsonProperty("OrderProgram")
public InData getOrderProgram() {
return orderProgram;
}

@JsonProperty("OrderProgram")
public void setOrderProgram(InData orderProgram) {
this.orderProgram = orderProgram;
}

}
