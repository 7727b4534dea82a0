/*
 * Serves as the single entry point for product type operations and passes each call to one of
 * several specialised services: drafts and updates, views and roll-out dates, exports, draft
 * discarding, and EBS request handling. Only ID generation has logic of its own here; it builds
 * new product type IDs from a named sequence and the current date. The EBS batch read passes
 * through to a service that also marks the fetched rows as processed, so that call changes stored
 * state even though its name suggests only a read.
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;
import com.mireren.cel.spendcategory.producttype.service.CreateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.DiscardDraftService;
import com.mireren.cel.spendcategory.producttype.service.ExportProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsRequestService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.UpdateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ViewProductTypeService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class ProductTypeServiceImpl is a implementation class where
 * ProductTypeService interface is implemented.
 */

@Service
public class ProductTypeServiceImpl implements ProductTypeService {

    /** The view product type service. */
    @Autowired
    private ViewProductTypeService viewProductTypeService;

    /** The update product type service. */
    @Autowired
    UpdateProductTypeService updateProductTypeService;

    /** The create product type service. */
    @Autowired
    CreateProductTypeService createProductTypeService;

    /** The export product type service. */
    @Autowired
    private ExportProductTypeService exportProductTypeService;

    /** The sequence generator utility. */
    @Autowired
    private SequenceGeneratorUtil sequenceGeneratorUtility;

    /** The discard draft service. */
    @Autowired
    private DiscardDraftService discardDraftService;

    /** The product type ebs request service. */
    @Autowired
    private ProductTypeEbsRequestService productTypeEbsRequestService;

    /** The Constant LOG. */
    private static final Logger LOG =
            LoggerFactory.getLogger(ProductTypeServiceImpl.class);

    /**
     * Works on the draft record and can raise validation errors, unlike updateProductType below,
     * which declares only service exceptions.
     */
    @Override
    public void updateProductTypeDraft(
            final ProductTypeDraft productTypeDraft)
            throws ProductTypeServiceException,
            ProductTypeValidationException {
        updateProductTypeService.updateProductTypeDraft(productTypeDraft);
    }

    @Override
    public void updateProductType(final ProductType productType)
            throws ProductTypeServiceException {
        // Edits to a live product type go to the active-version update path, not the draft path.
        updateProductTypeService.updateProductTypeForActiveVersion(productType);
    }

    @Override
    public List<ProductDetail> getAllProductType(final String spendCategoryId)
            throws ProductTypeServiceException {
        // The view service gives the list of product details under a single spend category.
        return viewProductTypeService.getAllProductType(spendCategoryId);
    }

    @Override
    public ProductDetail getProductTypeById(final String productTypeId)
            throws ProductTypeServiceException {
        return viewProductTypeService.getProductTypeById(productTypeId);
    }

    /**
     * Creates a draft rather than a live product type; the owning spend category ID is passed
     * separately from the draft body.
     */
    @Override
    public ProductTypeDraft createProductType(final String spendCategoryId,
            final ProductTypeDraft productDraft)
            throws ProductTypeServiceException,
            ProductTypeValidationException {
        return createProductTypeService.createProductTypeDraft(spendCategoryId,
                productDraft);
    }

    /**
     * Each export is keyed by one product type ID, while the plural exports below are keyed by a
     * spend category ID.
     */
    @Override
    public ExportDto exportSpecificProductTypeAsExcel(final String productTypeId)
            throws ProductTypeServiceException {
        return exportProductTypeService.exportSpecificProductTypeAsExcel(productTypeId);
    }

    @Override
    public ExportDto exportSpecificProductTypeAsCSV(final String productTypeId)
            throws ProductTypeServiceException {
        return exportProductTypeService.exportSpecificProductTypeAsCSV(productTypeId);
    }

    @Override
    public ExportDto exportProductTypesAsExcel(final String spendCategoryId)
            throws ProductTypeServiceException {
        return exportProductTypeService.exportProductTypesAsExcel(spendCategoryId);
    }

