/*
 * Reads and writes spend category documents in MongoDB through an injected MongoTemplate, wrapping
 * every Spring DataAccessException in a SpendCategoryDataAccessException after logging it. Some
 * methods take the collection name from the caller, while others always use the "SpendCategory"
 * collection. Name lookups pair an anchored, case-insensitive regex built from the quoted name
 * with an equality condition on a copy whose parentheses are backslash-escaped. Updates write only
 * selected fields by _id, and a group filter runs an aggregation that trims the spec attribute
 * array on the server.
 */
package com.mireren.cel.spendcategory.repositoryimpl;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationExpression;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperationContext;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

@Repository
public class SpendCategoryRepositoryImpl implements SpendCategoryRepository {

	/**
	 * Field injection, so the template is only available once Spring has built this bean;
	 * constructing the class directly leaves it null.
	 */
	@Autowired
	MongoTemplate mongoTemplate;

	static final Logger LOG = LoggerFactory.getLogger(SpendCategoryRepositoryImpl.class);

	@Override
	public SpendCategory getSpendCategoryById(String spendCategoryId) throws SpendCategoryDataAccessException {
		SpendCategory spendCategory;
		try {
			LOG.info("getSpendCategoryById " + " :: spendCategoryId : " + spendCategoryId);
			// The collection is fixed to "SpendCategory" here, unlike findBySpendCategoryId, which
			// takes it as a parameter; an unknown id returns null rather than throwing.
			spendCategory = mongoTemplate.findById(spendCategoryId, SpendCategory.class, "SpendCategory");
			return spendCategory;
		} catch (DataAccessException e) {
			LOG.error("Error in getting SpendCategory by Id", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public SpendCategory save(SpendCategory spendCategory, String collectionName) throws SpendCategoryDataAccessException {
		try {
			LOG.info("saving Spendcategory" + " :: spendCategory : " + spendCategory + " :: collectionName : "
					+ collectionName);
			// save inserts when no document has this id and replaces the whole stored document
			// when one does, so fields missing on the object are lost.
			mongoTemplate.save(spendCategory, collectionName);
			return spendCategory;
		} catch (DataAccessException e) {
			LOG.error("Error while saving record", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public SpendCategory findAndModify(SpendCategory spendCategory, String collectionName)
			throws SpendCategoryDataAccessException {
		try {
			LOG.error("findAndModify :: spendCategoryId : " + spendCategory + ":: collection name :  " + collectionName);
			// Only status and effectiveEndDate are written; every other field of the passed object
			// is ignored, which makes this a partial update rather than a save.
			Update update = new Update();
			update.set("status", spendCategory.getStatus());
			update.set("effectiveEndDate", spendCategory.getEffectiveEndDate());
			Query query = new Query();
			query.addCriteria(Criteria.where("_id").is(spendCategory.getSpendCategoryId()));
			// The document returned by findAndModify is discarded and the caller's object is
			// returned. With the default options no document is created when the id is not found,
			// yet the input is still returned.
			mongoTemplate.findAndModify(query, update, SpendCategory.class, collectionName);
			return spendCategory;
		} catch (DataAccessException e) {
			LOG.error("findAndModify Exception", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public SpendCategory findBySpendCategoryId(String spendCategoryId, String collectionName)
			throws SpendCategoryDataAccessException {
		try {
			LOG.info("findBySpendCategoryId" + " :: spendCategoryId : " + spendCategoryId + " :: collectionName : "
					+ collectionName);
			return mongoTemplate.findById(spendCategoryId, SpendCategory.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("Error in fetching spend category by Id", e);
			// Unlike the other methods, the wrapped exception carries the fixed message
			// "SpendCategory" instead of the cause's message.
			throw new SpendCategoryDataAccessException("SpendCategory", e);
		}
	}

	@Override
	public List<SpendCategory> findAll(List<String> spendCategoryIds) throws SpendCategoryDataAccessException {
		LOG.info("findAll by Ids");
		List<SpendCategory> spendCategories;
		try {
			final Query query = new Query();
			// $in on _id returns only the ids that exist; duplicates in the list give one document
			// each, and the result order follows the database, not the list.
			query.addCriteria(Criteria.where("_id").in(spendCategoryIds));
			spendCategories = mongoTemplate.find(query, SpendCategory.class, "SpendCategory");
			return spendCategories;
		} catch (DataAccessException e) {
			LOG.error("Error in fetching all spendcategories", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public SpendCategory findBySpendCategoryName(String spendCategoryName, String collectionName)
			throws SpendCategoryDataAccessException {
		try {
			LOG.info("findBySpendCategoryName" + " :: spendCategoryName : " + spendCategoryName + " :: collectionName : "
					+ collectionName);
			Query query = new Query();
			// For "Pens (Blue)", scName becomes "Pens \(Blue\)" for the equality condition, while
			// the regex gets Pattern.quote of the raw name, "^\QPens (Blue)\E$", so parentheses
			// and other regex metacharacters are matched literally.
			String scName = spendCategoryName.replace("(", "\\(")
					.replace(")", "\\)");
			query.addCriteria(
					Criteria.where("name").is(scName).regex("^" + Pattern.quote(spendCategoryName) + "$",
							"i"));
			return mongoTemplate.findOne(query, SpendCategory.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("Error in fetching spendcategory by name", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public String getSpendCategoryName(String spendCategoryId, String collectionName)
			throws SpendCategoryDataAccessException {

		String spendCategoryName;
		SpendCategory spendCategory;
		try {
			LOG.info("getSpendCategoryName" + " :: spendCategoryId : " + spendCategoryId + " :: collectionName : "	+ collectionName);
			spendCategory = mongoTemplate.findById(spendCategoryId, SpendCategory.class, collectionName);
			// A missing document yields null instead of an exception, so callers must tell "not
			// found" from a null name themselves.
			spendCategoryName = spendCategory != null ? spendCategory.getSpendCategoryName() : null;
			return spendCategoryName;
		} catch (DataAccessException e) {
			LOG.error("Error in getting spend category name", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * This method will find the Spend Category base on spendCategoryId and spend
	 * category version and it will return only spec attributes from SpendCategory
	 * Entity
	 * 
	 */
	@Override
	public SpendCategory findBySpendCategoryIdAndVersion(String spendCategoryId, double version, String collectionName)
			throws SpendCategoryDataAccessException {

		try {
			LOG.info("Inside " + "findBySpendCategoryIdAndVersion" + ":" + spendCategoryId + ":" + version + ":"
					+ collectionName);
			Query query = new Query();
			query.addCriteria(Criteria.where("_id").is(spendCategoryId));
			// The version is compared as a double, so it must equal the stored number exactly; 2.0
			// and 2 compare equal in MongoDB.
			query.addCriteria(Criteria.where("version").is(version));
			// The projection returns only specAttributes (MongoDB also keeps _id by default), so
			// every other field on the mapped entity is left at its default.
			query.fields().include("specAttributes");
			return mongoTemplate.findOne(query, SpendCategory.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("Error occured while " + "findBySpendCategoryIdAndVersion", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public long findCountByNameAndNotId(String spendCategoryName, String id, String collectionName)
			throws SpendCategoryDataAccessException {
		try {
			LOG.info("Inside " + "findCountByNameAndNotId" + ":" + spendCategoryName + ":" + id + ":" + collectionName);
			Query query = new Query();
			String scName = spendCategoryName.replace("(", "\\(")
					.replace(")", "\\)");
			query.addCriteria(
					Criteria.where("name").is(scName).regex("^" + Pattern.quote(spendCategoryName) + "$",
							"i"));
			// Excluding the caller's own id means a count of 0 shows that no other document
			// already uses this name, which is the case when a record is being renamed.
			query.addCriteria(Criteria.where("_id").ne(id));
			return mongoTemplate.count(query, SpendCategory.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("Error occured while " + "findCountByNameAndNotId", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public SpendCategory findSpendCategoryForNameDuplication(String spendCategoryName, String spendCategoryReferenceId,
			String collectionName) throws SpendCategoryDataAccessException {
		try {
			final Query query = new Query();
			String scName = spendCategoryName.replace("(", "\\(")
					.replace(")", "\\)");
			query.addCriteria(Criteria.where("name").is(scName)
					.regex("^" + Pattern.quote(spendCategoryName) + "$", "i")
					.andOperator(Criteria.where("_id").ne(spendCategoryReferenceId)));
			return mongoTemplate.findOne(query, SpendCategory.class, collectionName);
		} catch (final DataAccessException e) {
			LOG.error(
					"SpendCategoryRepositoryImpl :: findSpendCategoryByNameEditActive :: error in check whether spendcategory name  exists",
					e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Update SpendCategory description and spec attributes by Id
	 */
	@Override
	public void updateDescription(SpendCategory spendCategory, String collectionName)
			throws SpendCategoryDataAccessException {
		try {
			final Query query = new Query();
			query.addCriteria(Criteria.where("_id").is(spendCategory.getSpendCategoryId()));
			Update update = new Update();
			update.set("description", spendCategory.getSpendCategoryDescription());
			update.set("specAttributes", spendCategory.getSpecAttributes());
			// modifiedDate uses the application server's clock, not the database's, and is set on
			// every call even if nothing else changed.
			update.set("modifiedDate", new Date());
			mongoTemplate.findAndModify(query, update, SpendCategory.class,collectionName);
		} catch (DataAccessException e) {
			LOG.error("error in update spendcategory", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}
	
	/**
	 * This Method will find spec attributes based on groupid from spend category for 
	 * given Id and return group dependent Spec Attributes.
	 * @throws SpendCategoryDataAccessException if error occurs on server.
	 */
	@Override
	public List<SpecAttribute> findAllGroupDependentAttributes(String spendCategoryId ,List<Integer> selectedGroupIds,String collectionName)
			throws SpendCategoryDataAccessException {
		List<SpecAttribute> specAttributeList = new ArrayList<>();
		try {
			LOG.info("Inside findAllGroupAttributes" + ":" + spendCategoryId + ":" + collectionName);		    

			BasicDBList groupIdCondList = new BasicDBList();

			// Each selected group id becomes one $eq test. For ids [2, 5], the list holds {$eq:
			// ["$$specAttributes.groupId", 2]} and {$eq: ["$$specAttributes.groupId", 5]}, and
			// these are OR-ed below.
			for (Integer groupId : selectedGroupIds) {
				groupIdCondList.add(new BasicDBObject("$eq", Arrays.asList("$$specAttributes.groupId", groupId)));
			}
			
			Aggregation agg = Aggregation.newAggregation(new AggregationOperation[] {
					Aggregation.match(Criteria.where("_id").is(spendCategoryId)), 
					Aggregation.project().and(new AggregationExpression() {
						@Override
						public DBObject toDbObject(AggregationOperationContext context) {
							DBObject filterExpression = new BasicDBObject();
							filterExpression.put("input", "$specAttributes");
							// Inside $filter, "as" names the per-element variable, so
							// "$$specAttributes" in the conditions refers to each array element,
							// not to the document field.
							filterExpression.put("as", "specAttributes");
							filterExpression.put("cond", new BasicDBObject("$or", groupIdCondList));
							// The built expression is {$filter: {input: "$specAttributes", as:
							// "specAttributes", cond: {$or: [...]}}}; it keeps only the attributes
							// whose groupId is one of the selected ids.
							return new BasicDBObject("$filter", filterExpression);
						}

					}).as("specAttributes") });

			//Convert the aggregation result into SpendCategory class 
			AggregationResults<SpendCategory> result = mongoTemplate.aggregate(agg,collectionName,SpendCategory.class);
			// With no matching document the empty list created above is returned; otherwise the
			// filtered list of the first, and only, result is used.
			if(!result.getMappedResults().isEmpty()) {
			specAttributeList = result.getMappedResults().get(0).getSpecAttributes();
			}

		} catch (DataAccessException e) {
			LOG.error("Error occured while " + "findAllGroupAttributes", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
		return specAttributeList;
	}

	@Override
	public List<SpendCategory> findBySpendCategoryNameAndIds(List<String> spendCategoryIds, String spendCategoryId,
			String spendCategoryName) throws SpendCategoryDataAccessException {
		try {
			Query query = new Query();
			String scName = spendCategoryName.replace("(", "\\(")
					.replace(")", "\\)");
			// Both operators sit on one criteria, giving {_id: {$in: ids, $ne: spendCategoryId}}:
			// the reference id is dropped even if it appears in the list.
			query.addCriteria(Criteria.where("_id").in(spendCategoryIds).ne(spendCategoryId));
			query.addCriteria(
					Criteria.where("name").is(scName).regex("^" + Pattern.quote(spendCategoryName) + "$",
							"i"));
			// The collection is fixed to "SpendCategory" here; a non-empty result means another
			// category in the given id set already has this name.
			List<SpendCategory> spendCategoryList = mongoTemplate.find(query, SpendCategory.class, "SpendCategory");		
			return spendCategoryList;
		} catch (DataAccessException e) {
			LOG.error("Error occured in findBySpendCategoryNameAndIds", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public List<SpendCategory> findAllBySpendCategoryName(List<String> spendCategoryIds, String spendCategoryName) throws SpendCategoryDataAccessException {
		try {
			Query query = new Query();
			String scName = spendCategoryName.replace("(", "\\(")
					.replace(")", "\\)");
			// The search is limited to the given ids, so an empty id list always returns an empty
			// result, whatever the name.
			query.addCriteria(Criteria.where("_id").in(spendCategoryIds));
			query.addCriteria(
					Criteria.where("name").is(scName).regex("^"+Pattern.quote(spendCategoryName)+"$", "i"));
			List<SpendCategory> spendCategoryList = mongoTemplate.find(query, SpendCategory.class, "SpendCategory");			
			return spendCategoryList;
		} catch (DataAccessException e) {
			LOG.error("Error occured in findBySpendCategoryName", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}
	}
}
