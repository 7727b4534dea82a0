package com.mireren.cel.spendcategory.producttype.service;

import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;

/**
 * An id with no matching draft is reported as ProductTypeServiceException, not ignored (see
 * DiscardDraftServiceImpl).
 */
public interface DiscardDraftService {
	/**
	 * Discards the saved product Type Draft
	 * 
	 * @param id
	 * @throws ProductTypeServiceException
	 */

	void discardProductTypeDraft(String id) throws ProductTypeDataAccessException, ProductTypeServiceException;

}
