package com.mireren.cel.spendcategory.util;

import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;

import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The Class ValidatorUtil.
 */
@Component
public class ValidatorUtil {

	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	@Autowired
	private SpendCategoryRepository spendCategoryRepository;

	@Autowired
	private Environment env;

	/**
	 * Validation for the length of spend category name
	 * 
	 * @param spendCategoryName
	 */

	public boolean validateSpendCategoryNameLength(String spendCategoryName) {
		// Every check in this class returns true when the input fails, so callers add an error on
		// true. A null name throws here, and a name exactly MAX_LENGTH_NAME long passes.
		return (spendCategoryName.length() > Constants.MAX_LENGTH_NAME);
	}

	/**
	 * Validate uniqueness of Spend Category name
	 * 
	 * @param spendCategoryName
	 */
	public boolean validateSpendCategoryNameDuplication(String spendCategoryName, String regionId)
			throws SpendCategoryValidationException {

		try {
			// The draft table is searched first; the published table is only consulted when no
			// draft with this name is found.
			SpendCategoryDraft scDraft = spendCategoryDraftRepository.findBySpendCategoryName(spendCategoryName,
					"SpendCategoryDraft");

			if (null == scDraft) {
				SpendCategory spendCategory = spendCategoryRepository.findBySpendCategoryName(spendCategoryName,
						"SpendCategory");

				// The name is compared ignoring case, so "Office" and "office" count as the same
				// category.
				if (null != spendCategory
						&& spendCategory.getSpendCategoryName().equalsIgnoreCase(spendCategoryName)) {
					return true;
				}

				else {
					return false;
				}

			} else if (!scDraft.getSpendCategoryName().equalsIgnoreCase(spendCategoryName)) {
				return false;
			} else {
				return true;
			}
		} catch (SpendCategoryDataAccessException e) {
			// The data access failure is rethrown as a validation failure with the original as its
			// cause, so callers handle one exception type.
			throw new SpendCategoryValidationException(e.getMessage(), e);
		}

	}

	/**
	 * Validate special characters are not allowed for spend category name
	 * 
	 * @param spendCategoryName
	 */
	public boolean validateSpendCategoryNameSpecialCharacters(String spendCategoryName) {

		// Whole-string match against the allowed characters. Because of the `*`, an empty name
		// matches and is not flagged. The four backslashes in the source become one literal
		// backslash in the pattern.
		return !spendCategoryName.matches("^[ A-Za-z0-9-',.@:;()\\\\/#&]*$");

	}

	/**
	 * Validation for Description field length
	 * 
	 * @param spendCategoryDescription
	 */

	public boolean validateSpendCategoryDescriptionLength(String spendCategoryDescription) {

		// A null or blank description is never flagged, so the field is optional. A null name, by
		// contrast, throws in the name checks above.
		return StringUtils.hasText(spendCategoryDescription) && spendCategoryDescription.length() > Constants.MAX_LENGTH_DESCRIPTION;
	}

	/**
	 * Validation for Description field for Special characters
	 * 
	 * @param spendCategoryDescription
	 */
	public boolean validateSpendCategoryDescriptionSpecialCharacters(String spendCategoryDescription) {

		return StringUtils.hasText(spendCategoryDescription)
				&& !spendCategoryDescription.matches("^[ A-Za-z0-9-',.@:;()\\\\/#&]*$");
	}

	/**
	 * Validate spend category type is empty.
	 *
	 * @param spendCategoryType the spend category type
	 * @return the boolean
	 */
	public boolean validateSpendCategoryTypeEmpty(String spendCategoryType) {

		return !StringUtils.hasText(spendCategoryType);

	}

	/**
	 * Validate spend category type values.
	 *
	 * @param spendCategoryType the spend category type
	 * @return the boolean
	 */
	public boolean validateSpendCategoryTypeValid(String spendCategoryType) {

		// Blank input returns false so an empty type is reported only by
		// validateSpecAttributeTypeEmpty, not twice.
		return StringUtils.hasText(spendCategoryType) && !spendCategoryType.equalsIgnoreCase("Goods")
				&& !spendCategoryType.equalsIgnoreCase("Services");

	}

