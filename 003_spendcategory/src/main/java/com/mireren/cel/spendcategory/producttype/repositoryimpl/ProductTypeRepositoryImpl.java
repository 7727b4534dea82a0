package com.mireren.cel.spendcategory.producttype.repositoryimpl;

import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

/**
 * ProductType Repository class for get ProductType details.
 * 
 */
@Repository
public class ProductTypeRepositoryImpl implements ProductTypeRepository {

	/** This field holds mongoTemplate instance. */
	@Autowired
	MongoTemplate mongoTemplate;

	private static final Logger LOG = LoggerFactory.getLogger(ProductTypeRepositoryImpl.class);

	/**
	 * Find the ProductType Details for the given ids from MongoDB.
	 * 
	 * @param productTypeIds
	 *            the product type ids
	 * @throws ProductTypeDataAccessException
	 *             the product Type Data Access Exception
	 * @return productTypeList
	 */
	@Override
	public List<ProductType> findAll(List<String> productTypeIds) throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: findAll");
		try {
			Query query = new Query();
			// Reads the fixed ProductType collection regardless of region. An empty id list
			// matches nothing and yields an empty list.
			query.addCriteria(Criteria.where("_id").in(productTypeIds));
			return mongoTemplate.find(query, ProductType.class, "ProductType");
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findAll :: error in findAll", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Find all ProductType Details from MongoDB.
	 * 
	 * @param spendCategoryId
	 *            the spend Category Id
	 * @param collectionName
	 *            the collection Name
	 * @throws ProductTypeDataAccessException
	 *             the product Type Data Access Exception
	 * @return productTypeList
	 */
	@Override
	public List<ProductType> findAllActiveProductTypes(String spendCategoryId, String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: findAllProductTypes :: " + "spendCategoryId:" + spendCategoryId + " "
				+ "collectionName:" + collectionName);
		List<ProductType> productTypeList = null;

		try {
			final Query query = new Query();
			// This is a projection: only these fields and _id are loaded, and all other
			// ProductType fields come back null or default. Saving one of these results would
			// overwrite the stored document without the missing fields.
			query.fields().include("id");
			query.fields().include("name");
			query.fields().include("active");
			query.fields().include("description");
			query.fields().include("status");
			query.fields().include("createdBy");
			// Matches on spendCategoryId alone. Status is returned for the caller and is not used
			// as a filter.
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
			productTypeList = mongoTemplate.find(query, ProductType.class, collectionName);

			return productTypeList;
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findAllProductTypes :: Exception:", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Find ProductType details from MongoDB.Passing ProductTypeId and Collection
	 * Name as parameter.
	 * 
	 * @param productTypeId
	 *            the product type id
	 * @param collectionName
	 *            the collection name
	 * @throws ProductTypeDataAccessException
	 *             the product type data access exception
	 * @return the product type details
	 */
	@Override
	public ProductType getProductTypeDetails(String productTypeId, String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info("com.mireren.cel.spendcategory.repositoryimpl.ProductTypeRepositoryImpl :: getProductTypeByIdAndStatus :: "
				+ " productTypeId: " + productTypeId + "  collectionName: " + collectionName);

		try {
			// findById returns null when no document has this id.
			return mongoTemplate.findById(productTypeId, ProductType.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: getProductTypeDetails :: Error while fetching data from DB ", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Find All Product types under a Spend Category Id.
	 * 
	 * @param spendCategoryId the spend Category Id
	 * @param collectionName the collection Name
	 * @throws ProductTypeDataAccessException the product Type Data Access Exception
	 * @return productTypeList
	 */
	@Override
	public List<ProductType> findBySpendCategoryId(String spendCategoryId, String collectionName)
			throws ProductTypeDataAccessException {

		try {
			LOG.info("ProductTypeDraftRepositoryImpl :: findbyproductTypeId spendCategoryId" + spendCategoryId
					+ collectionName);
			final Query query = new Query();
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
			return mongoTemplate.find(query, ProductType.class, collectionName);
		} catch (final DataAccessException e) {
			LOG.error("ProductTypeDraftRepositoryImpl :: findbyproductTypeId Exception", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Update the Product Types of a Spend Category as Inactive.
	 * 
	 * @param spendCategoryId the spend Category Id
	 * @param effectiveDate the effective Date
	 * @param collectionName the collection Name
	 * @throws ProductTypeDataAccessException the product Type Data Access Exception
	 */
	@Override
	public void updateStatusandReasonforChange(String spendCategoryId, Date effectiveDate, String collectionName)
			throws ProductTypeDataAccessException {
		try {
			LOG.info("ProductTypeRepositoryImpl :: findAndModify spendCategoryId" + spendCategoryId + collectionName);
			final Update update = new Update();
			// Every product type of the spend category is marked inactive, ending at effectiveDate
			// with a fixed reason. updateMulti changes all of them, not just the first.
			update.set("status", Status.INACTIVE.getCode());
			update.set("effectiveEndDate", effectiveDate);
			update.set("reasonForChange", "automatic inactivation due to inactivation of spend category");
			final Query query = new Query();
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
			mongoTemplate.updateMulti(query, update, ProductType.class, collectionName);
		} catch (final DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findAndModify Exception", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Insert new product type or update existing product type.
	 * 
	 * @param productType
	 *            the product type
	 * @param collectionName
	 *            the collection name
	 * @throws ProductTypeDataAccessException
	 *             the product type data access exception
	 */
	@Override
	public ProductType save(ProductType productType, String collectionName) throws ProductTypeDataAccessException {
		try {
			LOG.info("ProductTypeRepositoryImpl :: save()");
			// save inserts the product type, or replaces the stored document with the same id in
			// this collection.
			mongoTemplate.save(productType, collectionName);
			return productType;
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: save - Error in ProductType save Exception", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Find the productType with the given name in the given collection.
	 *
	 * @param productName the product name
	 * @param collectionName the collection name
	 * @return the matching product type
	 * @throws ProductTypeDataAccessException the product type data access
	 *           exception
	 */
	@Override
	public ProductType findProductTypeByName(String productName, String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: findProductTypeByName :: check whether product name  exists "
				+ "productName" + productName + "collectionName" + collectionName);
		try {
			final Query query = new Query();
			String ptName = productName.replace("(", "\\(").replace(")", "\\)");
			// Pattern.quote makes the name literal inside the regex, so characters like '(' or '.'
			// have no regex meaning. The anchors and the 'i' flag make it a whole-name,
			// case-insensitive match: "Pens (Blue)" matches "pens (blue)" but not "Pens (Blue)
			// XL". findOne returns null when nothing matches.
			query.addCriteria(Criteria.where("name").is(ptName).regex("^" + Pattern.quote(productName) + "$", "i"));
			return mongoTemplate.findOne(query, ProductType.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findProductTypeByName :: error in check whether product name  exists", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	@Override
	public ProductType findByProductTypeId(String productTypeId, String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info(
				"ProductTypeRepositoryImpl :: findByProductTypeId :: " + "productTypeId - " + productTypeId + " :: "
						+ "collectionName - " + collectionName);

		try {
			return mongoTemplate.findById(productTypeId, ProductType.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findByProductTypeId :: Error while fetching data from DB ", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	
	/**
	 * Find count of product types with the same name under the spend category,
	 * excluding the given id.
	 *
	 * @param productName
	 * @param id
	 * @param spendCategoryId
	 * @param collectionName
	 * @return the count of matching product types
	 * @throws ProductTypeDataAccessException
	 */
	@Override
	public long findDuplicationCount(String productName, String id, String spendCategoryId, String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: findCountByNameAndNotId :: check whether product name  exists " + productName + ":" + id
				+ ":" + collectionName);
		try {
			final Query query = new Query();
			// Counts other product types in the same spend category whose name equals productName,
			// ignoring case. The record with this id is excluded, so keeping a product type's own
			// name is not a duplicate. Example: updating id A to "Pens" while B is stored as
			// "PENS" gives 1.
			String ptName = Pattern.quote(productName);
			query.addCriteria(Criteria.where("name").regex("^" + ptName + "$", "i"));
			// Each addCriteria call must use a different key, because Spring Data rejects a second
			// criterion on the same key.
			query.addCriteria(Criteria.where("_id").ne(id));
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));

			return mongoTemplate.count(query, ProductType.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findCountByNameAndNotId :: error in check whether product name  exists", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Gets the count of product types with the given id under the spend category.
	 *
	 * @param id the product type id
	 * @param spendCategoryId the spend category id
	 * @param collectionName the collection name
	 * @return the count of matching product types
	 * @throws ProductTypeDataAccessException the product type data access
	 *           exception
	 */
	@Override
	public long findProductCount(String id, String spendCategoryId, String collectionName) throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: findCountByIdAndSpendCategoryId :: check whether product belongs to the spendCategory "
				+ spendCategoryId + ":" + id + ":" + collectionName);
		try {
			final Query query = new Query();
			// With ProductType as the entity, "id" maps to _id, so the count is 0 or 1. A count of
			// 0 means this product type does not belong to the spend category in this collection.
			query.addCriteria(Criteria.where("id").is(id));
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));

			return mongoTemplate.count(query, ProductType.class, collectionName);
		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: findCountByNameAndNotId :: error in check whether product name  exists", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Updates the productType Description.
	 *
	 * @param productType the productType
	 * @throws ProductTypeDataAccessException the product type data access
	 *           exception
	 */
	@Override
	public void updateProductTypeForActiveVersion(ProductType productType) throws ProductTypeDataAccessException {
		LOG.info("ProductTypeRepositoryImpl :: updateDescription");
		try {
			final Query query = new Query();
			// Matches by id in the fixed ProductType collection. Only description and modifiedDate
			// change, and other fields keep their stored values. No match updates nothing and
			// raises no error.
			query.addCriteria(Criteria.where("id").is(productType.getId()));
			final Update update = new Update();
			update.set("description", productType.getDescription());
			update.set("modifiedDate", new Date());
			// The document returned by findAndModify is not used.
			mongoTemplate.findAndModify(query, update, ProductType.class, "ProductType");

		} catch (DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: updateDescription :: error in cupdateDescription", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}

	}

	/**
	 * Gets the active product types of the spend category that use any of the
	 * given attributes.
	 *
	 * @param rollOutAttributeIds the attribute ids
	 * @param spendCategoryId the spend category id
	 * @return the attr associated with SC
	 * @throws ProductTypeDataAccessException the product type data access
	 *           exception
	 */
	@Override
	public List<ProductType> getAttributesAssociatedWithSC(final List<Integer> rollOutAttributeIds,
			final String spendCategoryId) throws ProductTypeDataAccessException {
		try {
			final Query query = new Query();
			query.addCriteria(Criteria.where("spendCategoryId").is(spendCategoryId));
			query.addCriteria(Criteria.where("status").is(Status.ACTIVE.getCode()));
			// specAttributes is matched element by element: a product type qualifies if any of its
			// attributes has an id in the list. Only active product types of this spend category
			// are returned, always from the fixed ProductType collection.
			query.addCriteria(Criteria.where("specAttributes.id").in(rollOutAttributeIds));

			return mongoTemplate.find(query, ProductType.class, "ProductType");

		} catch (final DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: getAttrAssociatedWithSC :: error in getAttrAssociatedWithSC", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Update attributes associated with product type.
	 *
	 * @param attributeUpdates the attribute updates
	 * @param productTypeId the product type id 
	 * @param productVersion - updated product version
	 * @param spendCategoryVersion - updated spendCategory version
	 * @throws ProductTypeDataAccessException the product type data access
	 *           exception
	 */
	@Override
	public void updateAttrAssociatedWithPrdType(Object attributeUpdates, final String productTypeId, double productVersion,
			 double spendCategoryVersion) throws ProductTypeDataAccessException {

		try {
			final Update update = new Update();
			// The whole specAttributes value is replaced by attributeUpdates, not merged. version
			// and spendCategoryVersion are written in the same update.
			update.set("specAttributes", attributeUpdates);
			update.set("version", productVersion);
			update.set("spendCategoryVersion", spendCategoryVersion);
			final Query query = new Query();
			query.addCriteria(Criteria.where("id").is(productTypeId));
			// The query is by id, so updateMulti changes at most one document.
			mongoTemplate.updateMulti(query, update, ProductType.class, "ProductType");
		} catch (final DataAccessException e) {
			LOG.error("ProductTypeRepositoryImpl :: updateAssociatedAttributes :: error in updateAssociatedAttributes", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

}
