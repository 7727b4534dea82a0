package com.mireren.cel.spendcategory.repository;

import com.mireren.cel.spendcategory.exception.RegionDataAccessException;

import java.util.List;

public interface RegionBasedSpendCategoryRepository {

    List<String> getAllIdsByModuleAndStatus(String key, String value) throws RegionDataAccessException;

    void save(String module , String id) throws RegionDataAccessException;

    void delete(String collectionName, String module , String id) throws RegionDataAccessException;

    void saveAll(String collectionName, String module , List<String> id) throws RegionDataAccessException;
    
    void deleteAll(String collectionName, String module , Object [] values) throws RegionDataAccessException;

}
