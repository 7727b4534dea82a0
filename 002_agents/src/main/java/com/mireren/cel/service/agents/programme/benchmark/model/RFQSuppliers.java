/*
 * Wraps the supplier items as a JSON array under "P_RFQ_SUPPLIERS_ITEM". BenchmarkRequest nests
 * this object under "P_RFQ_SUPPLIERS".
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"P_RFQ_SUPPLIERS_ITEM"})
public class RFQSuppliers extends BaseAgentEntity {

    // Initialised to an empty list so callers can append without a null check. With NON_NULL an
    // empty list still appears as [], and only a null passed to the setter removes the key.
    @JsonProperty("P_RFQ_SUPPLIERS_ITEM")
    private List<RFQSuppliersItem> rfqSupplierItemsList = new ArrayList<> ();
    @JsonProperty("P_RFQ_SUPPLIERS_ITEM")
    public List<RFQSuppliersItem> getRfqSupplierItemsList() {
        return rfqSupplierItemsList;
    }
    @JsonProperty("P_RFQ_SUPPLIERS_ITEM")
    public void setRfqSupplierItemsList(List<RFQSuppliersItem> rfqSupplierItemsList) {
        this.rfqSupplierItemsList = rfqSupplierItemsList;
    }
}
