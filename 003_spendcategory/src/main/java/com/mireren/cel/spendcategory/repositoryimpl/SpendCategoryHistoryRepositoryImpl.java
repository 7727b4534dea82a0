/*
 * Stores and deletes spend category history records in MongoDB through an injected MongoTemplate,
 * rethrowing each DataAccessException as SpendCategoryDataAccessException with the cause kept.
 */
package com.mireren.cel.spendcategory.repositoryimpl;

import com.mongodb.WriteResult;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.repository.SpendCategoryHistoryRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class SpendCategoryHistoryRepositoryImpl implements SpendCategoryHistoryRepository {

    @Autowired
    MongoTemplate mongoTemplate;
    
	@Autowired
	MessageSource messageSource;

    private static final Logger LOG = LoggerFactory.getLogger(SpendCategoryHistoryRepositoryImpl.class);

    @Override
    public SpendCategory save(SpendCategory spendCategoryHistory, String collectionName) throws SpendCategoryDataAccessException {
        try{
            // save inserts a new document or replaces the one with the same id, and returns the
            // passed instance.
            mongoTemplate.save(spendCategoryHistory,collectionName);
            return spendCategoryHistory;
        } catch (DataAccessException e) {
            LOG.error("Error while saving record",e);
            throw new SpendCategoryDataAccessException(e.getMessage(),e);
        }
    }

	@Override
	public void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryDataAccessException {
		try {
			Query query = new Query();
			query.addCriteria(Criteria.where("id").is(spendCategoryId));
			// The removal names only the collection, SpendCategoryHistory, and passes no entity
			// class.
			WriteResult result = mongoTemplate.remove(query, "SpendCategoryHistory");
			int count = result.getN();
			// When no document was removed, the method throws SpendCategoryDataAccessException
			// with code sc10107, the same code the draft delete uses when nothing is found.
			if (count == 0) {
				throw new SpendCategoryDataAccessException("sc10107");
			}
		} catch (DataAccessException e) {
			LOG.error("Error while deleting record", e);
			throw new SpendCategoryDataAccessException(e.getMessage(), e);
		}

	}
}
