/*
 * Exposes HTTP endpoints for a batch process over approved spend category drafts. The GET
 * endpoints pass the effective date, and for three of them a fixed active flag and mode string, to
 * ViewSpendCategoryService and return the draft list. The PUT endpoint turns a JSON draft into a
 * created or updated SpendCategory. Service failures are rewrapped as
 * SpendCategoryBatchControllerException, which the more specific handler turns into a 500
 * ResponseDetail localized by error code. Any other exception reaches the generic 500 handler with
 * its raw message. Only the activation endpoint reads the required locale header, deriving a
 * region from it.
 */
package com.mireren.cel.spendcategory.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryBatchControllerException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.service.ConfigurationService;
import com.mireren.cel.spendcategory.service.CreateSpendCategoryService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.service.UpdateSpendCategoryService;
import com.mireren.cel.spendcategory.service.ViewSpendCategoryService;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SpendCategoryBatchController extends AbstractSpendCategoryController {
    private static final Logger LOG =
            LoggerFactory.getLogger(SpendCategoryBatchController.class);

    @Autowired
    SpendCategoryService spendCategoryService;

    @Autowired
    ConfigurationService configurationService;

    @Autowired
    CreateSpendCategoryService createSpendCategoryService;

    @Autowired
    UpdateSpendCategoryService updateSpendCategoryService;

    @Autowired
    ViewSpendCategoryService viewSpendCategoryService;



    /**
     * Get the approved spend categories by effective date and active flag.
     *
     * @param locale locale.
     * @return spend category list.
     */
    @RequestMapping(value = "spendcategories/batch", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    public List<SpendCategoryDraft> getApprovedSpendCategory(@RequestHeader(value = "locale") Locale locale,
                                                             @RequestParam String effectiveDate,
                                                             @RequestParam boolean active)
            throws SpendCategoryBatchControllerException, SpendCategoryServiceException, SpendCategoryValidationException {
        // Spring rejects the request before this point if the locale header is missing, because
        // the header is required.
        LOG.info("getSpendCategorybyStatus :: effectiveDate: " + effectiveDate + " active: " + active);
        try {
            // The effective date goes to the service as the raw query string. The active flag
            // comes straight from the request here, unlike the fixed flags used by the job
            // endpoints below.
            List<SpendCategoryDraft> spendCategoryDraftList = viewSpendCategoryService.getApprovedSpendCategory(effectiveDate, active);
            // An empty or null result is only logged. The list, or null, is still returned with
            // status 200, so callers must treat "nothing found" as a normal reply.
            if (spendCategoryDraftList == null || spendCategoryDraftList.isEmpty()){
                LOG.error("getSpendCategorybyStatus :: spendCategoryDraft are not available");

            }
            return spendCategoryDraftList;
        } catch (SpendCategoryServiceException e) {
            // Keeps the service's message and error code so that the specific handler below can
            // localize the reply by that code.
            throw new SpendCategoryBatchControllerException(e.getErrorMessage(), e.getErrorCode(), e);
        }
    }

    /**
     * Get the approved spend categories which need activation.
     *
     * @param locale locale.
     * @return spend category list.
     */
    @RequestMapping(value = "spendcategories/batch/forActiveDraftRecords", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    public List<SpendCategoryDraft> getApprovedSpendCategoryForActivation(@RequestHeader(value = "locale") Locale locale,
                                                                          @RequestParam String effectiveDate)
            throws SpendCategoryBatchControllerException, SpendCategoryServiceException, SpendCategoryValidationException {
        // The region is resolved from the locale header and stored in ESourceContext under
        // "region" before the service call, so it is in place while the lookup runs.
        String regionId = configurationService.getRegionForLocale(locale);
        ESourceContext.addAttribute("region", regionId);
        LOG.info("getApprovedSpendCategoryForActivation :: regionId: "+ regionId+ " effectiveDate: " + effectiveDate);
        try {
            // Activation job lookup: active flag true with mode "active".
            List<SpendCategoryDraft> spendCategoryDraftList = viewSpendCategoryService.getApprovedSpendCategoryForJob(effectiveDate, true, "active");
            if (spendCategoryDraftList == null || spendCategoryDraftList.isEmpty()){
                LOG.error("getApprovedSpendCategoryForActivation :: spendCategoryDraft are not available");

            }
            return spendCategoryDraftList;
        } catch (SpendCategoryServiceException e) {
            throw new SpendCategoryBatchControllerException(e.getErrorMessage(), e.getErrorCode(), e);
        }
    }

    /**
     * Get the approved spend categories which need updating.
     *
     * @param locale locale.
     * @return spend category list.
     */
    @RequestMapping(value = "spendcategories/batch/forUpdateDraftRecords", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    public List<SpendCategoryDraft> getApprovedSpendCategoryForUpdate(@RequestHeader(value = "locale") Locale locale,
                                                                      @RequestParam String effectiveDate)
            throws SpendCategoryBatchControllerException, SpendCategoryServiceException, SpendCategoryValidationException {
        LOG.info("getApprovedSpendCategoryForUpdate ::  effectiveDate: " + effectiveDate );
        try {
            // Update job lookup: active flag true with mode "update". This endpoint sets no region
            // attribute, unlike the activation endpoint.
            List<SpendCategoryDraft> spendCategoryDraftList = viewSpendCategoryService.getApprovedSpendCategoryForJob(effectiveDate, true, "update");
            if (spendCategoryDraftList == null || spendCategoryDraftList.isEmpty()){
                LOG.error("getApprovedSpendCategoryForUpdate :: spendCategoryDraft are not available");

            }
            return spendCategoryDraftList;
        } catch (SpendCategoryServiceException e) {
            throw new SpendCategoryBatchControllerException(e.getErrorMessage(), e.getErrorCode(), e);
        }
    }

    /**
     * Get the approved spend categories which need to be made inactive.
     *
     * @param locale locale.
     * @return spend category list.
     */
    @RequestMapping(value = "spendcategories/batch/forInActiveDraftRecords", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    public List<SpendCategoryDraft> getApprovedSpendCategoryForInActivation(@RequestHeader(value = "locale") Locale locale,
                                                                            @RequestParam String effectiveDate)
            throws SpendCategoryBatchControllerException, SpendCategoryServiceException, SpendCategoryValidationException {
        LOG.info("getApprovedSpendCategoryForInActivation ::  effectiveDate: " + effectiveDate );
        try {
            // Inactivation job lookup: active flag false with mode "inactive".
            List<SpendCategoryDraft> spendCategoryDraftList = viewSpendCategoryService.getApprovedSpendCategoryForJob(effectiveDate, false, "inactive");
            if (spendCategoryDraftList == null || spendCategoryDraftList.isEmpty()){
                LOG.error("getApprovedSpendCategoryForInActivation :: spendCategoryDraft are not available");

            }
            return spendCategoryDraftList;
        } catch (SpendCategoryServiceException e) {
            // Same wrapping as the other lookups, so the error code drives the localized reply.
            throw new SpendCategoryBatchControllerException(e.getErrorMessage(),  e.getErrorCode(),  e);
        }
    }



    /**
     * Create or update a spend category from a drafted change.
     *
     * @param locale locale
     * @return SpendCategory
     * @throws SpendCategoryBatchControllerException spend category batch controller exception
     */
    @RequestMapping(value = "spendcategories/batch", method = RequestMethod.PUT)
    public SpendCategory updateSpendCategory(@RequestHeader(value = "locale") Locale locale, @RequestBody String spendCategoryObject)
            throws SpendCategoryBatchControllerException, SpendCategoryValidationException, ParseException {
        // The whole raw request body is written to the info log before parsing.
        LOG.info("spendCategoryObject" + spendCategoryObject);
        // A fresh ObjectMapper with default settings is used rather than Spring's configured one.
        // Parse failures, such as an unknown property under the default settings, surface as
        // IOException.
        ObjectMapper mapper = new ObjectMapper();
        SpendCategory spendCategory =null;
        try {
            SpendCategoryDraft spendCategoryDraft = mapper.readValue(spendCategoryObject, SpendCategoryDraft.class);
            // The reference id chooses the path. For example, a draft whose
            // spendCategoryReferenceId is null goes to createSpendCategory, while one with id 42
            // goes to updateSpendCategory.
            if(null == spendCategoryDraft.getSpendCategoryReferenceId()){
                spendCategory = createSpendCategoryService.createSpendCategory(spendCategoryDraft);
            }else{
                spendCategory = updateSpendCategoryService.updateSpendCategory(spendCategoryDraft);
            }
            LOG.info("spendCategory " + spendCategory);
        } catch (SpendCategoryServiceException e) {
            throw new SpendCategoryBatchControllerException(e.getErrorMessage(), e.getErrorCode(), e);
        } catch (IOException e) {
            // Parse errors are wrapped without an error code, so the specific handler skips
            // message lookup and returns the Jackson message as is.
            throw new SpendCategoryBatchControllerException(e.getMessage(), e);
        }
        // Every path that reaches this line has assigned the result from create or update.
        // Failures leave by throwing.
        return spendCategory;
    }



    /* Exception Handlers */

    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    protected ResponseDetail exceptionHandler(Exception ex) {
        // Catches everything not matched by the more specific handler below, such as
        // SpendCategoryValidationException or ParseException. It replies 500 with the raw
        // exception message and no application code.
        LOG.error("ExceptionHandler " + ex.getMessage());
        return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage());
    }

    /**
     * Spring prefers this handler over the Exception one for this type because it is the closer
     * match.
     */
    @ExceptionHandler(SpendCategoryBatchControllerException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResponseDetail exceptionHandler(SpendCategoryBatchControllerException ex) {
        LOG.error("exceptionHandler message" + ex.getMessage());
        // Passes the wrapped error code to the base class, which swaps in the localized message
        // when that code is non-empty.
        return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage(), ex.getErrorCode());
    }

}
