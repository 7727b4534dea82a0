/*
 * Declares read and write operations on SpendCategory records: id and name lookups, a versioned
 * lookup, name-duplication checks, description updates and group-dependent attribute queries.
 * Every method declares SpendCategoryDataAccessException, and several take a collectionName so the
 * caller picks the collection.
 */
package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SpendCategoryRepository {
    
    /**
     * Unlike findBySpendCategoryId, this lookup takes no collection name.
     */
    SpendCategory getSpendCategoryById(String id) throws SpendCategoryDataAccessException;

    SpendCategory save(SpendCategory spendCategory, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategory findBySpendCategoryId(String id, String collectionName) throws SpendCategoryDataAccessException;

    List<SpendCategory> findAll(List<String> spendCategoryIds) throws SpendCategoryDataAccessException;

    SpendCategory findBySpendCategoryName(String spendCategoryName, String collectionName) throws SpendCategoryDataAccessException;
    
    /**
     * Returns only the name as a String, not the whole SpendCategory.
     */
    String getSpendCategoryName(String spendCategoryId, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategory findAndModify(SpendCategory spendCategory, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * The version is passed as a double.
     */
    SpendCategory findBySpendCategoryIdAndVersion(String spendCategoryId, double version, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * Returns a primitive long, so callers test the count rather than a null result.
     */
    long findCountByNameAndNotId(String spendCategoryName, String id, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategory findSpendCategoryForNameDuplication(String spendCategoryName, String spendCategoryReferenceId, String collectionName) throws SpendCategoryDataAccessException;

    void updateDescription(SpendCategory spendCategory, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * Takes the selected group ids as Integer values and returns SpecAttribute entries rather than
     * whole spend categories.
     */
    List<SpecAttribute> findAllGroupDependentAttributes(String spendCategoryId, List<Integer> selectedGroupIds, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * This name search differs from findAllBySpendCategoryName below only by its extra
     * spendCategoryId argument.
     */
    List<SpendCategory> findBySpendCategoryNameAndIds(List<String> spendCategoryIds, String spendCategoryId, String spendCategoryName) throws SpendCategoryDataAccessException;

    List<SpendCategory> findAllBySpendCategoryName(List<String> spendCategoryIds, String spendCategoryName) throws SpendCategoryDataAccessException;
              
}
