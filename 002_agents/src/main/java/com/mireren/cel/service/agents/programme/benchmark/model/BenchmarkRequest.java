/*
 * Full benchmarking request as one flat JSON object. The three log keys inherited from
 * GenericAgentRequest come first, followed by the line, supplier and composite-line groups and a
 * create flag. Each group is its own wrapper object holding an item array, and any group left null
 * is omitted from the output.
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_LOG_USER", "P_LOG_USER_CONTEXT", "P_LOG_REFERENCE", "P_BENCHMARKING_LINES", "P_RFQ_SUPPLIERS", "P_COMPOSITE_LINES", "P_CREATE_RFQ" })
public class BenchmarkRequest extends GenericAgentRequest {

    // Set this to a BenchmarkLines whose item list holds the lines. Leaving it null removes the
    // P_BENCHMARKING_LINES key entirely rather than sending an empty array.
    @JsonProperty("P_BENCHMARKING_LINES")
    private BenchmarkLines benchamrkingLines;
    @JsonProperty("P_RFQ_SUPPLIERS")
    private RFQSuppliers rfqSuppliers;
    @JsonProperty("P_COMPOSITE_LINES")
    private RFQCompositeLines rfqCompositeLines;
    // A text flag rather than a boolean. Its value is sent as set and is not checked here.
    @JsonProperty("P_CREATE_RFQ")
    private String createRFQ;

    public BenchmarkLines getBenchamrkingLines() {
        return benchamrkingLines;
    }

    public void setBenchamrkingLines(BenchmarkLines benchamrkingLines) {
        this.benchamrkingLines = benchamrkingLines;
    }

    public RFQSuppliers getRfqSuppliers() {
        return rfqSuppliers;
    }

    public void setRfqSuppliers(RFQSuppliers rfqSuppliers) {
        this.rfqSuppliers = rfqSuppliers;
    }

    public RFQCompositeLines getRfqCompositeLines() {
        return rfqCompositeLines;
    }

    public void setRfqCompositeLines(RFQCompositeLines rfqCompositeLines) {
        this.rfqCompositeLines = rfqCompositeLines;
    }

    public String getCreateRFQ() {
        return createRFQ;
    }

    public void setCreateRFQ(String createRFQ) {
        this.createRFQ = createRFQ;
    }
}
