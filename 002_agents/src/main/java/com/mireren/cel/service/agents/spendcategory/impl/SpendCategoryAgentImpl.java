/*
 * Implements each product operation as one POST through RestTemplateHelper to a URL read from
 * configuration. Every method stamps the caller's request with a new log reference, wraps it as
 * the input parameters of an InData envelope, and posts it. Failures are not thrown: the exception
 * is logged and written into a response object through ResponseUtil, so callers read success or
 * failure from the returned response. Only getProduct converts the reply, copying the listed
 * products out of a ProductViewResponse into a ProductResponse.
 */
package com.mireren.cel.service.agents.spendcategory.impl;

import com.mireren.cel.service.agents.RestTemplateHelper;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.common.model.InData;
import com.mireren.cel.service.agents.spendcategory.SpendCategoryAgent;
import com.mireren.cel.service.agents.spendcategory.model.ProductCustomerLinkRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductCustomerLinkResponse;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductResponse;
import com.mireren.cel.service.agents.spendcategory.model.ProductViewResponse;
import com.mireren.cel.service.agents.utils.AgentUtil;
import com.mireren.cel.service.agents.utils.ResponseUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SpendCategoryAgentImpl implements SpendCategoryAgent {
	private final Logger logger = LoggerFactory.getLogger(SpendCategoryAgentImpl.class);

	@Autowired
	RestTemplateHelper restTemplateHelper;
	
	@Value("${wlt.ebs.service.url.spendcategory.view}")
	String spendCategoryViewUrl;

	@Value("${wlt.ebs.service.url.producttype.create}")
	String createProductUrl;

	@Value("${wlt.ebs.service.url.producttype.customer.link}")
	String linkProductCustomerUrl;

	@Override
	public ProductResponse createOrUpdateProduct(ProductRequest productRequest) {
		// This changes the caller's own request object, so the same object carries the reference
		// into the posted body.
		productRequest.setLogReference(AgentUtil.getUUID());
		ProductResponse response = null;
		InData<ProductRequest> in = new InData<ProductRequest>();
		in.setInputParameters(productRequest);
		try {
			response = restTemplateHelper.postForEntity(createProductUrl, in, ProductResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			// A fresh response is built here because the assignment inside the try never
			// completed.
			response = new ProductResponse();
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}

	@Override
	public ProductResponse getProduct(ProductRequest productRequest) {
		productRequest.setLogReference(AgentUtil.getUUID());
		ProductResponse productResponse = new ProductResponse();
		InData<ProductRequest> in = new InData<ProductRequest>();
		in.setInputParameters(productRequest);
		try {
			// The reply has a different shape from ProductResponse, so it is read into
			// ProductViewResponse and copied across.
			ProductViewResponse response = restTemplateHelper.postForEntity(spendCategoryViewUrl, in, ProductViewResponse.class);
			// When the reply holds no product block, the list is left unset while the status
			// fields below are still copied.
			if (response.getProducts() != null)
				productResponse.setProductList(response.getProducts().getOutDataItemList());
			// Carries the remote transaction id, return code and message over to the object handed
			// back to the caller.
			ResponseUtil.populateResponseMessage(response.getTransactionId(), response.getReturnCode(), response.getReturnMessage(), productResponse);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			ResponseUtil.populateResponseMessage(productResponse, e);
		}
		return productResponse;
	}
	
	@Override
	public GenericAgentResponse linkProductWithCustomer(ProductCustomerLinkRequest productCustomerLinkRequest) {
		productCustomerLinkRequest.setLogReference(AgentUtil.getUUID());
		// Built before the call so that, if the post throws, this object still exists to receive
		// the error details.
		ProductCustomerLinkResponse response = new ProductCustomerLinkResponse();
		InData<ProductCustomerLinkRequest> in = new InData<ProductCustomerLinkRequest>();
		in.setInputParameters(productCustomerLinkRequest);
		try {
			response = restTemplateHelper.postForEntity(linkProductCustomerUrl, in, ProductCustomerLinkResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}

}
