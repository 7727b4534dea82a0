/*
 * Static checks that append a `ValidationError` (field name plus error code) to a list the caller
 * passes in, so one list gathers every failure across several checks instead of stopping at the
 * first. Each check logs at info level and adds at most one error.
 */
package com.mireren.cel.spendcategory.util;

import com.mireren.cel.spendcategory.dto.ValidationError;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class SpendCategoryValidatorUtil {

	private static final Logger LOG = LoggerFactory.getLogger(SpendCategoryValidatorUtil.class);

	public static void addError(String fieldName, String errorCode, List<ValidationError> errors) {
		LOG.info("Inside addError method " + fieldName + ":" + errorCode);

		errors.add(new ValidationError(fieldName, errorCode));
	}

	/**
	 * Checks if field is empty, Add error if empty
	 * 
	 * @param fieldName
	 * @param fieldValue
	 * @param errorCode
	 * @param errors
	 */

	public static boolean isFieldEmpty(String fieldName, String fieldValue, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside isFieldEmpty String method");
		boolean fieldEmpty = false;
		// Null, "" and whitespace-only text all count as empty, since `hasText` needs a
		// non-whitespace character.
		if (!StringUtils.hasText(fieldValue)) {
			addError(fieldName, errorCode, errors);
			fieldEmpty = true;
		}
		return fieldEmpty;
	}

	public static boolean isFieldEmpty(String fieldName, Date effectiveDate, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside isFieldEmpty method");
		boolean fieldEmpty = false;
		if (effectiveDate == null) {
			addError(fieldName, errorCode, errors);
			fieldEmpty = true;
		}
		return fieldEmpty;
	}

	public static void validateFieldNotExists(String fieldName, String fieldValue, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside validateFieldNotExists method");
		// Inverse of `isFieldEmpty`: an error is added when the field has text, and
		// whitespace-only passes.
		if (StringUtils.hasText(fieldValue)) {
			addError(fieldName, errorCode, errors);
		}
	}

	public static void validateFieldNotExists(String fieldName, Object fieldValue, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside validateFieldNotExists method");
		if (fieldValue != null) {
			addError(fieldName, errorCode, errors);
		}
	}

	public static void validateFieldLength(String fieldName, String fieldValue, Integer maxLength, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside validateFieldLength method");
		// `fieldValue` must not be null; its length is handed to the Integer overload.
		validateFieldLength(fieldName, fieldValue.length(), maxLength, errorCode, errors);
	}

	public static void validateFieldLength(String fieldName, Integer value, Integer maxLength, String errorCode,
			List<ValidationError> errors) {
		LOG.info("Inside validateFieldLength method");

		// A length equal to `maxLength` passes; e.g. 51 against 50 adds an error. A null `value`
		// or `maxLength` throws on unboxing.
		if (value > maxLength) {
			addError(fieldName, errorCode, errors);
		}
	}

	public static void validateSpecialCharacter(String fieldName, String fieldValue, String allowedCharacters,
			String errorCode, List<ValidationError> errors) {
		LOG.info("Inside validateSpecialCharacter method");
		// `matches` needs the whole value to fit the pattern, e.g. pattern "[A-Za-z0-9 ]*" rejects
		// "a-b" but accepts "" as well.
		if (!fieldValue.matches(allowedCharacters)) {
			addError(fieldName, errorCode, errors);
		}
	}

	public static boolean isListEmpty(List<?> list) {
		LOG.info("Inside isListEmpty method");
		return list == null || list.isEmpty();
	}

	public static boolean isNumericInvalid(Integer value) {
		LOG.info("Inside isNumericValid method");
		// Null and negatives are invalid; zero is valid.
		return (value == null || value < 0);
	}
}
