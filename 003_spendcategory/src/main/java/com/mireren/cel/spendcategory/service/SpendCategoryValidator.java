/*
 * Declares a contract with one method, which checks a list of spec attribute drafts and returns
 * nothing.
 */
package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import java.util.List;

public interface SpendCategoryValidator {
    /**
     * Since the method is void, implementations can only report a failed check through the checked
     * SpendCategoryValidationException that callers must handle.
     */
    void attributeDuplicationCheck(List<SpecAttributeDraft> specAttributeDraftList)
            throws SpendCategoryValidationException;
}
