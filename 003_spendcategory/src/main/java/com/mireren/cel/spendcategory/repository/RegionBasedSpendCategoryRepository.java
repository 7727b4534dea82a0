/*
 * Declares operations on per-module, per-status lists of string ids, and any of them can fail with
 * RegionDataAccessException; save alone takes a ready-made key instead of a module and a status.
 */
package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.exception.RegionDataAccessException;

import java.util.List;

public interface RegionBasedSpendCategoryRepository {

    List<String> getAllIdsByModuleAndStatus(String module, String status) throws RegionDataAccessException;

    void save(String key , String value) throws RegionDataAccessException;

    void delete(String module, String status , String id) throws RegionDataAccessException;

    void saveAll(String module, String status , List<String> ids) throws RegionDataAccessException;
    
    void deleteAll(String module, String status , Object [] draftIds) throws RegionDataAccessException;

}
