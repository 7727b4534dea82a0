/*
 * Top-level programme payload with three optional blocks, header, lines and line attributes,
 * written in that order; a block left null is omitted. It inherits setLogReference, which
 * ProgrammeAgentImpl calls before wrapping this object in InData and ProgrammeRequestWrapper.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "P_PROGRAMME_HDR",
    "P_PROGRAMME_LIN",
    "P_PROG_LIN_UDA"
})
public class ProgrammeRequest extends GenericAgentRequest {

    // The fields share their types' names, so in expressions inside this class ProgrammeHeader and
    // ProgrammeLine mean the fields; the accessors repeat each key so Jackson joins field, getter
    // and setter under one name.
    @JsonProperty("P_PROGRAMME_HDR")
    private ProgrammeHeader ProgrammeHeader;
    @JsonProperty("P_PROGRAMME_LIN")
    private ProgrammeLine ProgrammeLine;
    @JsonProperty("P_PROG_LIN_UDA")
    private ProgrammeLineAttributes programmeLineAttributes;
    @JsonProperty("P_PROGRAMME_HDR")
    public ProgrammeHeader getProgrammeHeader() {
        return ProgrammeHeader;
    }
    @JsonProperty("P_PROGRAMME_HDR")
    public void setProgrammeHeader(ProgrammeHeader ProgrammeHeader) {
        this.ProgrammeHeader = ProgrammeHeader;
    }
    @JsonProperty("P_PROGRAMME_LIN")
    public ProgrammeLine getProgrammeLine() {
        return ProgrammeLine;
    }
    @JsonProperty("P_PROGRAMME_LIN")
    public void setProgrammeLine(ProgrammeLine ProgrammeLine) {
        this.ProgrammeLine = ProgrammeLine;
    }
    
    @JsonProperty("P_PROG_LIN_UDA")
	public ProgrammeLineAttributes getProgrammeLineAttributes() {
		return programmeLineAttributes;
	}
    @JsonProperty("P_PROG_LIN_UDA")
	public void setProgrammeLineAttributes(ProgrammeLineAttributes programmeLineAttributes) {
		this.programmeLineAttributes = programmeLineAttributes;
	}

    
}
