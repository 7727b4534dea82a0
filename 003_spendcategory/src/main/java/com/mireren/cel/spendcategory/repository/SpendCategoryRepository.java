package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SpendCategoryRepository {
    
    SpendCategory getSpendCategoryById(String id) throws SpendCategoryDataAccessException;

    SpendCategory save(SpendCategory spendCategory, String spendCategoryName) throws SpendCategoryDataAccessException;

    SpendCategory findBySpendCategoryId(String id, String collectionName) throws SpendCategoryDataAccessException;

    List<SpendCategory> findAll(List<String> referenceIds) throws SpendCategoryDataAccessException;

    SpendCategory findBySpendCategoryName(String spendCategoryName, String spendCategoryAlias) throws SpendCategoryDataAccessException;
    
    String getSpendCategoryName(String spendCategoryAlias, String active) throws SpendCategoryDataAccessException;

    SpendCategory findAndModify(SpendCategory spendCategory, String collectionAlias) throws SpendCategoryDataAccessException;

    SpendCategory findBySpendCategoryIdAndVersion(String spendCategoryId, double version, String collectionAlias) throws SpendCategoryDataAccessException;

    long findCountByNameAndNotId(String name, String lifeCycle, String id) throws SpendCategoryDataAccessException;

    SpendCategory findSpendCategoryForNameDuplication(String name, String id, String collectionAlias) throws SpendCategoryDataAccessException;

    void updateDescription(SpendCategory spendCategory, String collectionAlias) throws SpendCategoryDataAccessException;

    List<SpecAttribute> findAllGroupDependentAttributes(String collectionAlias, List<Integer> lifeCycleStatuses, String mandatoryGroupDependent) throws SpendCategoryDataAccessException;

    List<SpendCategory> findBySpendCategoryNameAndIds(List<String> referenceIds, String spendCategoryName, String collectionName) throws SpendCategoryDataAccessException;

    List<SpendCategory> findAllBySpendCategoryName(List<String> referenceIds, String collectionName) throws SpendCategoryDataAccessException;
              
}