	/************************************************************************************
	 * Validations for Spec Attribute
	 **************************************************************************************/

	/**
	 * Validate spend attribute name length
	 * 
	 * @param specAttributeName
	 */
	public boolean validateSpecAttributeNameLength(String specAttributeName) {

		// A null name throws here; blank input is not guarded as in the description checks.
		return (specAttributeName.length() > Constants.MAX_LENGTH_NAME);
	}

	/**
	 * validate special characters of spec attribute name
	 * 
	 * @param specAttributeName
	 */
	public boolean validateSpecAttributeNameSpecialCharacters(String specAttributeName) {
		return StringUtils.hasText(specAttributeName) && !specAttributeName.matches("^[ A-Za-z0-9-',.@:;()\\\\/#&]*$");
	}

	/**
	 * Validate spec attribute description data length
	 * 
	 * @param specAttributeDescription
	 */
	public boolean validateSpecAttributeDescriptionLength(String specAttributeDescription) {

		return StringUtils.hasText(specAttributeDescription) && specAttributeDescription.length() > Constants.MAX_LENGTH_DESCRIPTION;
	}

	/**
	 * Validate spec attribute description data for special characters
	 * 
	 * @param specAttributeDescription
	 */
	public boolean validateSpecAttributeDescriptionSpecialCharacters(String specAttributeDescription) {

		return StringUtils.hasText(specAttributeDescription)
				&& !specAttributeDescription.matches("^[ A-Za-z0-9-',.@:;()\\\\/#&]*$");
	}

	/**
	 * Validate spec attribute data type is empty
	 * 
	 * @param specAttributeDataType
	 */
	public boolean validateSpecAttributeDataTypeEmpty(String specAttributeDataType) {

		return !StringUtils.hasText(specAttributeDataType);
	}

	/**
	 * Validate spec attribute data type is one of the supported types
	 * 
	 * @param specAttributeDataType
	 */
	public boolean validateSpecAttributeDataTypeValid(String specAttributeDataType) {

		// Only these six labels are accepted, compared ignoring case, so "dropdown" passes while
		// "Drop down" fails.
		return StringUtils.hasText(specAttributeDataType) && !specAttributeDataType.equalsIgnoreCase("Text - Numeric")
				&& !specAttributeDataType.equalsIgnoreCase("Text - Number")
				&& !specAttributeDataType.equalsIgnoreCase("Free Text")
				&& !specAttributeDataType.equalsIgnoreCase("Dropdown")
				&& !specAttributeDataType.equalsIgnoreCase("Dropdown - Multiselect")
				&& !specAttributeDataType.equalsIgnoreCase("Boolean");
	}

	/**
	 * Validation for default value length
	 * 
	 * @param specAttributeDefaultValue
	 */
	public boolean validateSpecAttributeDefaultValueLength(String specAttributeDefaultValue) {
		return (StringUtils.hasText(specAttributeDefaultValue) && specAttributeDefaultValue.length() > Constants.MAX_LENGTH_DEFAULT_VALUE);
	}

	/**
	 * Validation for default value does not have any special characters except
	 * the allowed ones
	 * 
	 * @param specAttributeDefaultValue
	 */
	public boolean validateSpecAttributeDefaultValueSpecialCharacters(String specAttributeDefaultValue) {
		// This set differs from the name pattern: it adds | < > % $ = * _ but leaves out the
		// semicolon.
		return (StringUtils.hasText(specAttributeDefaultValue)
				&& !specAttributeDefaultValue.matches("^[ A-Za-z0-9-,.@:()\\\\/|#&'<>%$=*_]*$"));
	}

	/**
	 * Validation for default value Not more than 1 value allowed
	 * 
	 * @param specAttributeDefaultValue
	 */
	public boolean validateSpecAttributeDefaultValueMultipleValues(String specAttributeDefaultValue) {
		// Dropdown values are comma-delimited, so any comma means more than one default.
		return StringUtils.hasText(specAttributeDefaultValue) && specAttributeDefaultValue.contains(",");
	}

