/*
 * Exposes batch REST endpoints under /V1/producttype/batch that read product type drafts and EBS
 * requests and write them back. Each handler first resolves a region from the required locale
 * header through ConfigurationService and stores it with ESourceContext.addAttribute before it
 * calls one of the injected services. Service failures are rewrapped as
 * ProductTypeBatchControllerException with their message and error code kept. The
 * @ExceptionHandler methods at the bottom turn exceptions into ResponseDetail bodies: 500 for
 * controller and unexpected errors, 204 for missing resources and 400 for validation errors. Read
 * endpoints return whatever list the service gives, even when it is null or empty.
 */
package com.mireren.cel.spendcategory.producttype.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.controller.AbstractSpendCategoryController;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeBatchControllerException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeResourceNotFoundException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;
import com.mireren.cel.spendcategory.producttype.service.CreateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.UpdateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ViewProductTypeService;
import com.mireren.cel.spendcategory.service.ConfigurationService;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping ( "/V1/producttype/batch" )
public class ProductTypeBatchController extends AbstractSpendCategoryController {

    // Used only by the two /productTypeEbsRequest endpoints, for reading and updating EBS
    // requests.
    @Autowired
    ProductTypeService productTypeService;

    // Called by updateBatchProductType when the parsed draft has no reference id.
    @Autowired
    CreateProductTypeService createProductTypeService;

    // Called by updateBatchProductType when the parsed draft already has a reference id.
    @Autowired
    UpdateProductTypeService updateProductTypeService;

    // Source of the draft lists for all four GET endpoints that return ProductTypeDraft.
    @Autowired
    ViewProductTypeService viewProductTypeService;

    // Maps the locale header to the region id that every handler stores before it does its work.
    @Autowired
    ConfigurationService configurationService;

    private static final Logger LOG = LoggerFactory.getLogger ( ProductTypeBatchController.class );

