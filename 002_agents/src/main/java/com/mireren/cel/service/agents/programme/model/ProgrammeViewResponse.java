/*
 * Response whose P_OUT_DATA holds a ProgrammeViewWrapper, which in turn holds a
 * ProgrammeViewItemWrapper.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;

/**
 * The order list also names keys this class does not declare; they are ordered only if a
 * superclass supplies them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"P_OUT_DATA",
"P_OUT_TRX_ID",
"P_OUT_RETURN_CODE",
"P_OUT_RETURN_MESSAGE"
})
public class ProgrammeViewResponse extends GenericAgentResponse {

@JsonProperty("P_OUT_DATA")
private ProgrammeViewWrapper pOutData;

@JsonProperty("P_OUT_DATA")
public ProgrammeViewWrapper getPOutData() {
return pOutData;
}

@JsonProperty("P_OUT_DATA")
public void setPOutData(ProgrammeViewWrapper pOutData) {
this.pOutData = pOutData;
}

}
