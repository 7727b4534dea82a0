/*
 * Reads and writes product type drafts in MongoDB through one injected MongoTemplate, implementing
 * ProductTypeDraftRepository. Each method builds a Query, Update or Aggregation from its arguments
 * and runs it. Some methods use the collection name the caller passes, others the fixed collection
 * "ProductTypeDraft" or the one mapped from the entity class. Drafts of the same product type
 * share a productTypeReferenceId, which the grouping, bulk delete and roll-out date methods key
 * on. A Spring DataAccessException is logged and rethrown as ProductTypeDataAccessException with
 * the original as cause; other exceptions pass through unchanged.
 */
package com.mireren.cel.spendcategory.producttype.repositoryimpl;

import com.mongodb.BasicDBObject;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;

import java.text.ParseException;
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
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

@Repository
public class ProductTypeDraftRepositoryImpl implements ProductTypeDraftRepository {
    /**
     * Shared by every method; it holds no per-call state, so the collection name given on each
     * call decides where ProductTypeDraft documents are read or written.
     */
    @Autowired
    MongoTemplate mongoTemplate;

    private static final Logger LOG = LoggerFactory
            .getLogger(ProductTypeDraftRepositoryImpl.class);


    /* This method will give product type draft details for given draft id */
    @Override
    public ProductTypeDraft getProductTypeDraftDetails(String productTypeId, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: getProductTypeDraftDetails :: productTypeId: " + productTypeId + " collectionName: " + collectionName);
        try {
            // Looks up by _id in the named collection and returns null when no document has that
            // id.
            return mongoTemplate.findById(productTypeId, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: getProductTypeDraftDetails :: Error while fetching data from DB ", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public ProductTypeDraft save(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: save :: save new product Draft " + "ProductTypeDraft" + productTypeDraft + " " + "CollectionName" + collectionName);
        try {
            // Inserts when the draft has no id and otherwise replaces the document with the same
            // id; MongoTemplate writes a generated id back into this same instance, so returning
            // the argument gives the caller the stored id.
            mongoTemplate.save(productTypeDraft, collectionName);
            return productTypeDraft;
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: save :: error while saving  new product Draft", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }

    }

    @Override
    public List<ProductTypeAggregationDto> findAllProductTypeDrafts(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: findAllProductTypeDrafts :: spendCategoryId:" + spendCategoryId + " " + "collectionName:" + collectionName);
        List<ProductTypeAggregationDto> mappedResults = null;
        try {

            // Match keeps one spend category, and the ascending sort runs before the group so that
            // $push appends each group's drafts in effective-date order. Group then yields one
            // document per productTypeReferenceId, with _id set to that reference id and
            // productTypeDraftList holding a subset of draft fields. Drafts whose reference id is
            // missing or null all land in a single group keyed null. Example: three drafts with
            // reference ids R1, R1 and R2 give two results, R1 with two list entries and R2 with
            // one.
            Aggregation agg = Aggregation.newAggregation(
                    Aggregation.match(Criteria.where("spendCategoryId").is(spendCategoryId)),
                    Aggregation.sort(Sort.Direction.ASC, "effectiveDate"),
                    Aggregation.group("productTypeReferenceId").push(new BasicDBObject(
                            "name", "$name")
                            .append("active", "$active")
                            .append("description", "$description")
                            .append("status", "$status")
                            .append("effectiveDate", "$effectiveDate")
                            .append("createdBy", "$createdBy")
                            .append("_id", "$_id")).as("productTypeDraftList"));
            AggregationResults<ProductTypeAggregationDto> groupResults
                    = mongoTemplate.aggregate(agg, collectionName, ProductTypeAggregationDto.class);
            // The mapped list is empty, not null, when no draft matches the spend category.
            mappedResults = groupResults.getMappedResults();
            LOG.info("ProductTypeDraftRepositoryImpl :: findAllProductTypeDrafts :: result:" + mappedResults.size());
            return mappedResults;
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: findAllProductTypes :: Exception:", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    @Override
    public ProductTypeDraft findProductTypeDraftByName(String productName, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: findProductTypeDraftByName :: check whether product name  exists " + "productName" + productName + " " + "collectionName" + collectionName);
        try {
            Query query = new Query();
            // Only the round brackets are escaped here, while the regex below uses Pattern.quote,
            // which wraps the whole name so every regex metacharacter in it is taken literally.
            String ptName = productName.replace("(", "\\(").replace(")", "\\)");
            query.addCriteria(Criteria.where("name").is(ptName).regex("^" + Pattern.quote(productName) + "$", "i"));
            // findOne returns the first matching draft or null when none matches.
            return mongoTemplate.findOne(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: findProductTypeDraftByName ::error in  checking whether product name  exists", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<ProductTypeDraft> getProductTypeByIdAndStatus(Date startDate, Date endDate, boolean active, List<String> draftIds) throws ParseException, ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: getProductTypeByIdAndStatus startDate " + startDate + " EndDate " + endDate + " active " + active);
        try {
            Query query = new Query();
            // The nested andOperator calls combine into one AND of four conditions: _id among
            // draftIds, effectiveDateInMilliSeconds in the half-open range from startDate to
            // endDate, status equal to the APPROVED code, and active equal to the flag. Example:
            // with startDate at 1000 ms and endDate at 2000 ms, a draft at 1999 matches and one at
            // 2000 does not. An empty draftIds list matches nothing, and a null date fails on
            // getTime before any query runs.
            query.addCriteria(Criteria.where("_id").in(draftIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(startDate.getTime()).lt(endDate.getTime())
                    .andOperator(Criteria.where("status").is(Status.APPROVED.getCode())
                            .andOperator(Criteria.where("active").is(active)))));
            // Reads the fixed "ProductTypeDraft" collection; no collection name is passed in.
            return mongoTemplate.find(query, ProductTypeDraft.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: getProductTypeByIdAndStatus ::error in  getting the records by status and ID", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    //retrieve active drafts of a product type whose effective date differs from the given one
    @Override
    public List<ProductTypeDraft> getAllActiveDraftByReferenceId(String referenceId, String collectionName, Date effectiveDate) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: fetchAllFutureProductTypeDraft" + "collectionName" + collectionName);
        try {
            Query query = new Query();
            // Returns every active draft of the product type except those effective on exactly the
            // given date, so the draft at that date is left out of the result.
            query.addCriteria(Criteria.where("productTypeReferenceId").is(referenceId)
                    .andOperator(Criteria.where("active").is(true)
                            .andOperator(Criteria.where("effectiveDate").ne(effectiveDate))));
            List<ProductTypeDraft> productTypeDrafts = mongoTemplate.find(query, ProductTypeDraft.class, collectionName);
            return productTypeDrafts;
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: fetchAllFutureProductTypeDraft Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public void deleteAllDraftByReferenceId(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException {
        try {
            LOG.info("ProductTypeDraftRepositoryImpl :: deleteAllDraftByReferenceId ProductTypeDraft" + productTypeDraft.getId() + collectionName);
            Query query = new Query();
            // Removes every draft sharing the given draft's productTypeReferenceId, the given
            // draft included. If that reference id is null, the equality match hits all drafts
            // whose field is null or missing.
            query.addCriteria(Criteria.where("productTypeReferenceId").is(productTypeDraft.getProductTypeReferenceId()));
            mongoTemplate.remove(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: deleteAllDraftByReferenceId Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public void deleteAssociatedProductBySpendCategory(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException {
        try {
            LOG.info("ProductTypeDraftRepositoryImpl :: deleteAllProductTypebySCId spendCategoryId" + spendCategoryId + collectionName);
            Query query = new Query();
            // Removes every draft of the spend category in the named collection, whatever its
            // status or activity.
            query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
            mongoTemplate.remove(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: deleteAllFutreSpendCategory Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }

    }

    @Override
    public ProductTypeDraft getApprovedRecordsByEffectiveDate(ProductTypeDraft productTypeDraft, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: getApprovedRecordsByEffectiveDate ProductTypeDraft" + productTypeDraft + "collectionName" + collectionName);
        try {
            Query query = new Query();
            // Matches the one approved draft of the product type whose effective date and active
            // flag equal those of the given draft; findOne returns the first such document or
            // null.
            query.addCriteria(Criteria.where("productTypeReferenceId").is(productTypeDraft.getProductTypeReferenceId())
                    .andOperator(Criteria.where("status").is(Status.APPROVED.getCode())
                            .andOperator(Criteria.where("effectiveDate").is(productTypeDraft.getEffectiveDate())
                                    .andOperator(Criteria.where("active").is(productTypeDraft.isActive()))
                            )));
            return mongoTemplate.findOne(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: fetchAllProductTypeDraftByEffectiveDate Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }

    }

    /***
     * To remove the Product type Draft from db
     * @param productTypeId
     * @param collectionName
     * @return
     * @throws ProductTypeDataAccessException
     */
    @Override
    public ProductTypeDraft deleteProductTypeDraft(String productTypeId, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: deleteProductTypeDraft ProductTypeId" + productTypeId + "collectionName" + collectionName);
        try {
            Query query = new Query();
            // findAndRemove deletes at most one document and returns it as it was before removal,
            // or null when no draft has this id.
            query.addCriteria(Criteria.where("_id").is(productTypeId));
            return mongoTemplate.
                    findAndRemove(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: deleteProductTypeDraft() :: Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    /**
     * @param productName
     * @param id
     * @param spendCategoryId
     * @param referenceId
     * @param collectionName
     * @return count of product name occurrences
     */
    @Override
    public long findCountByName(String productName, String id, String spendCategoryId, String referenceId, String collectionName) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: findCountByName :: check whether product name  exists " + productName + ":" + collectionName);
        try {
            Query query = new Query();
            // Pattern.quote makes the whole name literal and the anchors with the "i" option
            // demand a full, case-insensitive match. Example: "Pump (A)" also counts a draft named
            // "pump (a)" but not "Pump (A) v2".
            String ptName = Pattern.quote(productName);
            query.addCriteria(Criteria.where("name").regex("^" + ptName + "$", "i"));

            // Excluding the draft's own id lets an edit keep its current name without counting
            // itself as a clash.
            if (id != null) {
                query.addCriteria(Criteria.where("_id").ne(id));
            }

            // Criteria added through addCriteria are ANDed; each key can be added only once per
            // Query, and the four keys here differ.
            query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));

            // Excluding the reference id leaves out the other versions of the same product type,
            // so only different product types with this name count; zero means the name is free in
            // the spend category.
            if (referenceId != null) {
                query.addCriteria(Criteria.where("productTypeReferenceId").ne(referenceId));
            }

            return mongoTemplate.count(query, ProductTypeDraft.class, collectionName);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: findCountByName ::error in  checking whether product name  exists", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    @Override
    public List<ProductTypeDraft> getAllDraftByProductTypeReferenceId(String referenceId) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: fetchAllFutureProductTypeDraft");
        try {
            Query query = new Query();
            query.addCriteria(Criteria.where("productTypeReferenceId").is(referenceId));
            // Without a collection name, MongoTemplate reads the collection mapped to the
            // ProductTypeDraft class.
            return mongoTemplate.find(query, ProductTypeDraft.class);
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: fetchAllFutureProductTypeDraft Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<ProductTypeDraft> getAllDraftBySpendCategoryIdAndStatus(String spendCategoryId, int approvalStatus) throws ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: getAllDraftBySpendCategoryIdAndStatus");
        List<ProductTypeDraft> productTypeDrafts = null;
        try {
            Query query = new Query();
            // Both criteria must hold: drafts of this spend category whose status code equals
            // approvalStatus.
            query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId))
                    .addCriteria(Criteria.where("status").is(approvalStatus));
            productTypeDrafts = mongoTemplate.find(query, ProductTypeDraft.class, "ProductTypeDraft");
            return productTypeDrafts;
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: getAllDraftBySpendCategoryIdAndStatus Exception", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public ProductTypeAggregationDto getFutureRoleOutDates(String productTypeId, String collectionName) throws ProductTypeDataAccessException {
        try {

            // Only approved drafts of this product type reach the group; grouping on
            // productTypeReferenceId after matching one value gives at most one result, so
            // getUniqueMappedResult returns it or null when none match. $addToSet keeps each
            // distinct effectiveDate once and does not guarantee an order, so roleOutDates is not
            // ordered by the preceding sort.
            Aggregation agg = Aggregation.newAggregation(
                    Aggregation.match(Criteria.where("productTypeReferenceId").is(productTypeId)
                            .and("status").is(Status.APPROVED.getCode())),
                    Aggregation.sort(Sort.Direction.DESC, "effectiveDate"),
                    Aggregation.group("productTypeReferenceId").addToSet("effectiveDate").as("roleOutDates"));

            return mongoTemplate.aggregate(agg, collectionName, ProductTypeAggregationDto.class).getUniqueMappedResult();

        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: findAllProductTypes :: Exception:", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    @Override
    public ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(String spendCategoryId, String collectionName) throws ProductTypeDataAccessException {
        try {

            // Same pipeline keyed on the spend category: the distinct effective dates of all
            // approved drafts in it, gathered into a single roleOutDates set, or null when no
            // approved draft exists.
            Aggregation agg = Aggregation.newAggregation(
                    Aggregation.match(Criteria.where("spendCategoryId").is(spendCategoryId)
                            .and("status").is(Status.APPROVED.getCode())),
                    Aggregation.sort(Sort.Direction.DESC, "effectiveDate"),
                    Aggregation.group("spendCategoryId").addToSet("effectiveDate").as("roleOutDates"));

            return mongoTemplate.aggregate(agg, collectionName, ProductTypeAggregationDto.class).getUniqueMappedResult();

        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: findAllProductTypes :: Exception:", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    @Override
    public ProductTypeDraft updateProductTypeDraftByStatus(String productTypeId, int approvalStatus) throws ProductTypeDataAccessException {
        Query query = new Query();
        Update update = new Update();
        try {
            query.addCriteria(Criteria.where("_id").is(productTypeId));
            update.set("status", approvalStatus);
            // upsert false means no document is created when the id is absent, in which case null
            // is returned; returnNew true returns the draft with the new status rather than the
            // old one.
            return mongoTemplate.findAndModify(query, update, FindAndModifyOptions.options().upsert(false).returnNew(true), ProductTypeDraft.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("Error in update Product Type Draft By Status :: Exception :", e.getMessage());
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    //Fetch the product type drafts of the given spend category that use any of the given attribute ids
    @Override
    public List<ProductTypeDraft> getAttributesAssociatedWithSC(List<Integer> rollOutAttributeIds, String spendCategoryId) throws ProductTypeDataAccessException {
        try {
            Query query = new Query();
            query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
            // For the array specAttributes, the $in on specAttributes.id matches a draft when any
            // one of its attributes has an id in the list; an empty list matches nothing.
            query.addCriteria(Criteria.where("specAttributes.id").in(rollOutAttributeIds));
            return mongoTemplate.find(query, ProductTypeDraft.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: getAttrAssociatedWithSC :: error in getAttrAssociatedWithSC", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    //Replace the spec attributes and spend category version of the given draft
    @Override
    public void updateAttrAssociatedWithPrdType(List<SpecAttribute> editedAttributeList, String draftId, double spendCategoryVersion) throws ProductTypeDataAccessException {
        try {
            Update update = new Update();
            // Both fields are overwritten as a whole: the attribute list is replaced, not merged,
            // and the version is set to the given value.
            update.set("specAttributes", editedAttributeList);
            update.set("spendCategoryVersion", spendCategoryVersion);
            Query query = new Query();
            // Spring maps the property name id to the _id field, so this matches the draft with
            // the given id.
            query.addCriteria(Criteria.where("id").is(draftId));
            mongoTemplate.updateMulti(query, update, ProductType.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("ProductTypeRepositoryImpl :: updateAssociatedAttributes :: error in updateAssociatedAttributes", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    @Override
    public List<ProductTypeDraft> fetchApprovedPDForUpdateOrInActivation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws ParseException, ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: fetchApprovedPDForUpdateOrInActivation startDate " + startDate + " EndDate " + endDate);
        try {
            // The query is built by getBPQueryForUpdateOrInactive, which differs from the
            // activation query below in requiring a non-null productTypeReferenceId.
            Query query = getBPQueryForUpdateOrInactive(startDate, endDate, approvedIds, isActive);
            return mongoTemplate.find(query, ProductTypeDraft.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: fetchApprovedProductTypeForInActivation ::error in  getting the records by status and ID", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<ProductTypeDraft> fetchApprovedPDForActivation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws ParseException, ProductTypeDataAccessException {
        LOG.info("ProductTypeDraftRepositoryImpl :: fetchApprovedPDForActivation startDate " + startDate + " EndDate " + endDate);

        try {
            Query query = new Query();
            // Same window and approval test as the update query, but the draft must have no
            // productTypeReferenceId and must be active. The null match accepts a missing field or
            // an explicit null.
            query.addCriteria(Criteria.where("_id").in(approvedIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(startDate.getTime()).lt(endDate.getTime()).andOperator(
                    Criteria.where("status").is(Status.APPROVED.getCode()).andOperator(
                            Criteria.where("productTypeReferenceId").is(null).andOperator(
                                    Criteria.where("active").is(true))))));

            return mongoTemplate.find(query, ProductTypeDraft.class, "ProductTypeDraft");
        } catch (DataAccessException e) {
            LOG.error("ProductTypeDraftRepositoryImpl :: fetchApprovedProductTypeForActivation ::error in  getting the records by status and ID", e);
            throw new ProductTypeDataAccessException(e.getMessage(), e);
        }
    }


    private Query getBPQueryForUpdateOrInactive(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) {
        Query query = new Query();
        // ANDs five conditions: _id in approvedIds, effectiveDateInMilliSeconds at or after
        // startDate and before endDate, APPROVED status, a productTypeReferenceId that exists and
        // is not null, and active equal to isActive. Example: passing isActive false selects
        // approved, inactive versions of existing product types that fall in the window.
        query.addCriteria(Criteria.where("_id").in(approvedIds).andOperator(Criteria.where("effectiveDateInMilliSeconds").gte(startDate.getTime()).lt(endDate.getTime()).andOperator(
                Criteria.where("status").is(Status.APPROVED.getCode()).andOperator(
                        Criteria.where("productTypeReferenceId").ne(null).andOperator(
                                Criteria.where("active").is(isActive))))));
        return query;
    }


}