    // Returns drafts for the given effective date and active flag, exactly as the service returns
    // them. effectiveDate is passed on as a raw string, so any parsing happens in the service; a
    // ParseException, which is declared here, is not caught and falls to the catch-all handler as
    // a 500.
    @RequestMapping ( method = RequestMethod.GET )
    @ResponseStatus ( HttpStatus.OK )
    public List<ProductTypeDraft> getProductTypeByIdAndStatus ( @RequestHeader ( value = "locale" ) Locale locale,
                                                                @RequestParam String effectiveDate , @RequestParam boolean active )
            throws ProductTypeBatchControllerException , ProductTypeResourceNotFoundException , ProductTypeDataAccessException,
            ParseException {

        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        // The region is stored before the service call so that it is in place for the whole of
        // that call.
        ESourceContext.addAttribute ( "region" , regionId );
        LOG.info ( "ProductTypeController :: getProductTypeByStatus :: regionId " + regionId + "effectiveDate" + effectiveDate
                + "active" + active );
        try {
            List<ProductTypeDraft> approvedRecords =
                    viewProductTypeService.getAllProductTypeByIdAndStatus ( effectiveDate , active );
            // A null or empty result is only logged. It is still returned with status 200 and is
            // not turned into a 204.
            if ( approvedRecords == null || approvedRecords.isEmpty () ) {
                LOG.error ( "Product type resource not available for given input" );
            }
            return approvedRecords;
        }
        catch ( ProductTypeServiceException e ) {
            // Keeps the service's message and error code and chains the cause, so the 500 handler
            // can report the same code the service raised.
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
    }

    // The three /for...DraftRecords endpoints differ only in the flag and mode string they pass to
    // getApprovedProductTypeForJob: false with "inactive" here, then true with "active" and true
    // with "update" in the next two.
    @RequestMapping ( value = "/forInActiveDraftRecords" , method = RequestMethod.GET )
    @ResponseStatus ( HttpStatus.OK )
    public List<ProductTypeDraft> getApprovedProductTypeForInActivation ( @RequestHeader ( value = "locale" ) Locale locale,
                                                                          @RequestParam String effectiveDate )
            throws ProductTypeBatchControllerException , ProductTypeResourceNotFoundException , ProductTypeDataAccessException,
            ParseException {

        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        ESourceContext.addAttribute ( "region" , regionId );
        LOG.info ( "ProductTypeController :: getApprovedProductTypeForInActivation :: regionId " + regionId + "effectiveDate"
                + effectiveDate );
        try {
            List<ProductTypeDraft> approvedRecords =
                    viewProductTypeService.getApprovedProductTypeForJob ( effectiveDate , false , "inactive" );
            if ( approvedRecords == null || approvedRecords.isEmpty () ) {
                LOG.error ( "Product type resource not available for given input" );
            }
            return approvedRecords;
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
    }

    // Same flow as the inactivation endpoint, but it passes true and "active".
    @RequestMapping ( value = "/forActiveDraftRecords" , method = RequestMethod.GET )
    @ResponseStatus ( HttpStatus.OK )
    public List<ProductTypeDraft> getApprovedProductTypeForActivation ( @RequestHeader ( value = "locale" ) Locale locale,
                                                                        @RequestParam String effectiveDate )
            throws ProductTypeBatchControllerException , ProductTypeResourceNotFoundException , ProductTypeDataAccessException,
            ParseException {

        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        ESourceContext.addAttribute ( "region" , regionId );
        LOG.info ( "ProductTypeController :: getApprovedProductTypeForActivation :: regionId " + regionId + "effectiveDate"
                + effectiveDate );
        try {
            List<ProductTypeDraft> approvedRecords =
                    viewProductTypeService.getApprovedProductTypeForJob ( effectiveDate , true , "active" );
            if ( approvedRecords == null || approvedRecords.isEmpty () ) {
                LOG.error ( "Product type resource not available for given input" );
            }
            return approvedRecords;
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
    }

    // Same flow again, but it passes true and "update". The flag is true here as in the activation
    // endpoint, so only the mode string tells the two calls apart.
    @RequestMapping ( value = "/forUpdateDraftRecords" , method = RequestMethod.GET )
    @ResponseStatus ( HttpStatus.OK )
    public List<ProductTypeDraft> getApprovedProductTypeForUpdate ( @RequestHeader ( value = "locale" ) Locale locale,
                                                                    @RequestParam String effectiveDate )
            throws ProductTypeBatchControllerException , ProductTypeResourceNotFoundException , ProductTypeDataAccessException,
            ParseException {

        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        ESourceContext.addAttribute ( "region" , regionId );
        LOG.info ( "ProductTypeController :: getApprovedProductTypeForUpdate :: regionId " + regionId + "effectiveDate"
                + effectiveDate );
        try {
            List<ProductTypeDraft> approvedRecords =
                    viewProductTypeService.getApprovedProductTypeForJob ( effectiveDate , true , "update" );
            if ( approvedRecords == null || approvedRecords.isEmpty () ) {
                LOG.error ( "Product type resource not available for given input" );
            }
            return approvedRecords;
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
    }

    // Create-or-update entry point: the raw JSON body is checked, parsed into a ProductTypeDraft
    // and routed by its reference id. For example, a body whose productTypeReferenceId is missing,
    // empty or only spaces goes to createProductTypeService, while a body with "PT-1" goes to
    // updateProductTypeService. Nothing is returned, so success is a bare 200.
    @RequestMapping ( method = RequestMethod.PUT )
    @ResponseStatus ( HttpStatus.OK )
    public void updateBatchProductType ( @RequestHeader ( value = "locale" ) Locale locale, @RequestBody String productTypeObject )
            throws ProductTypeBatchControllerException , ProductTypeValidationException , ProductTypeResourceNotFoundException {

        // This instance is either replaced by the parsed draft or never used.
        ProductTypeDraft productTypeDraft = new ProductTypeDraft ();
        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        ESourceContext.addAttribute ( "region" , regionId );

        // A fresh ObjectMapper is built on each request with default settings, separate from any
        // mapper bean Spring uses for other bodies.
        ObjectMapper mapper = new ObjectMapper ();
        try {
            // An empty or whitespace-only body is rejected with code sc10101; when this exception
            // leaves the method, the 204 handler below answers it.
            if ( !StringUtils.hasText ( productTypeObject ) ) {
                throw new ProductTypeResourceNotFoundException ( "Product type resource not available for given input" , "sc10101" );
            }

            productTypeDraft = mapper.readValue ( productTypeObject , ProductTypeDraft.class );
            // hasText treats null, empty and whitespace-only ids alike, so all three lead to a
            // create.
            if ( !StringUtils.hasText ( productTypeDraft.getProductTypeReferenceId () ) ) {
                createProductTypeService.createProductType ( productTypeDraft );
            }
            else {
                updateProductTypeService.updateProductType ( productTypeDraft );
            }
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
        catch ( IOException e ) {
            // Jackson's parse and mapping errors are IOExceptions. They are wrapped here without
            // an error code, so the 500 response gets no code from this point.
            throw new ProductTypeBatchControllerException ( e.getMessage () , e );
        }
    }

    // batchProcessedStatus is bound from the query string as a single char. The service receives
    // the status first and the date second, the reverse of the parameter order here.
    @RequestMapping ( value = "/productTypeEbsRequest" , method = RequestMethod.GET )
    @ResponseStatus ( HttpStatus.OK )
    public List<ProductTypeEbsRequest> getProductTypeEbsRequests ( @RequestHeader ( value = "locale" ) Locale locale,
                                                                   @RequestParam String effectiveDate , @RequestParam char batchProcessedStatus )
            throws ProductTypeBatchControllerException , ProductTypeDataAccessException {

        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        LOG.info ( "regionId: " + regionId + " effectiveDate:" + effectiveDate + " batchProcessedStatus:" + batchProcessedStatus );
        ESourceContext.addAttribute ( "region" , regionId );

        List<ProductTypeEbsRequest> productTypeEbsRequestList = null;
        try {
            productTypeEbsRequestList = productTypeService
                    .findAllProductTypeEbsRequestByProcessedStatus ( batchProcessedStatus , effectiveDate );
            // As with the draft endpoints, an empty or null list is only logged and is still
            // returned with 200.
            if ( productTypeEbsRequestList == null || productTypeEbsRequestList.isEmpty () ) {
                LOG.error ( "productType Ebs Request not available for given input" );
            }
            return productTypeEbsRequestList;
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
    }

    // Follows the pattern of updateBatchProductType but without branching: the body is parsed into
    // a ProductTypeEbsRequest and always passed to updateProductTypeEbsRequest. A blank body gets
    // code sc10147 instead of sc10101.
    @RequestMapping ( value = "/productTypeEbsRequest" , method = RequestMethod.PUT )
    @ResponseStatus ( HttpStatus.OK )
    public void updateProductTypeEbsRequest ( @RequestHeader ( value = "locale" ) Locale locale,
                                              @RequestBody String productTypeEbsRequestObject )
            throws ProductTypeBatchControllerException , ProductTypeResourceNotFoundException {

        ProductTypeEbsRequest productTypeEbsRequest = new ProductTypeEbsRequest ();
        //Fetch region information for locale
        String regionId = configurationService.getRegionForLocale ( locale );
        ESourceContext.addAttribute ( "region" , regionId );

        ObjectMapper mapper = new ObjectMapper ();
        try {
            if ( !StringUtils.hasText ( productTypeEbsRequestObject ) ) {
                throw new ProductTypeResourceNotFoundException ( "Product type EBS request object not available for given input" ,
                        "sc10147" );
            }

            productTypeEbsRequest = mapper.readValue ( productTypeEbsRequestObject , ProductTypeEbsRequest.class );
            productTypeService.updateProductTypeEbsRequest ( productTypeEbsRequest );
        }
        catch ( ProductTypeServiceException e ) {
            throw new ProductTypeBatchControllerException ( e.getMessage () , e.getErrorCode () , e );
        }
        catch ( IOException e ) {
            // Parse failures are wrapped without an error code, as in updateBatchProductType.
            throw new ProductTypeBatchControllerException ( e.getMessage () , e );
        }
    }

    // Spring picks the handler whose exception type is closest to the thrown one, so this handler
    // wins over the Exception handler for wrapped service and parse failures. It returns the code
    // kept from the service.
    @ExceptionHandler ( ProductTypeBatchControllerException.class )
    @ResponseStatus ( HttpStatus.INTERNAL_SERVER_ERROR )
    public ResponseDetail exceptionHandler ( ProductTypeBatchControllerException ex ) {
        LOG.error ( "ExceptionHandler " + ex.getMessage () );
        return getErrorResponse ( HttpStatus.INTERNAL_SERVER_ERROR.value () , ex.getMessage () , ex.getErrorCode () );
    }

    // Handles the blank-body rejections with codes sc10101 and sc10147, and any other not-found
    // exception raised by the services, answering with status 204.
    @ExceptionHandler ( ProductTypeResourceNotFoundException.class )
    @ResponseStatus ( HttpStatus.NO_CONTENT )
    public ResponseDetail exceptionHandler ( ProductTypeResourceNotFoundException ex ) {
        LOG.error ( "ExceptionHandler " + ex.getMessage () );
        return getErrorResponse ( HttpStatus.NO_CONTENT.value () , ex.getMessage () , ex.getErrorCode () );
    }

    // Catch-all for anything without a more specific handler, including ParseException and runtime
    // errors. It uses the two-argument getErrorResponse, so no error code is reported.
    @ExceptionHandler ( Exception.class )
    @ResponseStatus ( HttpStatus.INTERNAL_SERVER_ERROR )
    public ResponseDetail exceptionHandler ( Exception ex ) {
        LOG.error ( "ExceptionHandler " + ex.getMessage () );
        return getErrorResponse ( HttpStatus.INTERNAL_SERVER_ERROR.value () , ex.getMessage () );
    }

    // Answers 400 and puts the exception's validation error list in the body in place of an error
    // code; that list may be null.
    @ExceptionHandler ( ProductTypeValidationException.class )
    @ResponseStatus ( HttpStatus.BAD_REQUEST )
    public ResponseDetail exceptionHandler ( ProductTypeValidationException ex ) {
        LOG.error ( "ExceptionHandler " + ex.getMessage () );
        return getErrorResponse ( HttpStatus.BAD_REQUEST.value () , ex.getMessage () , ex.getValidationErrors () );
    }
}
