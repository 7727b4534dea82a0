package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.dto.SpecAttributeGroupVO;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import java.util.List;

/**
 * Adds a spec attribute group to a spend category and returns the resulting draft, whether the
 * group starts from the active category or from an existing draft. generateGroupId returns
 * nothing, so the generated ids and the count it works with can reach the caller only through the
 * objects passed to it or through other state.
 */
public interface CreateSpecAttributeGroupService {

    /**
     * * Performs creation of spec attribute group from active spend category
     */
    SpendCategoryDraft createSpecAttributeGroupFromActive(String spendCategoryId,
                                                          SpecAttributeGroupVO specAttributeGroupVO)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * Performs creation of spec attribute group from draft spend category
     */
    SpendCategoryDraft createSpecAttributeGroupFromDraft(String spendCategoryId,
                                                         SpecAttributeGroupVO specAttributeGroupVO)
            throws SpendCategoryServiceException, SpendCategoryValidationException;

    /**
     * * Performs generation of the spec attribute group id and attribute id and the added spec attribute count
     */
    void generateGroupId(String spendCategoryId, SpecAttributeGroupVO specAttrs,
                         SpecAttributeDraft groupAttribute, int count,
                         List<SpecAttributeDraft> grpDraft, SpendCategoryDraft spendCategoryDraft);
}
