/*
 * Exposes the approval workflow over REST under /V1/spendcategories/approval. POST stores a
 * comment document, PUT amends one by domain id, GET reads one by domain id, and /approvalAction
 * passes a SpendCategoryApprovalDto on. Each handler forwards its body or parameters to
 * ApprovalWorkflowService and rewraps any ApprovalWorkflowServiceException as
 * ApprovalWorkflowControllerException. The two exception handlers at the end turn controller and
 * validation exceptions into a ResponseDetail error body built by the inherited getErrorResponse.
 */
package com.mireren.cel.spendcategory.approvalworkflow.controller;

import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowControllerException;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowValidationException;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.controller.AbstractSpendCategoryController;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.entity.ApprovalComments;
import com.mireren.cel.spendcategory.entity.CommentDetail;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/V1/spendcategories/approval")
public class ApprovalWorkflowController extends AbstractSpendCategoryController {

    private static final Logger LOGGER = LoggerFactory.getLogger(com.mireren.cel.spendcategory.approvalworkflow.controller.ApprovalWorkflowController.class);

    /**
     * Injected by field; every endpoint delegates its work to this service and adds only logging
     * and exception translation.
     */
    @Autowired
    private ApprovalWorkflowService approvalWorkflowService;

    /**
     * Handles POST to the base path with the whole ApprovalComments document as JSON; the void
     * return gives an empty success response, so callers get no saved copy back.
     */
    @RequestMapping(method = RequestMethod.POST)
    public void saveApprovalComment(@RequestBody ApprovalComments approvalComments) throws ApprovalWorkflowControllerException {
        LOGGER.debug("Creation of ApprovalComments Document: {} ", approvalComments);
        try{
            approvalWorkflowService.saveApprovalComment(approvalComments);
            LOGGER.info("Comments saved successfully");
            return ;
        } catch (ApprovalWorkflowServiceException e) {
            LOGGER.error("Error in Saving Approval Comment");
            // Keeps the service's message and chains the original as cause; this constructor
            // assigns no error code.
            throw new ApprovalWorkflowControllerException(e.getMessage(),e);
        }
    }

    /**
     * Handles PUT with a CommentDetail body and a required domainId query parameter; Spring
     * rejects a request without domainId before this method runs.
     */
    @RequestMapping(method = RequestMethod.PUT)
    public void updateApprovalComments(@RequestBody CommentDetail commentDetail, @RequestParam String domainId) throws ApprovalWorkflowControllerException {
        LOGGER.debug("Update Existing ApprovalComments with DomainId");
        try{

        approvalWorkflowService.updateExistingApprovalComments(commentDetail, domainId);
        LOGGER.info("ApprovalComments have been updated successfully");
        return;
        } catch (ApprovalWorkflowServiceException e) {
            LOGGER.error("Error in updating Approval Comment");
            throw new ApprovalWorkflowControllerException(e.getMessage(),e);

        }
    }

    /**
     * Handles GET with a required domainId query parameter and returns as JSON whatever
     * ApprovalComments the service hands back for it.
     */
    @RequestMapping(method = RequestMethod.GET)
    public ApprovalComments getApprovalCommentsByDomainId(@RequestParam String domainId) throws ApprovalWorkflowControllerException {
        try {
            LOGGER.debug("Get ApprovalComments by DomainId");
            return approvalWorkflowService.getApprovalCommentByDomainId(domainId);
        } catch (ApprovalWorkflowServiceException e) {
            LOGGER.error("Error in Fetching Approval Comment");
            throw new ApprovalWorkflowControllerException(e.getMessage(),e);
        }
    }



    /**
     * Handles POST to /approvalAction; the SpendCategoryApprovalDto body goes whole to
     * approverAction, and failures are wrapped as in the other endpoints.
     */
    @RequestMapping(value="/approvalAction",method=RequestMethod.POST)
    public void approvalAction(@RequestBody SpendCategoryApprovalDto spendCategoryApprovalDto) throws ApprovalWorkflowControllerException
    {
        LOGGER.debug("Approver Action Document: {} ", spendCategoryApprovalDto);
        try{
            approvalWorkflowService.approverAction(spendCategoryApprovalDto);
            return;
        } catch (ApprovalWorkflowServiceException e) {
            LOGGER.error("Error in Fetching Approval Comment");
            throw new ApprovalWorkflowControllerException(e.getMessage(), e);
        }

    }

    /**
     * Applies to an ApprovalWorkflowValidationException thrown from any handler in this
     * controller. It answers 400 with the exception's message and its ValidationError list, which
     * is null unless the exception was built with a list or had one set.
     */
    @ExceptionHandler(ApprovalWorkflowValidationException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public ResponseDetail exceptionHandler(ApprovalWorkflowValidationException ex) {
        LOGGER.error("ExceptionHandler " + ex.getMessage());
        return getErrorResponse(HttpStatus.BAD_REQUEST.value(), ex.getMessage(), ex.getValidationErrors());
    }

    /**
     * Catches the wrapped service failures and answers 500. The error code passed on is whatever
     * the exception carries, and the message-and-cause constructor used above assigns none.
     */
    @ExceptionHandler(ApprovalWorkflowControllerException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResponseDetail exceptionHandler(ApprovalWorkflowControllerException ex) {
        LOGGER.error("ExceptionHandler " + ex.getMessage());
        return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage(), ex.getErrorCode());
    }





}
