/*
 * Fetches approved suppliers with one POST to the configured supplier view URL, following the same
 * steps as the product agent. It tags the request with a new log reference, wraps it in an InData
 * envelope and posts it. On any exception it logs the error and returns a new SupplierResponse
 * holding the error instead of throwing.
 */
package com.mireren.cel.service.agents.supplier.impl;

import com.mireren.cel.service.agents.RestTemplateHelper;
import com.mireren.cel.service.agents.common.model.InData;
import com.mireren.cel.service.agents.supplier.SupplierAgent;
import com.mireren.cel.service.agents.supplier.model.SupplierRequest;
import com.mireren.cel.service.agents.supplier.model.SupplierResponse;
import com.mireren.cel.service.agents.utils.AgentUtil;
import com.mireren.cel.service.agents.utils.ResponseUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SupplierAgentImpl implements SupplierAgent {
	private final Logger logger = LoggerFactory.getLogger(SupplierAgentImpl.class);

	@Autowired
	RestTemplateHelper restTemplateHelper;

	@Value("${wlt.ebs.service.url.purchase.supplier.view}")
	String supplierViewUrl;

	@Override
	public SupplierResponse getApprovedSuppliers(SupplierRequest supplierRequest) {
		supplierRequest.setLogReference(AgentUtil.getUUID());
		SupplierResponse response = null;
		InData<SupplierRequest> in = new InData<SupplierRequest>();
		in.setInputParameters(supplierRequest);
		try {
			response = restTemplateHelper.postForEntity(supplierViewUrl, in, SupplierResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			// The reply object is created only on failure, since a successful call supplies its
			// own.
			response = new SupplierResponse();
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}

}
