/*
 * Stores and reads approval comment documents in MongoDB through MongoTemplate, always in the
 * ApprovalComments collection named explicitly. A Spring DataAccessException from either operation
 * is logged with its stack trace and rethrown as ApprovalWorkflowDataAccessException with the same
 * message.
 */
package com.mireren.cel.spendcategory.approvalworkflow.repository.impl;

import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowDataAccessException;
import com.mireren.cel.spendcategory.approvalworkflow.repository.ApprovalWorkflowRepository;
import com.mireren.cel.spendcategory.entity.ApprovalComments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class ApprovalWorkflowRepositoryImpl implements ApprovalWorkflowRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(ApprovalWorkflowRepositoryImpl.class);

    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public ApprovalComments saveApprovalComment(ApprovalComments approvalComments) throws ApprovalWorkflowDataAccessException {

        LOGGER.debug("Save a new Approval Comment Document or Update an exisitng Document with approver Comments");

        try {


            // MongoTemplate.save inserts when the document has no id and replaces the stored
            // document with the same id otherwise, so this one call serves both create and update;
            // a generated id is set on the passed object.
            mongoTemplate.save(approvalComments,"ApprovalComments");
            LOGGER.info("Approval Comments have been saved successfully");
            return approvalComments;
        } catch (DataAccessException e) {
            LOGGER.error("Error in Saving or Updating the Approval Comments", e);
            throw new ApprovalWorkflowDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public ApprovalComments getApprovalCommentByDomainId(String domainId) throws ApprovalWorkflowDataAccessException {

        LOGGER.debug("Get Approval Comments for Specific DomainId");

        try
        {
            Query query = new Query();
            // Matches the domainId field by equality; a null domainId would match documents whose
            // field is null or missing.
            query.addCriteria(Criteria.where("domainId").is(domainId));
            // findOne returns the first matching document or null when none exists, so callers
            // must handle a null result; any further documents with the same domainId are ignored.
            return mongoTemplate.findOne(query,ApprovalComments.class,"ApprovalComments");
        }
        catch (DataAccessException e)
        {
            LOGGER.error("Error in fetching Approval Comments based on Specific domain Id", e);
            throw new ApprovalWorkflowDataAccessException(e.getMessage(), e);
        }

    }
}
