package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SpendCategoryDraftRepository {

    List<SpendCategoryDraft> findAllNewDrafts(List<String> referenceIds) throws SpendCategoryDataAccessException;

    SpendCategoryDraft save(SpendCategoryDraft spendCategoryDraft, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft getSpendCategoryDraftById(String id) throws SpendCategoryDataAccessException;
    
    List<SpendCategoryDraft> findSortedActiveDraftRecords(String referenceId, String spendAttributeName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft findBySpendCategoryName(String spendCategoryName, String spendCategoryId) throws SpendCategoryDataAccessException;

    void saveAll(List<SpendCategoryDraft> drafts, String user) throws SpendCategoryDataAccessException;

    void deleteAllFutreSpendCategory(String referenceId, String modusOperandi) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> fetchApprovedSpendCategory(Date currentDate, Date nextDate, boolean isActive, List<String> lifeCycleList) throws SpendCategoryDataAccessException;

    long findCountByName(String name, String id, String regionCode, String collectionAlias) throws SpendCategoryDataAccessException;

    SpendCategoryDraft findSpendCategoryDraftForNameDuplication(String name, String id, String collectionAlias) throws SpendCategoryDataAccessException;

    SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft, String modusOperandi) throws SpendCategoryDataAccessException;

    void deleteSpendCategoryById(String id, String collectionName) throws SpendCategoryDataAccessException, ResourceNotFoundException;

    List<SpendCategoryDraft> findAllBySpendCategoryNameAndIds(List<String> ids, String name, String collectionType) throws SpendCategoryDataAccessException;

    SpendCategoryAggregationDto getFutureRoleOutDates(String id, String user) throws SpendCategoryDataAccessException;

    void purgeApprovedSpendCategoryDraftById(String userId);

    List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String userId, String version) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> findAllBySpendCategoryName(List<String> referenceId, String collection) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> findAllDraftByReferenceIdAndStatus(String collection, int lifeCycle) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String referenceId) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> fetchApprovedSCForActivation(Date startDate, Date endDate, List<String> lifeCycleList, boolean isActive) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> fetchApprovedSCForInActivationOrUpdation(Date startDate, Date endDate, List<String> lifeCycleList, boolean isActive) throws SpendCategoryDataAccessException;

	SpendCategoryDraft updateSpendCategoryDraftStatus(String id, int lifeCycleStatus) throws SpendCategoryDataAccessException;
}
