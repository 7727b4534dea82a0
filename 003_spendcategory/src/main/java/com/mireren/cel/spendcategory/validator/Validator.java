/*
 * Generic contract for validators that add ValidationError entries to a caller-supplied list, plus
 * a conflict check of one draft against other drafts.
 */
package com.mireren.cel.spendcategory.validator;

import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;

import java.util.List;

public interface Validator<T> {

	void validate(T t, String action, List<ValidationError> errors);
	void validateConflict(SpendCategoryDraft spendCategoryDraft, List<ValidationError> errors, List<SpendCategoryDraft> spendCategoryDrafts);
}