    @Override
    public ExportDto exportProductTypesAsCSV(final String spendCategoryId)
            throws ProductTypeServiceException {
        return exportProductTypeService.exportProductTypesAsCSV(spendCategoryId);
    }

    /**
     * The integer approval status is passed through unchanged; its meaning is set by the update
     * service.
     */
    @Override
    public ProductTypeDraft updateProductTypeDraftByStatus(
            final String productTypeId,
            final int approvalStatus)
            throws ProductTypeServiceException {
        return updateProductTypeService
                .updateProductTypeServiceByStatus(productTypeId,
                        approvalStatus);
    }

    /**
     * Generate product type id.
     *
     * @return the string productType id
     */
    @Override
    public String generateProductTypeId() {
        // The log text names another class, but the message is emitted from this method.
        LOG.info("CreateProductTypeServiceImpl :: generateProductTypeId() :: generating productType Id");
        // The formatter is created on each call because SimpleDateFormat instances are not
        // thread-safe and this bean is shared between requests. The formatter uses the JVM's
        // default time zone to pick the date.
        final SimpleDateFormat sdf =
                new SimpleDateFormat("ddMMyy");
        final Timestamp timestamp =
                new Timestamp(System.currentTimeMillis());
        // Each call takes the next value of the ProductDraftSequence sequence, so generating an ID
        // and then not using it still uses up a number.
        final Integer id =
                sequenceGeneratorUtility.getNextSequence("ProductDraftSequence",
                        true);
        // The sequence number has no padding, so IDs vary in length. For example, sequence value
        // 42 gives PR42 followed by the six digits of day, month and two-digit year.
        return "PR".concat(id.toString().concat(
                sdf.format(timestamp)));
    }

    /**
     * Callers must also handle ProductTypeDataAccessException, which this method declares and lets
     * pass through unwrapped.
     */
    @Override
    public void discardProductTypeDraft(final String productTypeId)
            throws ProductTypeDataAccessException,
            ProductTypeServiceException {
        discardDraftService.discardProductTypeDraft(productTypeId);
    }

    /**
     * Roll-out dates for a single product type; the method below gives the same aggregation for a
     * whole spend category.
     */
    @Override
    public ProductTypeAggregationDto getFutureRoleOutDates(
            String productTypeId) throws ProductTypeServiceException {
        return viewProductTypeService.getFutureRoleOutDates(productTypeId);
    }

    @Override
    public ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(
            String spendCategoryId) throws ProductTypeServiceException {
        return viewProductTypeService.getRoleOutDatesForSpendCategoryId(spendCategoryId);
    }

    /**
     * The view service returns drafts under one spend category, filtered by the given approval
     * status.
     */
    @Override
    public List<ProductTypeDraft> getAllDraftBySpendCategoryId(
            String spendCategoryId, int approvalStatus)
            throws ProductTypeServiceException {
        return viewProductTypeService.getAllDraftBySpendCategoryId(spendCategoryId,
                approvalStatus);
    }

    /**
     * This is not a plain read: the EBS request service marks rows as processed after fetching
     * them, so a repeat call with the same arguments can return different rows.
     */
    @Override
    public List<ProductTypeEbsRequest> findAllProductTypeEbsRequestByProcessedStatus(
            final char batchProcessedStatus, final String effectiveDate)
            throws ProductTypeServiceException {
        return productTypeEbsRequestService
                .findAllProductTypeEbsRequestByProcessedStatus(batchProcessedStatus,
                        effectiveDate);
    }

    /**
     * Despite its name, this sends the row to EBS through the agent and records SUCCESS or FAILURE
     * on it.
     */
    @Override
    public void updateProductTypeEbsRequest(
            final ProductTypeEbsRequest productTypeEbsRequest)
            throws ProductTypeServiceException {
        productTypeEbsRequestService.updateProductTypeEbsRequest(productTypeEbsRequest);

    }

    @Override
    public List<ProductType> getProductTypes(List<String> productTypeIds)
            throws ProductTypeServiceException {
        // The view service receives the whole list of product type IDs in one call.
        return viewProductTypeService.getProductTypes(productTypeIds);
    }

}
