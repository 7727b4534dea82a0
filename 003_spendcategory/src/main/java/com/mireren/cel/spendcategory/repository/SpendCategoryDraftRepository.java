/*
 * Declares persistence operations on spend category drafts: saving and updating single drafts or
 * lists, lookups by id, name, reference id, approval status and date window, name-duplication
 * checks, and deletions. Many methods take a collectionName, so the caller picks the target
 * collection on each call. Every method except purgeApprovedSpendCategoryDraftById declares
 * SpendCategoryDataAccessException.
 */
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

    List<SpendCategoryDraft> findAllNewDrafts(List<String> draftIds) throws SpendCategoryDataAccessException;

    SpendCategoryDraft save(SpendCategoryDraft spendCategoryDraft, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft getSpendCategoryDraftById(String id) throws SpendCategoryDataAccessException;
    
    List<SpendCategoryDraft> findSortedActiveDraftRecords(String referenceId, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft findBySpendCategoryName(String spendCategoryName, String collectionName) throws SpendCategoryDataAccessException;

    void saveAll(List<SpendCategoryDraft> drafts, String collectionName) throws SpendCategoryDataAccessException;

    void deleteAllFutureSpendCategory(String referenceId, String collectionName) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> fetchApprovedSpendCategory(Date fromDate, Date toDate, boolean active, List<String> draftIds) throws SpendCategoryDataAccessException;

    /**
     * Returns a primitive long, so a name with no matches gives zero rather than null; the id and
     * referenceId are passed alongside the name.
     */
    long findCountByName(String spendCategoryName, String id, String referenceId, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft findSpendCategoryDraftForNameDuplication(String spendCategoryName, String spendCategoryReferenceId, String collectionName) throws SpendCategoryDataAccessException;

    SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * This is the only method here that takes a region id and the only one that also declares
     * ResourceNotFoundException, so callers must handle a missing draft apart from a data access
     * failure.
     */
    void deleteSpendCategoryById(String regionId, String spendCategoryId) throws SpendCategoryDataAccessException, ResourceNotFoundException;

    List<SpendCategoryDraft> findAllBySpendCategoryNameAndIds(List<String> spendCategoryDraftIds, String spendCategoryId, String spendCategoryName) throws SpendCategoryDataAccessException;

    SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId, String collectionName) throws SpendCategoryDataAccessException;

    /**
     * Declares no checked exception, unlike every other method in this interface, so callers are
     * not made to catch a data access failure here.
     */
    void purgeApprovedSpendCategoryDraftById(String spendCategoryId);

    /**
     * Overloads the single-argument findAllSpendCategoryByReferenceId further down; this form also
     * takes a spend category id.
     */
    List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String spendCategoryReferenceId, String spendCategoryId) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> findAllBySpendCategoryName(List<String> spendCategoryDraftIds, String spendCategoryName) throws SpendCategoryDataAccessException;

    /**
     * The approval status is passed as an int code.
     */
    List<SpendCategoryDraft> findAllDraftByReferenceIdAndStatus(String spendCategoryId, int approvalStatus) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> findAllSpendCategoryByReferenceId(String referenceId) throws SpendCategoryDataAccessException;

    /**
     * This method and the one below share the same arguments: a date window, a list of approved
     * ids and an active flag.
     */
    List<SpendCategoryDraft> fetchApprovedSCForActivation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws SpendCategoryDataAccessException;

    List<SpendCategoryDraft> fetchApprovedSCForInActivationOrUpdation(Date startDate, Date endDate, List<String> approvedIds, boolean isActive) throws SpendCategoryDataAccessException;

	/**
	 * Takes the lifecycle status as an int and hands back a SpendCategoryDraft, so the caller gets
	 * a draft from the status change.
	 */
	SpendCategoryDraft updateSpendCategoryDraftStatus(String id, int lifeCycleStatus) throws SpendCategoryDataAccessException;
}
