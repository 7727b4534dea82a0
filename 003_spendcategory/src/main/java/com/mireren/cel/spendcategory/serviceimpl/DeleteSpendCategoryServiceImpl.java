/*
 * Deletes a spend category draft for the region held in ESourceContext, then removes its id from
 * the region's draft index. The draft delete comes first: not-found and data-access errors from it
 * become a SpendCategoryServiceException with code sc10107, and the index step is then skipped.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.service.DeleteSpendCategoryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteSpendCategoryServiceImpl implements DeleteSpendCategoryService {

	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;

	private static final Logger LOG = LoggerFactory.getLogger(DeleteSpendCategoryServiceImpl.class);

	@Override
	public void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException {
		try {
			String region = ESourceContext.getAttribute("region");
			LOG.info("deleteSpendCategoryById regionId : {} spendCategoryId : {}", region, spendCategoryId);
			spendCategoryDraftRepository.deleteSpendCategoryById(region, spendCategoryId);
			try {
				regionRepository.delete("SpendCategory", "Draft", spendCategoryId);
			} catch (RegionDataAccessException re) {
				LOG.error("Error while deleting id from Region Collection ::" + re);
			}
		} catch (SpendCategoryDataAccessException | ResourceNotFoundException e) {
			LOG.error("Error in deleteSpendCategoryById {}", e.getMessage());
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}

	}

}
