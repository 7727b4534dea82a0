package com.mireren.cel.spendcategory.service;

import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;

import java.util.List;

/**
 * Each field check returns a String rather than throwing. Only validateSpendCategoryName declares
 * checked exceptions, because it also receives the existing drafts and a region and can raise data
 * access errors.
 */
public interface UploadValidator {

    /**
     * Method to validate the default value for specific spend category
     *
     * @param defaultValue commodity default value
     * @param dropDownValues spec Attribute drop down values
     * @param attributeDataType spec Attribute datatype Type
     * @return String     Validate default value
     */
    String validateAttributeDefaultValue(String defaultValue, String dropDownValues, String attributeDataType);

    /**
     * Method to validate the values for optional commodities
     *
     * @param optional Specific Spec Attribute status of usage
     * @return String Spec attribute optional values
     */

    String validateOptionalField(String optional);

    /**
     * Method to validate the min value for specific spend category
     *
     * @param minValue      commodity minimum value
     * @param attributeDataType spec Attribute datatype Type
     * @return minValue     Validate minimum value
     */

    String validateAttributeMinValue(String minValue, String attributeDataType);

    /**
     * Method to validate the max value for specific spend category
     *
     * @param maxValue      commodity maximum value
     * @param attributeDataType spec Attribute datatype Type
     * @return String      Validation maximum value
     */
    String validateAttributeMaxValue(String maxValue, String attributeDataType);

    /**
     * Method to validate the commodity-description for uploading spend category
     *
     * @param description  commodity-description to be validated
     * @return String value
     */
    String validateAttributeDescription(String description);

    /**
     * Besides the name and data type, receives the list of attribute drafts gathered so far, so
     * the result can depend on attributes checked before this one.
     */
    String validateAttributeName(String attributeName, String attributeDataType, List<SpecAttributeDraft> attributeList);

    /**
     * Checks the data type text. The min, max, default and drop-down checks all take this same
     * data type string as a parameter.
     */
    String validateAttributeDataType(String dataType);

    /**
     * Drop-down values are checked together with the attribute data type, just as the default
     * value is.
     */
    String validateAttributeDropDown(String dropDownValues, String attributeDataType);

    /**
     * Method to validate the spend category name for uploading spend category
     *
     * @param spendCategoryName Spend category name entered by the client(User)
     * @return String Validated spend category name
     */
     String validateSpendCategoryName(String spendCategoryName, List<SpendCategoryDraft> spendCategoryDrafts, String region)
            throws SpendCategoryValidationException,
                SpendCategoryDataAccessException, RegionDataAccessException;

    /**
     * Checks the spend category type text read from the upload.
     */
    String validateSpendCategoryType(String spendCategoryType);

    /**
     * Checks the spend category description text read from the upload.
     */
    String validateSpendCategoryDescription(String spendCategoryDescription);

    /**
     * Unlike the other checks here, the bounds arrive as int, so min and max text from the upload
     * has to be converted to numbers before this range check.
     */
    String validateMinMaxRange(int minValue, int maxValue);
}
