/*
 * Keeps lists of string ids in the "region" collection under the nested path region.module.status,
 * where region comes from the ESourceContext attribute "region" on each call. Every write runs
 * findAndModify with an empty query and upsert, so it acts on the first document the query matches
 * and creates one if the collection is empty. Reads project the same path from the first
 * aggregation result. Any Mongo DataAccessException is logged and rethrown as
 * RegionDataAccessException with the cause kept.
 */
package com.mireren.cel.spendcategory.repositoryimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

@Repository
public class RegionBasedSpendCategoryRepositoryImpl implements RegionBasedSpendCategoryRepository {

    /**
     * Injected by Spring and shared by every method; each call targets the "region" collection.
     */
    @Autowired
    MongoTemplate mongoTemplate;

    private static final Logger LOG = LoggerFactory.getLogger(RegionBasedSpendCategoryRepositoryImpl.class);

    @Override
    public List<String> getAllIdsByModuleAndStatus(String module , String status) throws RegionDataAccessException {
        String region = ESourceContext.getAttribute("region");
        // For region "eu", module "sc" and status "draft", the projection copies field eu.sc.draft
        // into a field named draft and drops _id.
        Aggregation aggregation = Aggregation.newAggregation(
                Aggregation.project()
                        .and(region + "." + module + "." + status).as(status)
                        .andExclude("_id"));
        try{
            AggregationResults<HashMap> result = mongoTemplate.aggregate(aggregation , "region" , HashMap.class);
            // An empty collection yields an empty list rather than null.
            if( null == result.getMappedResults() || result.getMappedResults().isEmpty()){
                return Collections.emptyList();
            }
            // Only the first document is read, in line with the writes, which all target a single
            // document through an empty query.
            HashMap map = result.getMappedResults().get(0);
            // Unchecked cast: the stored array is returned as a list of strings without checking
            // its elements.
            return (List<String>)map.get(status);
        }catch(DataAccessException de){
            LOG.error("Error while getting record" , de);
            throw new RegionDataAccessException(de.getMessage(), de);
        }

    }

    @Override
    public void save(String key , String value) throws RegionDataAccessException{
        Query query = new Query();
        Update update = new Update();
        // The key is used as the full field path, with no region prefix, and addToSet leaves the
        // array unchanged if the value is already present.
        update.addToSet(key , value);
        try{
            // upsert creates the document when the collection has none; the returned document is
            // not used.
            mongoTemplate.findAndModify(query ,update, FindAndModifyOptions.options().upsert(true).returnNew(true),
                    HashMap.class, "region");
        }catch(DataAccessException de){
            LOG.error("Error while saving record" , de);
            throw new RegionDataAccessException(de.getMessage(), de);
        }

    }

    @Override
    public void delete( String module , String status, String id) throws RegionDataAccessException{
        String region = ESourceContext.getAttribute("region");
        Query query = new Query();
        // pull removes every occurrence of id; an absent id leaves the array unchanged.
        Update update = new Update().pull(region + "." + module + "." + status,id);

        try{
            mongoTemplate.findAndModify(query ,update, FindAndModifyOptions.options().upsert(true).returnNew(true),
                    HashMap.class, "region");
        }catch(DataAccessException de){
            LOG.error("Error while deleting record" , de);
            throw new RegionDataAccessException(de.getMessage(), de);
        }
    }

    @Override
    public void deleteAll(String module, String status, Object[] draftIds) throws RegionDataAccessException {
        String region = ESourceContext.getAttribute("region");
        Query query = new Query();
        // pullAll removes every element equal to any of draftIds, e.g. pulling [a, b] from [a, b,
        // c, a] leaves [c].
        Update update = new Update().pullAll(region + "." + module + "." + status, draftIds);

        try{
            mongoTemplate.findAndModify(query ,update, FindAndModifyOptions.options().upsert(true).returnNew(true),
                    HashMap.class, "region");
        }catch(DataAccessException de){
            LOG.error("Error while deleting record" , de);
            throw new RegionDataAccessException(de.getMessage(), de);
        }
    }

    @Override
    public void saveAll(String module , String status, List<String> ids) throws RegionDataAccessException {
        String region = ESourceContext.getAttribute("region");
        Query query = new Query();
        Update update = new Update();
        // push with each appends all ids and keeps duplicates, unlike addToSet in save; a null ids
        // throws NullPointerException here, before the try, so it is not wrapped.
        update.push(region + "." + module + "." + status).each(ids.toArray());

        try{
            mongoTemplate.findAndModify(query ,update, FindAndModifyOptions.options().upsert(true).returnNew(true),
                    HashMap.class, "region");
        }catch(DataAccessException de){
            LOG.error("Error while saving all record" , de);
            throw new RegionDataAccessException(de.getMessage(), de);
        }
    }
}
