/*
 * Discards a product type draft by deleting its record and then removing its id from the region's
 * ProductType Draft registry. A missing draft is reported as ProductTypeServiceException with key
 * "pd.type.unavailable", and data access failures from either step are rewrapped with code
 * "sc10100".
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.service.DiscardDraftService;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiscardDraftServiceImpl implements DiscardDraftService {

	@Autowired
	ProductTypeDraftRepository productTypeDraftRepository;

	@Autowired
	RegionBasedSpendCategoryRepository regionRepository;

	private static final Logger LOG = LoggerFactory.getLogger(DiscardDraftServiceImpl.class);

	/**
	 * This method is used to delete the existing draft product of edit scenario
	 * from draft table. And it will delete the life cycle of the created draft
	 * by the user from the create scenario.
	 * 
	 * @param productTypeId
	 * @throws ProductTypeServiceException
	 */
	@Override
	public void discardProductTypeDraft(String productTypeId)
			throws ProductTypeDataAccessException, ProductTypeServiceException {
		LOG.info("discardProductTypeDraft :ProductTypeId " + productTypeId);
		try {
			// The repository returns the removed draft, and null means no draft had this id, in
			// which case the region entry is left alone.
			ProductTypeDraft productTypeDraft = productTypeDraftRepository.deleteProductTypeDraft(productTypeId,
					"ProductTypeDraft");
			if (null == productTypeDraft) {

				// The outer catch handles only ProductTypeDataAccessException, so this exception
				// reaches the caller as is, carrying just the message key.
				throw new ProductTypeServiceException("pd.type.unavailable");
			}

			try {

				// This runs only after the draft delete returned a record; a
				// RegionDataAccessException here is rewrapped with code "sc10100" after the draft
				// record is already gone.
				regionRepository.delete("ProductType", "Draft", productTypeId);

			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Exception ::" + re);
				throw new ProductTypeServiceException(re.getMessage(), "sc10100", re);
			}

			LOG.info("discardProductTypeDraft : Successfully discarded the draft : ProductTypeId:" + productTypeId);

		} catch (ProductTypeDataAccessException e) {
			LOG.error(
					"DiscardDraftServiceImpl :: discardProductTypeDraft :: Error in Discarding the ProductTypeDraft Record :: "
							+ e.getMessage());
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

}
