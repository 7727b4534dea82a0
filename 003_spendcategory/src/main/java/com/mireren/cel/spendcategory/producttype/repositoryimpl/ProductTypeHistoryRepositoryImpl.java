/*
 * Saves ProductTypeHistory documents into a collection the caller names, and removes one by id
 * from a collection whose name CommonUtils.getCollectionName builds from a region id and the
 * "ProductTypeHistory" base name. Both methods use the injected MongoTemplate and turn a
 * DataAccessException into ProductTypeDataAccessException carrying the original message and cause.
 */
package com.mireren.cel.spendcategory.producttype.repositoryimpl;

import com.mongodb.WriteResult;
import com.mireren.cel.spendcategory.entity.ProductTypeHistory;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeHistoryRepository;
import com.mireren.cel.spendcategory.util.CommonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

/**
 * ProductTypeHistoryRepository implements the basics methods to add and delete
 * ProductType History Details.
 *
 */
@Repository
public class ProductTypeHistoryRepositoryImpl implements ProductTypeHistoryRepository {

	private static final Logger LOG = LoggerFactory.getLogger(ProductTypeHistoryRepositoryImpl.class);

	@Autowired
	MongoTemplate mongoTemplate;
	
	@Autowired
	MessageSource messageSource;

	/**
	 * Insert ProductType History Details into MongoDB.
	 * 
	 * @param productTypeHistory
	 * @param collectionName
	 * @throws ProductTypeDataAccessException
	 * @return productTypeHistory
	 * 
	 */

	@Override
	public ProductTypeHistory save(final ProductTypeHistory productTypeHistory, final String collectionName)
			throws ProductTypeDataAccessException {
		LOG.info("ProductTypeHistoryRepositoryImpl :: save :: " + " ProductType" + productTypeHistory + " "
				+ "CollectionName" + collectionName);
		try {
			// The caller picks the collection, so the same entity type can be stored in different
			// collections; save inserts or replaces by id, and the object passed in is returned.
			mongoTemplate.save(productTypeHistory, collectionName);
			return productTypeHistory;
		} catch (final DataAccessException e) {
			LOG.error("ProductTypeHistoryRepositoryImpl :: save :: Exception ", e);
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

	/**
	 * Delete ProductType History Details From MongoDB.
	 * 
	 * @param regionId
	 * @param productTypeId
	 * @throws ProductTypeDataAccessException
	 */
	@Override
	public void deleteProductTypeById(final String regionId, String productTypeId)
			throws ProductTypeDataAccessException {
		LOG.info("ProductTypeHistoryRepositoryImpl :: deleteProductTypeById :: " + " regionId" + regionId + " "
				+ "productTypeId" + productTypeId);
		try {
			final Query query = new Query();
			query.addCriteria(Criteria.where("id").is(productTypeId));
			// The collection name comes from the region id plus the base name, so a document with
			// the same id in another region's collection is not touched.
			final WriteResult result = mongoTemplate.remove(query,
					CommonUtils.getCollectionName(regionId, "ProductTypeHistory"));
			// getN() is the number of documents the remove deleted.
			final int count = result.getN();
			// A zero count means no document matched the id; this is reported as
			// ProductTypeDataAccessException with the value sc10101 rather than passing silently.
			if (count == 0) {
				throw new ProductTypeDataAccessException("Product Type not available for the given Id", "sc10101");
			}
		} catch (final DataAccessException e) {
			LOG.error("ProductTypeHistoryRepositoryImpl :: deleteProductTypeById :: Exception ", e);
			// Mongo failures are rethrown with the original message as well as the cause.
			throw new ProductTypeDataAccessException(e.getMessage(), e);
		}
	}

}
