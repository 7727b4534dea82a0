/*
 * Sends one stored product type request to EBS through SpendCategoryAgent and records the outcome
 * on that request row. The row's fields are copied into a ProductRequest, with a disable date
 * added only for inactive products. The response code is compared with the configured success
 * code, and the row's EBS status is then set to SUCCESS or FAILURE through
 * ProductTypeEbsRequestService.
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.service.agents.spendcategory.SpendCategoryAgent;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductResponse;
import com.mireren.cel.spendcategory.entity.EbsRequestStatus;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsAgent;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsRequestService;
import com.mireren.cel.spendcategory.util.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ProductTypeEbsAgentImpl implements ProductTypeEbsAgent {

    private static final Logger LOG = LoggerFactory.getLogger(ProductTypeEbsAgentImpl.class);

    @Autowired
    private SpendCategoryAgent spendCategoryAgent;

    @Autowired
    private ProductTypeEbsRequestService productTypeEbsRequestService;
    
    
    /**
     * Injected from the wlt.ebs.service.success.code property; a response counts as successful
     * only when its return code equals this string exactly.
     */
    @Value("${wlt.ebs.service.success.code}")
	String ebsServiceSuccessCode;
    

    /**
     * invoke EBS Agent service to create or update product.
     * 
     * @param productTypeEbsRequest
     * @throws ProductTypeServiceException
     */
    @Override
    public void createOrUpdateProductToEBS(final ProductTypeEbsRequest productTypeEbsRequest)
            throws ProductTypeServiceException {
        try {
            ProductRequest productRequest = new ProductRequest();
            productRequest.setProductType(productTypeEbsRequest.getProductType());
            productRequest.setProductName(productTypeEbsRequest.getProductName());
            // EBS receives the spend category's EBS reference name here, not its display name.
            productRequest.setSpendCategoryName(productTypeEbsRequest.getSpendCategoryEbsReferenceName());
            productRequest.setProductDescription(productTypeEbsRequest.getProductDescription());
            // Only inactive products carry a disable date, formatted as two-digit day, abbreviated
            // month and four-digit year; for any other status the field stays unset.
            if (productTypeEbsRequest.getStatus() == Status.INACTIVE.getCode()) {
            productRequest.setDisableDate(DateUtil.formatDate(productTypeEbsRequest.getEffectiveEndDate(),"dd-MMM-yyyy"));
            }
            productRequest.setLogUser(productTypeEbsRequest.getLogUser());
            productRequest.setLosUserContext(productTypeEbsRequest.getLosUserContext());
            // If this call throws, control jumps straight to the catch below, so no SUCCESS or
            // FAILURE status is written for the row.
            ProductResponse productResponse = spendCategoryAgent.createOrUpdateProduct(productRequest);
            LOG.info("productResponse Return Code : " + productResponse.getReturnCode());
            LOG.info("productResponse Return message : " + productResponse.getReturnMessage());
            LOG.info("productResponse TransactionId :" + productResponse.getTransactionId());
            // Calling equals on the configured code means a null return code is treated as a
            // failure rather than raising a NullPointerException.
            if (!ebsServiceSuccessCode.equals(productResponse.getReturnCode())) 
            {
                // The FAILURE status is saved before the exception is thrown, so the row records
                // the outcome even though the caller gets an error.
                productTypeEbsRequestService.updateProductTypeEbsUpdatedStatus(productTypeEbsRequest.getId(),
                        EbsRequestStatus.FAILURE.getValue());
                LOG.error("Error in create EBS product Create request");
              throw new ProductTypeServiceException(productResponse.getReturnMessage(), "sc10142");
              }
            productTypeEbsRequestService.updateProductTypeEbsUpdatedStatus(productTypeEbsRequest.getId(),
                    EbsRequestStatus.SUCCESS.getValue());
        } catch (Exception e) {
            // Every exception raised in the block ends up here, including the failure thrown
            // above, and is rethrown with code sc10146 and the original cause attached.
            LOG.error("Error in create EBS product Create request", e);
            throw new ProductTypeServiceException(e.getMessage(), "sc10146", e);
        }
    }
}
