package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;

/**
 * Null fields are left out when serialised. Only the inherited generic fields are used.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductCustomerLinkResponse extends GenericAgentResponse {
	// Nothing specific to the product link response; the generic fields are used.
}
