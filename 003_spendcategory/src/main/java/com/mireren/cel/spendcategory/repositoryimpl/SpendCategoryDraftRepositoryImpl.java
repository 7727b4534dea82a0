/*
 * Reads, writes and deletes spend category drafts in MongoDB through a single injected
 * MongoTemplate. Some methods take the collection name from the caller, and the rest always use
 * the SpendCategoryDraft collection. Name lookups use an anchored, quoted, case-insensitive regex
 * from exactNameRegex, so duplicate checks compare whole names only. A draft with a null or
 * missing spendCategoryReferenceId has no referenced category, while a set value ties it to one;
 * the batch queries also filter by APPROVED status, the active flag and a half-open date window.
 * Every DataAccessException is rethrown as SpendCategoryDataAccessException with the cause kept,
 * except in purgeApprovedSpendCategoryDraftById, which only logs it.
 */
package com.mireren.cel.spendcategory.repositoryimpl;

import com.mongodb.WriteResult;
import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

@Repository
public class SpendCategoryDraftRepositoryImpl implements SpendCategoryDraftRepository {

    /**
     * Injected by Spring and the only shared state; every method passes it an explicit collection
     * name, either the caller's or the fixed SpendCategoryDraft collection.
     */
    @Autowired
    MongoTemplate mongoTemplate;

    static final Logger LOG = LoggerFactory.getLogger(SpendCategoryDraftRepositoryImpl.class);

    /**
     * Pattern.quote makes characters such as ( or . literal, and ^ and $ rule out partial hits;
     * with the i option, 'Travel' matches 'travel' but not 'Travel Air'.
     */
    private static String exactNameRegex(String name) {
        return "^" + Pattern.quote(name) + "$";
    }

