/*
 * Shared field checks for spend category validators: each protected method inspects one input and
 * adds ValidationError entries, each with a field name and code, to the caller's list through
 * SpendCategoryValidatorUtil instead of throwing, so one pass can gather every problem. Several
 * checks branch on the action string, where only "Edit" changes the rule, or on a Status, where
 * Awaiting Approval and Draft apply opposite rules. Spec attribute lists go to an injected
 * validator, and subclasses supply the duplicate check, which may throw data access exceptions.
 */
package com.mireren.cel.spendcategory.validator.impl;

import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.BaseEntity;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpendCategoryType;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.util.Constants;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

public abstract class AbstractSpendCategoryValidator {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractSpendCategoryValidator.class);

	/**
	 * Chosen by qualifier among Validator beans; validateSpecAttributes delegates to it.
	 */
	@Autowired
	@Qualifier("defaultSpecAttributesValidator")
	private Validator<List<? extends SpecAttribute>> specAttributeValidator;

	/**
	 * Only the audit fields are checked here; the action decides whether modifiedBy or createdBy
	 * is required.
	 */
	protected void doValidate(BaseEntity baseEntity, String action, List<ValidationError> errors) {
		LOG.info("Inside doValidate method");
		validateAuditFields(baseEntity, action, errors);
	}

	protected void validateReason(String reasonForChange, String refId, Status status,
			List<ValidationError> errors) {
		LOG.info("Inside validateReason method");
		// Under Awaiting Approval a reason is required only when refId is non-null; without refId,
		// and always under Draft, a supplied reason is rejected with sc10104. A null or other
		// status adds nothing.
		if (status != null && Status.AWAITING_APPROVAL.equals(status)) {
			LOG.info("Status Awaiting Approval");
			if (refId != null) {
				SpendCategoryValidatorUtil.isFieldEmpty("reasonForChange", reasonForChange,
						"sc1095", errors);
			} else {
				SpendCategoryValidatorUtil.validateFieldNotExists("reasonForChange", reasonForChange,
						"sc10104", errors);
			}
		}
		if (status != null && Status.DRAFT.equals(status)) {
			LOG.info("Status Draft");
			SpendCategoryValidatorUtil.validateFieldNotExists("reasonForChange", reasonForChange,
					"sc10104", errors);
		}
	}

	/**
	 * Awaiting Approval requires an effective date and Draft forbids one; a null or other status
	 * skips both checks.
	 */
	protected void validateEffectiveDate(Date effectiveDate, Status status, List<ValidationError> errors) {
		LOG.info("Inside validateEffectiveDate method");

		if (status != null && Status.AWAITING_APPROVAL.equals(status)) {
			LOG.info("Status Awaiting Approval");
			SpendCategoryValidatorUtil.isFieldEmpty("effectiveDate", effectiveDate,
					"sc1055", errors);
		}
		if (status != null && Status.DRAFT.equals(status)) {
			LOG.info("Status Draft");
			SpendCategoryValidatorUtil.validateFieldNotExists("effectiveDate", effectiveDate,
					"sc10105", errors);
		}
	}

	protected void validateSpecAttributes(List<? extends SpecAttribute> specAttributes, List<ValidationError> errors) {
		// The action is passed as null, so the delegate gets no action context.
		specAttributeValidator.validate(specAttributes, null, errors);
	}

	protected void validateAuditFields(BaseEntity baseEntity, String action, List<ValidationError> errors) {
		LOG.info("Inside validateAuditFields method");
		// Only the exact, case-sensitive "Edit" takes this branch; null or any other action is
		// treated as a create, requiring createdBy and rejecting modifiedBy.
		if ("Edit".equals(action)) {
			LOG.info("Action Edit");
			SpendCategoryValidatorUtil.isFieldEmpty("modifiedBy", baseEntity.getModifiedBy(),
					"sc1070", errors);
		} else {
			LOG.info("Action other than Edit");
			SpendCategoryValidatorUtil.isFieldEmpty("createdBy", baseEntity.getCreatedBy(),
					"sc1054", errors);
			SpendCategoryValidatorUtil.validateFieldNotExists("modifiedBy", baseEntity.getModifiedBy(),
					"sc1094", errors);
		}
	}

	protected void validateId(String id, String action, List<ValidationError> errors) {
		LOG.info("Inside validateId method");
		// Edit requires an id; any other action, null included, must not supply one.
		if ("Edit".equals(action)) {
			LOG.info("Action Edit");
			SpendCategoryValidatorUtil.isFieldEmpty("id", id, "sc1087",
					errors);
		} else {
			LOG.info("Action other than Edit");
			SpendCategoryValidatorUtil.validateFieldNotExists("id", id,
					"sc1085", errors);
		}

	}

	protected void validateStatus(String inputStatus, List<ValidationError> errors) {
		LOG.info("Inside validateStatus method");
		// Returning on an empty value stops the parse below, so an empty status never also reports
		// sc1050.
		if (SpendCategoryValidatorUtil.isFieldEmpty("status", inputStatus,
				"sc1049", errors)) {
			LOG.info("Status empty");
			return;
		}
		int status;
		try {
			// A non-numeric value such as "abc" records sc1050, the same code used for a number
			// that is not a supported status.
			status = Integer.parseInt(inputStatus);
		} catch (NumberFormatException e) {
			SpendCategoryValidatorUtil.addError("status", "sc1050", errors);
			return;
		}
		this.validateStatus(status, errors);
	}

	protected void validateStatus(int status, List<ValidationError> errors) {
		LOG.info("Inside validateStatus method");
		// Only the codes of DRAFT and AWAITING_APPROVAL pass; any other integer adds sc1050.
		if (Status.DRAFT.getCode() != status && Status.AWAITING_APPROVAL.getCode() != status) {
			LOG.info("Status is not Draft/Awaiting Approval");
			SpendCategoryValidatorUtil.addError("status", "sc1050",
					errors);
		}
	}

	protected void validateDescription(String description, List<ValidationError> errors) {
		LOG.info("Inside validateDescription method");
		// Description is optional: null, empty or whitespace-only text skips both checks.
		if (!StringUtils.hasText(description)) {
			LOG.info("Description is empty");
			return;
		}
		// Both checks run, so one description can yield sc1008 and sc1003 together.
		SpendCategoryValidatorUtil.validateFieldLength("description", description, Constants.MAX_LENGTH_DESCRIPTION,
				"sc1008", errors);

		// The pattern admits letters, digits, spaces and only the punctuation - ' , . @ : ; ( ) \
		// / # &; a character such as % fails.
		SpendCategoryValidatorUtil.validateSpecialCharacter("description", description,
				"^[ A-Za-z0-9-',.@:;()\\\\/#&]*$", "sc1003", errors);
	}

	protected void validateName(String name, List<ValidationError> errors) {
		LOG.info("Inside validateName method");
		// Unlike description, name is mandatory: an empty value adds sc1001 and skips the length
		// and character checks.
		if (SpendCategoryValidatorUtil.isFieldEmpty("name", name,
				"sc1001", errors)) {
			LOG.info("Name is empty");
			return;
		}
		SpendCategoryValidatorUtil.validateFieldLength("name", name, Constants.MAX_LENGTH_NAME,
				"sc1002", errors);

		SpendCategoryValidatorUtil.validateSpecialCharacter("name", name,
				"^[ A-Za-z0-9-',.@:;()\\\\/#&]*$", "sc1003", errors);
	}
	
	protected void validateEbsRefName(String ebsRefName, List<ValidationError> errors) {
		LOG.info("Inside validateEbsRefName method");
		if (SpendCategoryValidatorUtil.isFieldEmpty("ebsRefName", ebsRefName,
				"sc10146", errors)) {
			LOG.info("ebsRefName is empty");
			return;
		}
		// A fixed limit of 70 characters applies here, not a Constants value; the character rule
		// matches the name pattern but reports sc10148.
		SpendCategoryValidatorUtil.validateFieldLength("ebsRefName", ebsRefName, 70,
				"sc10147", errors);

		SpendCategoryValidatorUtil.validateSpecialCharacter("ebsRefName", ebsRefName,
				"^[ A-Za-z0-9-',.@:;()\\\\/#&]*$", "sc10148", errors);
	}
	
	protected void validateType(String type, List<ValidationError> errors) {
		LOG.info("Inside validateType method");
		if (SpendCategoryValidatorUtil.isFieldEmpty("Type", type,
				"sc10108", errors)) {
			LOG.info("Type is empty");
			return;
		} else {
			// Membership is tested with contains on SpendCategoryType.getTypeset(), so it depends
			// on that set's exact strings and case.
			if (!SpendCategoryType.getTypeset().contains(type)) {
				SpendCategoryValidatorUtil.addError("type",
						"sc10109", errors);
				return;
			}
		}
		
	}

	/**
	 * Each subclass defines its own duplicate check; the declared exceptions let data access
	 * failures propagate to the caller.
	 */
	protected abstract void validateEntityDuplication(Object entity, List<ValidationError> errors)
			throws ProductTypeDataAccessException, SpendCategoryDataAccessException,RegionDataAccessException;

}
