/*
 * Reads and writes ProductTypeEbsRequest documents through the injected MongoTemplate, in the
 * collection mapped to that entity class. Callers can save a request, select requests by batch
 * processed status with an effective time at or before a given date, set a new batch status on
 * every request up to a date, and set the EBS updated status of one request by id. Each method
 * logs a Mongo DataAccessException and rethrows it wrapped in ProductTypeDataAccessException.
 */
package com.mireren.cel.spendcategory.producttype.repositoryimpl;

import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeEbsRequestRepository;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

/**
 * ProductTypeEBSRequestRepositoryImpl implements the basics methods to get and
 * add ProductTypeEBSRequest.
 */
@Repository
public class ProductTypeEbsRequestRepositoryImpl implements ProductTypeEbsRequestRepository {

	/**
	 * Injected by Spring; every query and update in this class goes through this one template.
	 */
	@Autowired
	MongoTemplate mongoTemplate;

	private final static Logger LOG = LoggerFactory.getLogger(ProductTypeEbsRequestRepositoryImpl.class);

	/**
	 * Save Product Type EBS Request in MongoDB.
	 *
	 * @param productTypeEbsRequest
	 * @throws ProductTypeDataAccessException
	 * @return ProductTypeEbsRequest
	 */
	@Override
	public ProductTypeEbsRequest saveProductTypeEbsRequest(ProductTypeEbsRequest productTypeEbsRequest) throws ProductTypeDataAccessException {
		LOG.info("createProductTypeEbsRequest begin");
		try {
			// save inserts when the request has no id and otherwise replaces the stored document
			// with the same id; the method returns the same instance it was given.
			mongoTemplate.save(productTypeEbsRequest);
			return productTypeEbsRequest;
		} catch (DataAccessException e) {
			LOG.error("error while saving  Product Type EBS Request", e);
			// The cause is wrapped so that callers see a Mongo failure as
			// ProductTypeDataAccessException; the other methods here follow the same pattern.
			throw new ProductTypeDataAccessException(e);
		}
	}

	/**
	 * Find all Product Type EBS Request by Batch Processed status and Effective
	 * Date from MongoDB.
	 *
	 * @param batchProcessedStatus
	 * @param effectiveDate
	 * @throws ProductTypeDataAccessException
	 * @return List of ProductTypeEbsRequest
	 */
	@Override
	public List<ProductTypeEbsRequest> findAllProductTypeEbsRequestByProcessedStatus(char batchProcessedStatus,
			Date effectiveDate) throws ProductTypeDataAccessException {
		LOG.info("batchProcessedStatus" + batchProcessedStatus + "effectiveDate" + effectiveDate);
		List<ProductTypeEbsRequest> productTypeEbsRequestList = null;
		try {
			Query query = new Query();
			// Both conditions must hold: the status must equal the given char and the stored
			// millisecond time must be at or before the date. For an effectiveDate whose getTime()
			// is 5000, documents at 4999 or 5000 match and 5001 does not. A null effectiveDate
			// throws NullPointerException here, outside the DataAccessException handling.
			query.addCriteria(Criteria.where("batchProcessedStatus").is(batchProcessedStatus)
					.andOperator(Criteria.where("effectiveDateInMilliSeconds").lte(effectiveDate.getTime())));
			productTypeEbsRequestList = mongoTemplate.find(query, ProductTypeEbsRequest.class);
			return productTypeEbsRequestList;
		} catch (DataAccessException e) {
			LOG.error("error while find All ProductType Ebs Request objects By ProcessedStatus", e);
			throw new ProductTypeDataAccessException(e);
		}
	}

	/**
	 * Update Product Type Ebs BatchProcessedStatus
	 *
	 * @param batchProcessedStatus
	 * @param effectiveDate
	 * @throws ProductTypeDataAccessException
	 */
	@Override
	public void updateProductTypeEbsBatchProcessedStatus(char batchProcessedStatus, Date effectiveDate) throws ProductTypeDataAccessException {
		LOG.info("batchProcessedStatus:" + batchProcessedStatus + " effectiveDate time:" + effectiveDate.getTime());
		try {
			Query query = new Query();
			Update update = new Update();
			// Unlike the find method, this filter is only on effective time, so every request at
			// or before the date gets the new status whatever its current status is.
			query.addCriteria(Criteria.where("effectiveDateInMilliSeconds").lte(effectiveDate.getTime()));
			update.set("batchProcessedStatus", batchProcessedStatus);
			// updateMulti changes all matching documents in one call, and the result holding the
			// match count is not used.
			mongoTemplate.updateMulti(query, update, ProductTypeEbsRequest.class);

		} catch (DataAccessException e) {
			LOG.error("Error in update ProductType Ebs request with  EBS Updated Status", e);
			throw new ProductTypeDataAccessException(e);
		}

	}

	/**
	 * Update ProductType EBS Updated Status
	 *
	 * @param id
	 * @param ebsUpdatedStatus
	 * @throws ProductTypeDataAccessException
	 * @return ProductTypeEbsRequest
	 *
	 */
	@Override
	public ProductTypeEbsRequest updateProductTypeEbsUpdatedStatus(String id, String ebsUpdatedStatus)
			throws ProductTypeDataAccessException {
		LOG.info("id:" + id + " ebsUpdatedStatus:" + ebsUpdatedStatus);
		try {
			final Query query = new Query();
			final Update update = new Update();
			query.addCriteria(Criteria.where("_id").is(id));
			update.set("ebsUpdatedStatus", ebsUpdatedStatus);
			// returnNew(true) makes the call return the document as it is after the update; if no
			// document has this id, nothing is written and null is returned.
			return mongoTemplate.findAndModify(query, update, FindAndModifyOptions.options().returnNew(true), ProductTypeEbsRequest.class);
		} catch (final DataAccessException e) {
			LOG.error("Error in update ProductType Ebs request with  EBS Updated Status", e);
			throw new ProductTypeDataAccessException(e);
		}
	}

}