    @Override
    public SpendCategoryDraft save(SpendCategoryDraft draft, String collectionName) throws SpendCategoryDataAccessException {
        try{
            LOG.info("SpendCategoryDraft :: draft : "+draft+" :: collectionName : "+collectionName);
            // save inserts when there is no stored document with the draft's id and replaces the
            // whole document otherwise; the same instance is returned, so an id assigned on insert
            // is visible to the caller.
            mongoTemplate.save(draft,collectionName);
            return draft;
        } catch (DataAccessException e) {
            LOG.error("Error while saving record",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public List<SpendCategoryDraft> findAllNewDrafts(List<String> draftIds) throws SpendCategoryDataAccessException {
        Query query = new Query();
        // Keeps only the listed ids whose reference id is null or absent, since a MongoDB null
        // match covers both cases; an empty id list gives an empty result.
        query.addCriteria((Criteria.where("_id").in(draftIds).and("spendCategoryReferenceId").is(null)));
        try {
            return mongoTemplate.find(query,SpendCategoryDraft.class,"SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("SpendCategoryDraft Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }


    @Override
    public SpendCategoryDraft getSpendCategoryDraftById(String spendCategoryId) throws SpendCategoryDataAccessException {
        try{
            LOG.info("getSpendCategoryDraftById :: spendCategoryId : "+spendCategoryId);
            // Returns null rather than throwing when no draft has this id.
            return mongoTemplate.findById(spendCategoryId,SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("SpendCategoryDraft Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public List<SpendCategoryDraft> findSortedActiveDraftRecords(String refID, String collectionName) throws SpendCategoryDataAccessException {
        try {
            LOG.info("findSortedActiveDraftRecords :: refID : "+refID+" :: collectionName"+collectionName);
            List<Sort.Order> sortOrders = new ArrayList<Sort.Order>();
            // Results are ordered by status first, then by effective date within each status, both
            // ascending.
            sortOrders.add(new Sort.Order(Sort.Direction.ASC, "status"));
            sortOrders.add(new Sort.Order(Sort.Direction.ASC, "effectiveDate"));
            Query query = new Query();
            query.with(new Sort( sortOrders ));
            // The ne(null) guard makes a null refID match nothing, where is(null) on its own would
            // return every draft that has no reference.
            query.addCriteria(Criteria.where("spendCategoryReferenceId").ne(null).andOperator(Criteria.where("spendCategoryReferenceId").is(refID)));
            return mongoTemplate.find(query, SpendCategoryDraft.class,collectionName);
        } catch (DataAccessException e) {
            LOG.error("findSortedActiveDraftRecords Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public SpendCategoryDraft findBySpendCategoryName(String spendCategoryName, String collectionName) throws SpendCategoryDataAccessException {
        try {
            LOG.info("findBySpendCategoryName :: spendCategoryName" + spendCategoryName+" :: collectionName : "+collectionName);
            Query query = new Query();
            String scName = spendCategoryName.replace("(", "\\(").replace(")", "\\)");
            // The i option makes the name match case-insensitive; findOne returns one matching
            // draft, or null when there is none.
            query.addCriteria(Criteria.where("name").is(scName).regex(exactNameRegex(spendCategoryName), "i"));
            return mongoTemplate.findOne(query, SpendCategoryDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("findBySpendCategoryName Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public void saveAll(List<SpendCategoryDraft> scList,String collectionName) throws SpendCategoryDataAccessException {
        try{
            LOG.info("saveAll :: scList : "+scList+":: collectionName : "+collectionName);
            // Unlike save, insert never replaces an existing document: an id that is already
            // stored makes the write fail, and the caller sees SpendCategoryDataAccessException.
            mongoTemplate.insert(scList,collectionName);
        } catch (DataAccessException e) {
            LOG.error("saveAll Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public List<SpendCategoryDraft> fetchApprovedSpendCategory (final Date fromDate, final Date toDate, final boolean active,List<String> draftIds)throws SpendCategoryDataAccessException {
        try {
            LOG.info("fetchApprovedSpendCategory :: :: fromDate : " + fromDate + " :: active : " + active);
            Query query = new Query();
            // The nested andOperator calls simply AND all the conditions: id in draftIds,
            // effectiveDateInMilliSeconds in [fromDate, toDate), APPROVED status and the given
            // active flag. For a window from midnight to the next midnight, a draft effective
            // exactly at the next midnight falls into the following window. A null date throws
            // NullPointerException here, and the catch does not wrap it.
            query.addCriteria(Criteria.where("_id").in(draftIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(fromDate.getTime()).lt(toDate.getTime()).andOperator(Criteria.where("status").is(Status.APPROVED.getCode()).andOperator(Criteria.where("active").is(active)))));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("SpendCategoryDraftRepositoryImpl :: fetchApprovedSpendCategory Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public void deleteAllFutureSpendCategory(String spendCategoryRefId, String collectionName)throws SpendCategoryDataAccessException {
        try{
            LOG.error("deleteAllFutureSpendCategory ::  spendCategoryRefId : "+spendCategoryRefId+" :: collection Name : "+collectionName);
            Query query = new Query();
            // Removes every draft in the collection that references this category, with no filter
            // on status or date; a null id would match all drafts that have no reference.
            query.addCriteria(Criteria.where("spendCategoryReferenceId").is(spendCategoryRefId));
            mongoTemplate.remove(query,SpendCategoryDraft.class,collectionName);
        } catch (DataAccessException e) {
            LOG.error("deleteAllFutureSpendCategory Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public long findCountByName(String spendCategoryName, String id,String referenceId, String collectionName)throws SpendCategoryDataAccessException {
        LOG.info("check whether product name  exists :: spendCategoryName : "+spendCategoryName+" :: Collection Name : "+collectionName);
        try {
            Query query = new Query();
            // Counts case-insensitive whole-name matches; a result of 0 means no other record uses
            // the name.
            query.addCriteria(Criteria.where("name").regex(exactNameRegex(spendCategoryName), "i"));
            // Each exclusion applies only when its argument is non-null, so the record being
            // edited does not count against itself; note that the id is compared with the
            // spendCategoryId field, not _id.
            if(referenceId!=null){
                query.addCriteria(Criteria.where("spendCategoryReferenceId").ne(referenceId));
            }
            if(id!=null){
                query.addCriteria(Criteria.where("spendCategoryId").ne(id));
            }
            return mongoTemplate.count(query, SpendCategoryDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error(":error in  checking whether product name  exists",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public SpendCategoryDraft findSpendCategoryDraftForNameDuplication(String spendCategoryName,String spendCategoryReferenceId, String collectionName) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            String scName = spendCategoryName.replace("(", "\\(").replace(")", "\\)");
            // Looks for a draft with the same name under a different reference id; a null result
            // means there is no clash.
            query.addCriteria(Criteria.where("name").is(scName).regex(exactNameRegex(spendCategoryName), "i").andOperator(Criteria.where("spendCategoryReferenceId").ne(spendCategoryReferenceId)));
            return mongoTemplate.findOne(query, SpendCategoryDraft.class,collectionName);
        } catch (DataAccessException e) {
            LOG.error("error in  checking spend catgeory name duplication", e);
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft, String collectionName) throws SpendCategoryDataAccessException {
        LOG.info("updateSpendCategory error :: spendCategoryDraft : " + spendCategoryDraft+" :: collectionName : "+collectionName);
        try {
        Query query = new Query();
        Update update = new Update();
        // Every field listed below is overwritten, so a null getter stores null, while fields not
        // listed keep their stored values.
        update.set("name", spendCategoryDraft.getSpendCategoryName());
        update.set("ebsRefName", spendCategoryDraft.getEbsRefName());
        update.set("description", spendCategoryDraft.getSpendCategoryDescription());
        update.set("modifiedBy", spendCategoryDraft.getModifiedBy());
        update.set("modifiedDate", spendCategoryDraft.getModifiedDate());
        update.set("status", spendCategoryDraft.getStatus());
        update.set("active", spendCategoryDraft.isActive());
        update.set("type", spendCategoryDraft.getType());
        update.set("effectiveDate", spendCategoryDraft.getEffectiveDate());
        // The millisecond copy that the date-window queries read is written only for a non-null
        // date; with a null date, effectiveDate becomes null and the stored millisecond value
        // stays.
        if(spendCategoryDraft.getEffectiveDate()!=null)
        update.set("effectiveDateInMilliSeconds", spendCategoryDraft.getEffectiveDate().getTime());
        update.set("createdBy", spendCategoryDraft.getCreatedBy());
        update.set("spendCategoryReferenceId", spendCategoryDraft.getSpendCategoryReferenceId());
        update.set("reasonForChange", spendCategoryDraft.getReasonForChange());
        update.set("specAttributes",spendCategoryDraft.getSpecAttributes());

        query.addCriteria(Criteria.where("_id").is(spendCategoryDraft.getSpendCategoryId()));
        // With upsert, a missing _id creates a document holding the set fields; returnNew makes
        // the call return the document as stored after the update.
        return mongoTemplate.findAndModify(query, update, FindAndModifyOptions.options().upsert(true).returnNew(true), SpendCategoryDraft.class, collectionName);
        } catch (DataAccessException e) {
        LOG.error("SpendCategoryDraftRepositoryImpl :: updateSpendCategoryDraft :: updateSpendCategory Error", e);
        throw new SpendCategoryDataAccessException(e.getMessage(), e);
    }

    }

    /**
     * This @deleteSpendCategoryById method will delete SpendCategoryDraft
     * by spendCategoryId when it is still in status 1
     *
     * @param regionId
     * @param spendCategoryId
     * @throws SpendCategoryDataAccessException
     * @throws ResourceNotFoundException
     */

    @Override
    public void deleteSpendCategoryById(String regionId, String spendCategoryId) throws SpendCategoryDataAccessException, ResourceNotFoundException {
        try {
            LOG.info("deleteSpendCategoryById regionId : {} spendCategoryId : {}",regionId,spendCategoryId);
            Query query = new Query();
            // A draft is removed only while it still has DRAFT status.
            query.addCriteria(Criteria.where("_id").is(spendCategoryId).andOperator(Criteria.where("status").is(Status.DRAFT.getCode())));
            WriteResult result = mongoTemplate.remove(query, SpendCategoryDraft.class, "SpendCategoryDraft");
            int count = result.getN();
            // getN is the number of removed documents; zero covers both an unknown id and a draft
            // no longer in DRAFT status, and both are reported as ResourceNotFoundException with
            // code sc10107.
            if (count == 0) {
                throw new ResourceNotFoundException("sc10107");
            }
        } catch (DataAccessException e) {
            LOG.error("Error in deleteSpendCategoryById {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }


    /**
     * This @findAllBySpendCategoryNameAndIds method will find all spend categoryDraft names by spendCategoryDraftIds
     * and spendCategoryName excluding passed draft Id
     *
     * @param spendCategoryDraftIds
     * @param spendCategoryId
     * @param spendCategoryName
     * @throws SpendCategoryDataAccessException
     */
    @Override
    public List<SpendCategoryDraft> findAllBySpendCategoryNameAndIds(List<String> spendCategoryDraftIds, String spendCategoryId, String spendCategoryName) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            String scName = spendCategoryName.replace("(", "\\(").replace(")", "\\)");
            // Both conditions are on _id, giving the listed ids other than spendCategoryId, so the
            // draft being checked is not counted as its own duplicate.
            query.addCriteria(Criteria.where("_id").in(spendCategoryDraftIds).ne(spendCategoryId));
            query.addCriteria(Criteria.where("name").is(scName).regex(exactNameRegex(spendCategoryName), "i"));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in findAllBySpendCategoryNameAndIds {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    /**
     * This @findAllBySpendCategoryName method will find all spend categoryDraft names by spendCategoryDraftIds
     * and spendCategoryName
     *
     * @param spendCategoryDraftIds
     * @param spendCategoryName
     * @throws SpendCategoryDataAccessException
     */
    @Override
    public List<SpendCategoryDraft> findAllBySpendCategoryName(List<String> spendCategoryDraftIds, String spendCategoryName) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            String scName = spendCategoryName.replace("(", "\\(").replace(")", "\\)");
            query.addCriteria(Criteria.where("name").is(scName).regex(exactNameRegex(spendCategoryName), "i"));
            // Unlike findAllBySpendCategoryNameAndIds, no id is excluded here, so a listed draft
            // whose own name matches also appears in the result.
            query.addCriteria(Criteria.where("_id").in(spendCategoryDraftIds));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in findAllBySpendCategoryName {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }


    /**
     * This @getFutureRoleOutDates method will collect the effective dates of the approved
     * drafts referring to the given spend category id
     *
     * @param spendCategoryId
     * @throws SpendCategoryDataAccessException
     */
    @Override
    public SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId, String collectionName) throws SpendCategoryDataAccessException {
        try {
            // Matches the approved drafts of this category and groups them by reference id;
            // addToSet gathers their effective dates into roleOutDates and drops duplicates.
            Aggregation agg = Aggregation.newAggregation(Aggregation.match(Criteria.where("spendCategoryReferenceId").is(spendCategoryId).and("status").is(Status.APPROVED.getCode())), Aggregation.sort(Sort.Direction.DESC, "effectiveDate"), Aggregation.group("spendCategoryReferenceId").addToSet("effectiveDate").as("roleOutDates"));
            // Every matched document has the same reference id, so there is at most one group;
            // getUniqueMappedResult returns that group, or null when no approved draft exists.
            return mongoTemplate.aggregate(agg,collectionName, SpendCategoryAggregationDto.class).getUniqueMappedResult();
        } catch (DataAccessException e) {
            LOG.error("SpendCategoryDraftRepositoryImpl :: getFutureRoleOutDates :: Exception:", e);
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public void purgeApprovedSpendCategoryDraftById(String spendCategoryId) {
        LOG.info("deleteSpendCategoryById method spendCategoryId : "+spendCategoryId);
        try {
            Query query = new Query();
            // The draft is removed only while its status is APPROVED; drafts in any other status
            // stay.
            query.addCriteria(Criteria.where("_id").is(spendCategoryId).andOperator(Criteria.where("status").is(Status.APPROVED.getCode())));
            WriteResult result = mongoTemplate.remove(query, SpendCategoryDraft.class, "SpendCategoryDraft");
            int count = result.getN();
            if (count == 0) {
                LOG.info("No SpendCategory available for removal");
            }
        } catch (DataAccessException e) {
            // The error is logged and not rethrown, so the method returns normally whether or not
            // the removal succeeded.
            LOG.error("Error in removeApprovedSpendCategoryDraftById", e);
        }
    }


    /**
     * This @findAllSpendCategoryByReferenceId method will use to fetch spend category drafts by
     * ReferenceId, excluding the passed spendCategoryId
     *
     * @param spendCategoryReferenceId
     * @param spendCategoryId
     * @throws SpendCategoryDataAccessException
     */
    @Override
    public List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String spendCategoryReferenceId, String spendCategoryId) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            // Returns all drafts under this reference id except the one whose _id equals
            // spendCategoryId.
            query.addCriteria(Criteria.where("_id").ne(spendCategoryId));
            query.addCriteria(Criteria.where("spendCategoryReferenceId").is(spendCategoryReferenceId));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in findAllSpendCategoryByReferenceId {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    /**
     * This @findAllDraftByReferenceIdAndStatus method will find all spend category drafts by reference id
     * and status
     *
     * @param spendCategoryId
     * @throws SpendCategoryDataAccessException
     */
    @Override
    public List<SpendCategoryDraft> findAllDraftByReferenceIdAndStatus(String spendCategoryId, int approvalStatus) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            // status is matched against the int passed in, the same form the other queries take
            // from Status codes.
            query.addCriteria(Criteria.where("spendCategoryReferenceId").is(spendCategoryId))
                    .addCriteria(Criteria.where("status").is(approvalStatus));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in findAllDraftByReferenceIdAndStatus {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String spendCategoryRefId) throws SpendCategoryDataAccessException {
        try {
            Query query = new Query();
            query.addCriteria(Criteria.where("spendCategoryReferenceId").is(spendCategoryRefId));
            return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in findAllSpendCategoryByReferenceId {}", e.getMessage());
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<SpendCategoryDraft> fetchApprovedSCForActivation(final Date fromDate, final Date toDate,List<String> approvedIds,boolean isActive) throws SpendCategoryDataAccessException{
        try{
        LOG.info("SpendCategoryDraftRepositoryImpl :: fetchApprovedSCForActivation :: :: fromDate : "+fromDate+ " :: toDate : "+toDate);
        Query query = new Query();
        // Uses the same window and APPROVED filter as fetchApprovedSpendCategory, but only for
        // drafts with no reference id and active set to true.
        query.addCriteria(Criteria.where("_id").in(approvedIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(fromDate.getTime()).lt(toDate.getTime()).andOperator(Criteria.where("status").is(Status.APPROVED.getCode()).andOperator(Criteria.where("spendCategoryReferenceId").is(null).andOperator(Criteria.where("active").is(true))))));
        return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        }catch(DataAccessException e){
            LOG.error("SpendCategoryDraftRepositoryImpl :: fetchApprovedSpendCategory Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    @Override
    public List<SpendCategoryDraft> fetchApprovedSCForInActivationOrUpdation(final Date fromDate, final Date toDate,List<String> approvedIds,boolean isActive) throws SpendCategoryDataAccessException{
        try{
        LOG.info("SpendCategoryDraftRepositoryImpl :; fetchApprovedSCForInActivationOrUpdation :: :: fromDate : "+fromDate+ " :: toDate : "+toDate);
        // Differs from fetchApprovedSCForActivation in that only drafts which do reference a
        // category are selected, and the active flag comes from the argument.
        Query query = getBatchProcessQuery(fromDate, toDate,approvedIds,isActive);
        return mongoTemplate.find(query, SpendCategoryDraft.class, "SpendCategoryDraft");
        }catch(DataAccessException e){
            LOG.error("SpendCategoryDraftRepositoryImpl :: fetchApprovedSpendCategory Exception",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

    /**
     * Builds the ANDed filter of listed ids, effectiveDateInMilliSeconds in [fromDate, toDate),
     * APPROVED status, non-null reference id and the given active flag; a null date throws
     * NullPointerException here.
     */
    private Query getBatchProcessQuery(final Date fromDate, final Date toDate,List<String> approvedIds,boolean isActive) {
        Query query = new Query();
        query.addCriteria(Criteria.where("_id").in(approvedIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(fromDate.getTime()).lt(toDate.getTime()).andOperator(Criteria.where("status").is(Status.APPROVED.getCode()).andOperator(Criteria.where("spendCategoryReferenceId").ne(null).andOperator(Criteria.where("active").is(isActive))))));
        return query;
    }

    /**
     * This @updateSpendCategoryDraftStatus method will update status
     * by @spendCategoryDraftId
     */
    @Override
    public SpendCategoryDraft updateSpendCategoryDraftStatus(String spendCategoryDraftId, int status) throws SpendCategoryDataAccessException {
        LOG.info("updateSpendCategoryDraftStatus :: spendCategoryDraft Id : {}  :: status : {}", spendCategoryDraftId, status);
        try {
            Query query = new Query();
            Update update = new Update();
            update.set("status", status);
            query.addCriteria(Criteria.where("_id").is(spendCategoryDraftId));
            // upsert is off, so an unknown id returns null instead of creating a document;
            // otherwise the call returns the draft with its new status.
            return mongoTemplate.findAndModify(query, update, FindAndModifyOptions.options().upsert(false).returnNew(true), SpendCategoryDraft.class, "SpendCategoryDraft");
        } catch (DataAccessException e) {
            LOG.info("SpendCategoryDraftRepositoryImpl :: updateSpendCategoryDraftStatus :: Error");
            throw new SpendCategoryDataAccessException(e.getMessage(), e);
        }
    }
}
