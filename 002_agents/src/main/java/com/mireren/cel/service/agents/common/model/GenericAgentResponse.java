/*
 * Common output block of an agent call: a transaction id, a return code and a return message,
 * mapped to the P_OUT_ keys under the OutputParameters root. Subclasses such as ProductResponse
 * inherit all three fields along with this mapping.
 */
package com.mireren.cel.service.agents.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * NON_NULL keeps unset fields out of the written JSON, so a response that has only a return code
 * set writes a single key, P_OUT_RETURN_CODE.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonRootName("OutputParameters")
@JsonPropertyOrder({ "P_OUT_TRX_ID", "P_OUT_RETURN_CODE", "P_OUT_RETURN_MESSAGE" })
public class GenericAgentResponse {
    @JsonProperty("P_OUT_TRX_ID")
    private String transactionId;

    @JsonProperty("P_OUT_RETURN_CODE")
    private String returnCode;

    @JsonProperty("P_OUT_RETURN_MESSAGE")
    private String returnMessage;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