	/**
	 * Validation for default value need to be from dropdown values list
	 * 
	 * @param specAttributeDefaultValue
	 * @param specAttributeDropDownValues
	 */
	public boolean validateDefaultValuesFromDropdown(String specAttributeDefaultValue,
			String specAttributeDropDownValues) {
		if (StringUtils.hasText(specAttributeDropDownValues)) {
			// Both sides are upper-cased and trimmed, so " yes " matches "Yes, No". An empty value
			// list never flags. A null default with a non-blank list throws.
			List<String> values = new ArrayList<String>(Arrays.asList(specAttributeDropDownValues.split(",")));
			values.replaceAll(String::toUpperCase);
			values.replaceAll(String::trim);
			if (!values.contains(specAttributeDefaultValue.toUpperCase().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method will Validate the Spec Attribute Dropdown values, whereas the
	 * Dropdown values are mandatory if the DataType is dropdown,dropdown-
	 * multiSelect and Boolean
	 * 
	 * @param specAttributeDataType
	 * @param specAttributeDropdownValues
	 */

	public boolean validateSpecAttributeValuesEmpty(String specAttributeDropdownValues, String specAttributeDataType) {
		// Boolean needs a value list as well as the two dropdown types. A null data type throws.
		if (specAttributeDataType.equalsIgnoreCase("Dropdown")
				|| specAttributeDataType.equalsIgnoreCase("Dropdown - Multiselect")
				|| specAttributeDataType.equalsIgnoreCase("Boolean")) {
			if (!StringUtils.hasText(specAttributeDropdownValues)) {
				return true;
			} else
				return false;
		} else
			return false;

	}

	/**
	 * This method will validate the Dropdown values should be exactly two values
	 * delimited by comma if the DataType is Boolean
	 * 
	 * @param specAttributeDataType
	 * @param specAttributeDropdownValues
	 */
	public boolean validateSpecAttributeValuesForBoolean(String specAttributeDropdownValues,
			String specAttributeDataType) {
		// split drops trailing empty strings: "Yes,No," gives 2 parts and passes, while "Yes,,No"
		// gives 3 and fails.
		if (specAttributeDataType.equalsIgnoreCase("Boolean")
				&& StringUtils.hasText(specAttributeDropdownValues)
				&& specAttributeDropdownValues.split(",").length != 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method will validate the Dropdown values should be delimited by comma
	 * and have at least 2 values if the DataType is Dropdown or Dropdown -
	 * Multiselect
	 * 
	 * @param specAttributeDataType
	 * @param specAttributeDropdownValues
	 */
	public boolean validateSpecAttributeValuesForDropdown(String specAttributeDropdownValues,
			String specAttributeDataType) {
		// "A," splits to a single part, so it is flagged as having fewer than two values.
		if ((specAttributeDataType.equalsIgnoreCase("Dropdown")
				|| specAttributeDataType.equalsIgnoreCase("Dropdown - Multiselect"))
						&& StringUtils.hasText(specAttributeDropdownValues)
						&& specAttributeDropdownValues.split(",").length < 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method will validate the Dropdown values should not be entered for any
	 * other DataTypes Other than Dropdown or Boolean
	 * 
	 * @param specAttributeDataType
	 * @param specAttributeDropdownValues
	 */
	public boolean validateSpecAttributeValuesForOtherDataType(String specAttributeDropdownValues,
			String specAttributeDataType) {
		return !specAttributeDataType.equalsIgnoreCase("Dropdown")
				&& !specAttributeDataType.equalsIgnoreCase("Dropdown - Multiselect")
				&& !specAttributeDataType.equalsIgnoreCase("Boolean")
				&& StringUtils.hasText(specAttributeDropdownValues);
	}

	/**
	 * validation for min max value if datatype is Text- Numeric
	 * 
	 * @param specAttributeDataType
	 * @param minMaxValue
	 */
	public boolean validateSpecAttributeMinMaxValueEmptyForTextNumeric(String minMaxValue,
			String specAttributeDataType) {
		// hasLength counts whitespace as present, so "  " satisfies this check. The other-datatype
		// check uses hasText and ignores it.
		return (specAttributeDataType.equalsIgnoreCase("Text - Numeric") && !StringUtils.hasLength(minMaxValue));
	}

	/**
	 * validation for min max value Empty for all datatypes except for Text-Numeric
	 * 
	 * @param specAttributeDataType
	 * @param minMaxValue
	 */
	public boolean validateSpecAttributeMinMaxValueNonEmptyForOtherDatatype(String minMaxValue,
			String specAttributeDataType) {
		return (!specAttributeDataType.equalsIgnoreCase("Text - Numeric") && StringUtils.hasText(minMaxValue));
	}

	/**
	 * validation for Optional Should not be null
	 * 
	 * @param optional
	 */
	public boolean validateSpecAttributeOptionalField(String optional) {
		return !StringUtils.hasText(optional);
	}

	/**
	 * Validate Range of MinValue and MaxValue. If MinimumValue is greater than or
	 * Equal to MaximumValue it is invalid input
	 * 
	 * @param specAttributeMinValue
	 * @param specAttributeMaxValue
	 */
	public boolean validateMinMaxValueRange(int specAttributeMinValue, int specAttributeMaxValue) {
		// Equal bounds are invalid: min 5, max 5 returns true.
		return specAttributeMinValue >= specAttributeMaxValue;
	}

	/**
	 * Duplicate Validation for dropdown values
	 * 
	 * @param specAttributeDropdownValues
	 */
	public boolean validateDropdownValuesDuplication(String specAttributeDropdownValues) {
		// Comparison ignores case and surrounding spaces: "Red, red" is a duplicate. "A,,,B" holds
		// two empty entries and is also flagged. A null input throws.
		List<String> values = new ArrayList<String>(Arrays.asList(specAttributeDropdownValues.split(",")));
		values.replaceAll(String::toUpperCase);
		values.replaceAll(String::trim);
		Set<String> uniqueSet = new HashSet<String>(values);
		for (String temp : uniqueSet) {
			// Counting each distinct value over the whole list is quadratic in the number of
			// values.
			if (Collections.frequency(values, temp) > 1) {
				return true;
			}
		}
		return false;
	}

	public boolean validateDropdownValuesSpecialCharacters(String dropDownValues) {
		// The dropdown set allows the semicolon as well as the extra symbols accepted for default
		// values.
		return (StringUtils.hasText(dropDownValues)
				&& !dropDownValues.matches("^[ A-Za-z0-9-,.@:;()\\\\/|#&'<>%$=*_]*$"));

	}

	/**
	 * Validate the effective date lies between today and the configured number of
	 * months ahead
	 * 
	 * @param date
	 */
	public boolean validateEffectiveDate(Date date) throws ParseException {
		LocalDate convertedToLocalDate = this.getLocalDate(date);
		LocalDate localDateOfToday = this.getLocalDate(new Date());
		// Both ends are inclusive, so today and the limit day itself pass. plusMonths clamps to
		// month end: a 31st plus one month lands on the last day of a shorter month. A missing or
		// non-numeric property throws NumberFormatException.
		LocalDate effectiveDateLimit = localDateOfToday
				.plusMonths(Integer.parseInt(env.getProperty("effectivedate.month.count")));
		if (convertedToLocalDate.isBefore(localDateOfToday) || convertedToLocalDate.isAfter(effectiveDateLimit)) {
			return true;
		}

		return false;
	}

	/**
	 * Converts the date to a LocalDate in the system default time zone
	 * 
	 * @param date
	 */
	private LocalDate getLocalDate(Date date) {
		// Both dates go through the same zone, so the day comparison is consistent, but where a
		// day starts depends on the server's default zone.
		Instant instantDate = Instant.ofEpochMilli(date.getTime());
		LocalDateTime localDateTime = LocalDateTime.ofInstant(instantDate, ZoneId.systemDefault());
		return localDateTime.toLocalDate();
	}

	/**
	 * Validate Attribute display order
	 * 
	 * @param displayOrder
	 */
	public boolean validateAttributeDisplayOrder(Integer displayOrder, Integer scAttributeSize) {
		// Only negative values fail. A null displayOrder throws on unboxing.
		return displayOrder < 0;
	}

	public boolean validateSCStatusID(Integer statusId) {
		// Unlike the other checks, this returns true when the status is the draft status. A null
		// statusId throws.
		return statusId.equals(Constants.DRAFT_STATUS_ID);
	}

} // end of class
