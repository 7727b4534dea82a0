/*
 * One composite line, written as a JSON object of four text values in the order line number, job
 * type, name, operation, with null ones left out. It uses the same LINE_NUMBER key name as
 * BenchmarkLinesItem, but no link between the two is enforced here.
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"LINE_NUMBER","COMPOSITE_JOB_TYPE","COMPOSITE_NAME","OPERATION"})
public class RFQCompositeLinesItem  extends BaseAgentEntity {
    @JsonProperty("LINE_NUMBER")
    private String lineNumber;
    @JsonProperty("COMPOSITE_JOB_TYPE")
    private String compositeJobType;
    @JsonProperty("COMPOSITE_NAME")
    private String compositeName;
    // Free text. Nothing in this class limits it to particular values.
    @JsonProperty("OPERATION")
    private String operation;

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getCompositeJobType() {
        return compositeJobType;
    }

    public void setCompositeJobType(String compositeJobType) {
        this.compositeJobType = compositeJobType;
    }

    public String getCompositeName() {
        return compositeName;
    }

    public void setCompositeName(String compositeName) {
        this.compositeName = compositeName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
