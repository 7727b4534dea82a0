/*
 * Stores product type changes as pending EBS request rows and serves them to a batch process. A
 * save copies the product type's name, description, status and end date, plus its spend category's
 * name, EBS reference name and type, into a new row whose batch flag is NO. A batch read fetches
 * rows by processed flag and optional start date, then asks the repository to mark rows for that
 * date as processed. Sending one row is delegated to ProductTypeEbsAgent, which calls back into
 * this service to record success or failure, so the two beans depend on each other. Repository
 * failures are rethrown as ProductTypeServiceException.
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.BatchStatus;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeEbsRequestRepository;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsAgent;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsRequestService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.util.DateUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ProductTypeEbsRequestServiceImpl implements ProductTypeEbsRequestService {

    @Autowired
    private ProductTypeEbsRequestRepository productTypeEbsRequestRepository;

    @Autowired
    private ProductTypeEbsAgent productTypeEbsAgent;

    @Autowired
    private SpendCategoryService spendCategoryService;
    
    /**
     * Injected from wlt.ebs.service.username and stamped as the log user on every saved request;
     * the agent later forwards it to EBS.
     */
    @Value("${wlt.ebs.service.username}")
	String ebsLoginName;

    private static final Logger LOG = LoggerFactory.getLogger(ProductTypeEbsRequestServiceImpl.class);

    /**
     * save product type details in db for EBS request
     * 
     * @param productType
     * @return saveProductTypeEbsRequest
     * @throws ProductTypeServiceException
     */
    @Override
    public ProductTypeEbsRequest saveProductTypeEbsRequest(final ProductType productType) throws ProductTypeServiceException {
        ProductTypeEbsRequest productTypeEbsRequestObj = null;
        try {
            ProductTypeEbsRequest productTypeEbsRequest = new ProductTypeEbsRequest();
            // The region comes from the ESourceContext attribute named region and is saved as the
            // row's region ID.
            final String region = ESourceContext.getAttribute("region");
            SpendCategoryDto spendCategory = null;

            // The spend category lookup has its own catch because the outer catch handles only
            // ProductTypeDataAccessException.
            try {
                spendCategory = spendCategoryService.getSpendCategoryDetailsById(productType.getSpendCategoryId());
            } catch (SpendCategoryServiceException e) {
                LOG.error("SpendCategoryServiceException", e);
                throw new ProductTypeServiceException(e);
            }

            productTypeEbsRequest.setProductName(productType.getName());
            productTypeEbsRequest.setProductDescription(productType.getDescription());
            productTypeEbsRequest.setSpendCategoryName(spendCategory.getSpendCategoryName());
            productTypeEbsRequest.setSpendCategoryEbsReferenceName(spendCategory.getEbsRefName());
            // The product type value sent to EBS is taken from the spend category's type, not from
            // the product type.
            productTypeEbsRequest.setProductType(spendCategory.getType());
            productTypeEbsRequest.setRegionId(region);
            productTypeEbsRequest.setStatus(productType.getStatus());
            // The effective date is the save time in epoch milliseconds, while the created date
            // below is a separate Date taken a moment later.
            productTypeEbsRequest.setEffectiveDateInMilliSeconds(new Date().getTime());
            // New rows start with batch flag NO; the batch read below later asks the repository to
            // set YES.
            productTypeEbsRequest.setBatchProcessedStatus(BatchStatus.NO.getValue());
            productTypeEbsRequest.setEffectiveEndDate(productType.getEffectiveEndDate());
            productTypeEbsRequest.setLogUser(ebsLoginName);
            // Every request gets the fixed user context CEL_UK, whatever region was read above.
            productTypeEbsRequest.setLosUserContext("CEL_UK");
            productTypeEbsRequest.setCreatedDate(new Date());
            
            if(productType.getStatus() == Status.INACTIVE.getCode())
            {
                productTypeEbsRequest.setEffectiveEndDate(productType.getEffectiveEndDate());
            }
            
            // The method returns the entity produced by the repository save, not the object built
            // above.
            productTypeEbsRequestObj = productTypeEbsRequestRepository.saveProductTypeEbsRequest(productTypeEbsRequest);

        } catch (ProductTypeDataAccessException e) {
            LOG.error("ProductTypeDataAccessException", e);
            throw new ProductTypeServiceException(e);
        }
        return productTypeEbsRequestObj;
    }

    @Override
    public List<ProductTypeEbsRequest> findAllProductTypeEbsRequestByProcessedStatus(final char batchProcessedStatus,
            final String effectiveDate) throws ProductTypeServiceException {

        List<ProductTypeEbsRequest> productTypeEbsRequestList = null;
        Date fromDate = null;
        try {
            // A null effectiveDate leaves fromDate null, and that null is passed to both
            // repository calls below.
            if(effectiveDate != null){
                // A string that does not match the pattern raises ParseException, which is caught
                // below and rethrown as ProductTypeServiceException.
                fromDate = DateUtil.formatDate(effectiveDate, "yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            productTypeEbsRequestList = productTypeEbsRequestRepository.findAllProductTypeEbsRequestByProcessedStatus(batchProcessedStatus, fromDate);
            // The rows are read before the mark step, and the mark step is keyed by fromDate
            // rather than by the IDs just fetched. Calling this read therefore changes stored
            // state.
            updateProductTypeEbsBatchProcessedStatus(BatchStatus.YES.getValue(), fromDate);
        } catch (ProductTypeDataAccessException | ParseException e) {
            LOG.error("ProductTypeDataAccessException", e);
            throw new ProductTypeServiceException(e);
        }
        return productTypeEbsRequestList;
    }

    @Override
    public void updateProductTypeEbsBatchProcessedStatus(char batchProcessedStatus, Date effectiveDate)
            throws ProductTypeServiceException {
        try {
            productTypeEbsRequestRepository.updateProductTypeEbsBatchProcessedStatus(batchProcessedStatus, effectiveDate);
        } catch (ProductTypeDataAccessException e) {
            LOG.error("ProductTypeDataAccessException", e);
            throw new ProductTypeServiceException(e);
        }
    }

    @Override
    public void updateProductTypeEbsUpdatedStatus(String id, String ebsUpdatedStatus) throws ProductTypeServiceException {
        try {
            productTypeEbsRequestRepository.updateProductTypeEbsUpdatedStatus(id, ebsUpdatedStatus);
        } catch (ProductTypeDataAccessException e) {
            LOG.error("ProductTypeDataAccessException", e);
            throw new ProductTypeServiceException(e);
        }
    }

    @Override
    public void updateProductTypeEbsRequest(final ProductTypeEbsRequest productTypeEbsRequest) throws ProductTypeServiceException {
        // The agent performs the EBS call and then records SUCCESS or FAILURE back through
        // updateProductTypeEbsUpdatedStatus on this service.
        productTypeEbsAgent.createOrUpdateProductToEBS(productTypeEbsRequest);
    }
}
