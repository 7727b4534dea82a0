/*
 * Checks the fields of an uploaded spend category row and its spec attributes, one method per
 * field, and reports problems as text rather than by throwing. Each method collects messages
 * looked up by key in the MessageSource into a StringJoiner with "|" as separator and returns the
 * joined string. An empty string therefore means the field passed, and several failures come back
 * as "first|second". Most rules come from ValidatorUtil, whose checks return true when a value
 * fails. The name check also queries the region, draft and active repositories for names already
 * in use.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.UploadValidator;
import com.mireren.cel.spendcategory.util.ValidatorUtil;

import java.util.List;
import java.util.StringJoiner;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class UploadValidatorImpl implements UploadValidator{
	
	@Autowired
	MessageSource messageSource;
	
	@Autowired
	SpendCategoryDraftRepository spendCategoryDraftRepository;
	
	@Autowired
	SpendCategoryRepository spendCategoryRepository;
	
	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;
	
	@Autowired
	ValidatorUtil validatorUtil;
	
	/**
	 * This method is used to validate the duplicate spend category name 
	 * 
	 * @param spendCategoryName
	 * @param spendCategoryList
	 * @return If spend category name duplicated it returns error message
	 * @throws RegionDataAccessException 
	 * @throws SpendCategoryDataAccessException 
	 * @throws SpendCategoryValidationException 
	 */
	@Override
	public String validateSpendCategoryName(String spendCategoryName,List<SpendCategoryDraft> spendCategoryList, String regionId) throws SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {

		StringJoiner errorMessage = new StringJoiner("|");	
		
		// A blank name yields only the empty-name message. The length, character, existing-name
		// and duplicate checks run only for a name that has text.
		if(!StringUtils.hasText(spendCategoryName)) {
			errorMessage.add(messageSource.getMessage("error.msg.scname.empty", null,null));
		}else {
		if(validatorUtil.validateSpendCategoryNameLength(spendCategoryName)) {
			errorMessage.add(messageSource.getMessage("error.msg.scname.length", null,null));
		}
		if(validatorUtil.validateSpendCategoryNameSpecialCharacters(spendCategoryName)) {
			errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.namedesc", null,null));
		}
		// The region repository supplies the IDs of spend categories in Draft status, and the name
		// is looked up only among those drafts. A null ID list skips the lookup.
		List<String> spendCategoryDraftIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Draft");
		if(spendCategoryDraftIds!=null) {
			List<SpendCategoryDraft> scDrafts=spendCategoryDraftRepository.findAllBySpendCategoryName(spendCategoryDraftIds ,spendCategoryName);
			if(!scDrafts.isEmpty())
			{
				errorMessage.add(messageSource.getMessage("error.msg.sc.existing", null,null));
			}
		}
		
		// The same lookup is repeated for Active IDs through the spend category repository. A name
		// found both as a draft and as an active category therefore adds the existing-name message
		// twice.
		List<String> spendCategoryActiveIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Active");
		if(spendCategoryActiveIds!=null) {
			List<SpendCategory> scActives=spendCategoryRepository.findAllBySpendCategoryName(spendCategoryActiveIds, spendCategoryName);
			if(!scActives.isEmpty())
			{
				errorMessage.add(messageSource.getMessage("error.msg.sc.existing", null,null));
			}
		}
		// The private duplicate check runs twice, once to test and once to fetch the message. It
		// returns null when the name matches no entry of spendCategoryList.
		if(validateSpendCategoryNameDuplicate(spendCategoryName, spendCategoryList)!= null) {
			errorMessage.add(validateSpendCategoryNameDuplicate(spendCategoryName, spendCategoryList));
		}
		}

		return errorMessage.toString();
	}
	
	/**
	 * This method is used to validate the spend category description
	 * 
	 * @param spendCategoryDescription
	 * @return If spend category description exceeded length it returns an error
	 *         message
	 */
	@Override
	public String validateSpendCategoryDescription(String spendCategoryDescription) {

		StringJoiner errorMessage = new StringJoiner("|");
		
		// Descriptions have no emptiness rule here. Length and special characters are checked
		// independently, so both messages can appear together.
		if(validatorUtil.validateSpendCategoryDescriptionLength(spendCategoryDescription)) {
			errorMessage.add(messageSource.getMessage("error.msg.scdesc.length", null,null));
		}
		if(validatorUtil.validateSpendCategoryDescriptionSpecialCharacters(spendCategoryDescription)) {
			errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.namedesc", null,null));
		}
		
		return errorMessage.toString();
		
	}
	
	/**
	 * Stops at the first entry whose name equals spendCategoryName once space characters are
	 * removed and case is ignored. "Office Supplies" and "officesupplies" match, while a blank
	 * name on either side never does. Only spaces are removed, so a tab still tells two names
	 * apart.
	 */
	private String validateSpendCategoryNameDuplicate(String spendCategoryName, List<SpendCategoryDraft> spendCategoryList) {
		String errmsg = null;
		for (SpendCategoryDraft spendCategory : spendCategoryList) {
			if (StringUtils.hasText(spendCategoryName) && StringUtils.hasText(spendCategory.getSpendCategoryName())
					&& spendCategory.getSpendCategoryName().replace(" ", "").equalsIgnoreCase(spendCategoryName.replace(" ", ""))) {
				errmsg = messageSource.getMessage("error.msg.sc.duplicate", null, null);
				break;
			}
		}
		return errmsg;
	}
	
	@Override
	public String validateSpendCategoryType(String spendCategoryType) {
		StringJoiner errorMessage = new StringJoiner("|");
		// A type counts as missing if ValidatorUtil reports it empty or it is the placeholder
		// "select" in any case. Because the ValidatorUtil check runs first, equalsIgnoreCase is
		// reached only when that check returned false. Missing and invalid are exclusive, so at
		// most one message comes back.
		if (validatorUtil.validateSpendCategoryTypeEmpty(spendCategoryType) || spendCategoryType.equalsIgnoreCase("select")) {
			errorMessage.add(messageSource.getMessage("error.msg.sctype.empty", null, null));
		} else if (validatorUtil.validateSpendCategoryTypeValid(spendCategoryType)) {
			errorMessage.add(messageSource.getMessage("error.msg.sctype.invalid", null, null));
		}
		return errorMessage.toString();
	}
	
	/**
	 * Itis used to validate the spec attribute name
	 * 
	 * @param attributeName
	 * @param attributeDataType
	 * @param attributeList
	 * @return If attributeName is empty or exceeds length
	 *         or contains special characters it returns error message,If it is
	 *         duplicate it returns error message
	 */
	@Override
	public String validateAttributeName(String attributeName, String attributeDataType,
			List<SpecAttributeDraft> attributeList) {

		StringJoiner errorMessage = new StringJoiner("|");
		
		// Every entry with the same trimmed name and the same data type, both ignoring case, adds
		// the duplicate message. The loop does not stop early, so two matching entries add it
		// twice.
		for (SpecAttributeDraft attribute : attributeList) {
		if (StringUtils.hasText(attributeName) && StringUtils.hasText(attribute.getName())
					&& attributeName.trim().equalsIgnoreCase(attribute.getName().trim()) && attributeDataType.equalsIgnoreCase(attribute.getDataType())) {
				errorMessage.add(messageSource.getMessage("error.msg.sa.duplicate", null, null));	

		}
		}
		// Unlike the spend category name, an empty attribute name does not skip the later checks,
		// so length and character messages can follow the empty-name message.
		if (!StringUtils.hasText(attributeName))
			errorMessage.add(messageSource.getMessage("error.msg.attrname.empty", null,null));

		if (validatorUtil.validateSpecAttributeNameLength(attributeName))
			errorMessage.add(messageSource.getMessage("error.msg.attrname.length", null,null));

		if (validatorUtil.validateSpecAttributeNameSpecialCharacters(attributeName))
			errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.namedesc", null,null));
		
		return errorMessage.toString();
	}
	/**
	 * This method is used to validate  description(Spec Attribute) 
	 * 
	 * @param attributeDescription
	 * @return If attribute description exceeded length it returns an error
	 *         message
	 */
	@Override
	public String validateAttributeDescription(String attributeDescription) {

		StringJoiner errorMessage = new StringJoiner("|");
		  
		// Same pattern as the spend category description: no emptiness rule, and length and
		// character failures are reported independently.
		if (validatorUtil.validateSpecAttributeDescriptionLength(attributeDescription))
			errorMessage.add(messageSource.getMessage("error.msg.attrdesc.length", null,null));
		
		if (validatorUtil.validateSpecAttributeDescriptionSpecialCharacters(attributeDescription))
			errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.namedesc", null,null));
		
		return errorMessage.toString();

	}
	/**
	 * This method is used to datatype(Spec Attribute) 
	 * 
	 * @param dataType
	 * @return If datatype is empty, not selected or invalid it returns an error
	 *         message
	 */
	@Override
	public String validateAttributeDataType(String dataType) {

		StringJoiner errorMessage = new StringJoiner("|");
		
		// equals is called on dataType before the text check, so dataType must not be null. The
		// placeholder match here is case-sensitive. The empty and invalid checks are independent,
		// so both messages can appear.
		if (dataType.equals("select") || !StringUtils.hasText(dataType)) 
			errorMessage.add(messageSource.getMessage("error.msg.datatype", null,null));
		if (validatorUtil.validateSpecAttributeDataTypeValid(dataType))
			errorMessage.add(messageSource.getMessage("error.msg.datatype.invalid", null,null));
		
		return errorMessage.toString();

	}
	/**
	 * This method is used to defaultvalue(Spec Attribute) 
	 * 
	 * @param defaultValue
	 * @return If defaultvalue exceeded length it returns an error
	 *         message
	 */
	@Override
	public  String validateAttributeDefaultValue(String defaultValue,String dropDownValues,String attributeDataType) {

		StringJoiner errorMessage = new StringJoiner("|");
		// There are three cases. A default value on a Boolean, Dropdown or Dropdown - Multiselect
		// attribute gets the detailed checks; a default on any other type is rejected as not
		// applicable; an empty default passes. Type names are compared case-sensitively.
		// attributeDataType must not be null, because the else branch calls equals on it even when
		// the default is empty. Default "Red" on type "Text" returns only the not-applicable
		// message.
		if((StringUtils.hasText(defaultValue))&&(attributeDataType.equals("Boolean")|| attributeDataType.equals("Dropdown") || attributeDataType.equals("Dropdown - Multiselect"))){
			errorMessage = validateDefaultValue(defaultValue, dropDownValues, errorMessage);
		} else if (!(attributeDataType.equals("Boolean")|| attributeDataType.equals("Dropdown") || attributeDataType.equals("Dropdown - Multiselect"))&&StringUtils.hasText(defaultValue))
			errorMessage.add(messageSource.getMessage("error.msg.defaultvalue.notapplicable", null,null));
		return errorMessage.toString();
		
	}
	/**
	 * Adds to the joiner it was given and returns that same joiner. Messages accumulate in a fixed
	 * order: dropdown membership, length, single value, special characters.
	 */
	private StringJoiner validateDefaultValue(String defaultValue, String dropDownValues, StringJoiner errorMessage) {
		if (validatorUtil.validateDefaultValuesFromDropdown(defaultValue, dropDownValues))
			errorMessage.add(messageSource.getMessage("error.msg.defaultvalue.fromdropdown", null,null));
		if (validatorUtil.validateSpecAttributeDefaultValueLength(defaultValue))
			errorMessage.add(messageSource.getMessage("error.msg.defaultvalue.length", null,null));
		if (validatorUtil.validateSpecAttributeDefaultValueMultipleValues(defaultValue))
			errorMessage.add(messageSource.getMessage("error.msg.defaultvalue.onlyonevalue", null,null));
		if (validatorUtil.validateSpecAttributeDefaultValueSpecialCharacters(defaultValue))
			errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.defaultValue", null,null));
		return errorMessage;
	}
	/**
	 * This method is used to other values(Spec Attribute) 
	 * 
	 * @param dropDownValues
	 * @return If other values are missing, not applicable, duplicated or contain
	 *         special characters it returns an error message
	 */
	@Override
	public String validateAttributeDropDown(String dropDownValues,String attributeDataType){

		StringJoiner errorMessage = new StringJoiner("|");
			
			// All six checks run independently, each adding its own message, so one value can fail
			// several. Only the type-dependent checks receive attributeDataType; the duplication
			// and character checks see just the values.
			if (validatorUtil.validateSpecAttributeValuesEmpty(dropDownValues,attributeDataType)) 
				errorMessage.add(messageSource.getMessage("error.msg.dropdown", null,null));
			
			if (validatorUtil.validateSpecAttributeValuesForBoolean(dropDownValues,attributeDataType)) 
				errorMessage.add(messageSource.getMessage("error.msg.datatype.boolean.onlytwo", null,null));
			
			if (validatorUtil.validateSpecAttributeValuesForDropdown(dropDownValues,attributeDataType)) 
				errorMessage.add(messageSource.getMessage("error.msg.datatype.dropdown.atleasttwo", null,null));
		
			if (validatorUtil.validateSpecAttributeValuesForOtherDataType(dropDownValues,attributeDataType)) 
				errorMessage.add(messageSource.getMessage("error.msg.dropdown.notapplicable", null,null));
			
			if (validatorUtil.validateDropdownValuesDuplication(dropDownValues)) 
				errorMessage.add(messageSource.getMessage("error.msg.dropdown.duplicate", null,null));
			if (validatorUtil.validateDropdownValuesSpecialCharacters(dropDownValues)) 
				errorMessage.add(messageSource.getMessage("error.msg.specialcharacters.otherValues", null,null));
		return errorMessage.toString();
		
	}
	/**
	 * This method is used to minvalue(Spec Attribute) 
	 * 
	 * @param minValue
	 * @return If minvalue exceeded length it returns an error
	 *         message
	 */
	@Override
	public String validateAttributeMinValue(String minValue, String attributeDataType) {

		StringJoiner errorMessage = new StringJoiner("|");
		// Only unsigned digits pass, so "-5" and "1.5" get the must-be-number message. Nine digits
		// at most keeps the value at or below 999,999,999, within int range as validateMinMaxRange
		// needs, and "1234567890" fails the length check. Both checks can fire for one value.
		if(StringUtils.hasText(minValue) && (!minValue.matches("^[0-9]*$")))
			errorMessage.add(messageSource.getMessage("error.msg.minvalue.mustbe.number", null,null));
		if(StringUtils.hasText(minValue) && minValue.length()>9)
			errorMessage.add(messageSource.getMessage("error.msg.minvalue.length", null,null));
		// Whether a min value is required or forbidden depends on the data type. ValidatorUtil
		// decides this with the same two checks used for the max value.
		if (validatorUtil.validateSpecAttributeMinMaxValueEmptyForTextNumeric(minValue, attributeDataType))
			errorMessage.add(messageSource.getMessage("error.msg.minvalue.empty", null,null));
		
		if (validatorUtil.validateSpecAttributeMinMaxValueNonEmptyForOtherDatatype(minValue, attributeDataType))
			errorMessage.add(messageSource.getMessage("error.msg.minvalue.notapplicable", null,null));
		return errorMessage.toString();
		
	}
	/**
	 * This method is used to maxvalue(Spec Attribute) 
	 * 
	 * @param maxValue
	 * @return If maxvalue exceeded length it returns an error
	 *         message
	 */
	@Override
	public String validateAttributeMaxValue(String maxValue,String attributeDataType) {

		StringJoiner errorMessage = new StringJoiner("|");
		
		// Same rules as the min value: unsigned digits only, at most nine of them, then the
		// type-dependent required and not-applicable checks with max-value messages.
		if(StringUtils.hasText(maxValue) && (!maxValue.matches("^[0-9]*$")))
			errorMessage.add(messageSource.getMessage("error.msg.maxvalue.mustbe.number", null,null));
		if(StringUtils.hasText(maxValue) && maxValue.length()>9)
			errorMessage.add(messageSource.getMessage("error.msg.maxvalue.length", null,null));
		if (validatorUtil.validateSpecAttributeMinMaxValueEmptyForTextNumeric(maxValue, attributeDataType))
			errorMessage.add(messageSource.getMessage("error.msg.maxvalue.empty", null,null));
		if (validatorUtil.validateSpecAttributeMinMaxValueNonEmptyForOtherDatatype(maxValue, attributeDataType))
			errorMessage.add(messageSource.getMessage("error.msg.maxvalue.notapplicable", null,null));
		return errorMessage.toString();	
	}

	
	/**
	 * This method is used to validate the range between min and max value
	 * 
	 * @param minValue
	 * @param maxValue
	 * @return If min and max value do not form a valid range it returns an error
	 *         message
	 */
	@Override
	public String validateMinMaxRange(int minValue,int maxValue) {

		StringJoiner errorMessage = new StringJoiner("|");
		
		// Takes ints, so callers parse the strings first. A value that failed the digit check
		// would throw while being parsed, before reaching this range rule, which lives in
		// ValidatorUtil.
		if (validatorUtil.validateMinMaxValueRange(minValue,maxValue))
			errorMessage.add(messageSource.getMessage("error.msg.minmax.range", null,null));
		
		return errorMessage.toString();
		
	}

	/**
	 * To validate the Optional value in Spend Category Specification Attribute Group
	 * @param optionalField
	 * @return
	 */
	@Override
	public String validateOptionalField(String optionalField) {

		StringJoiner errorMessage = new StringJoiner("|");

		// optionalField must not be null. "select" (case-sensitive) or a blank value gives the
		// empty message; otherwise only Yes or No, in any case, pass. So "yes" is accepted, "Y" is
		// invalid and "   " counts as empty.
		if (optionalField.equals("select") || StringUtils.isEmpty(optionalField.trim()))
		{
			errorMessage.add(messageSource.getMessage("error.msg.optionalField.empty", null,null));
		}
		else if(!StringUtils.isEmpty(optionalField) && !(optionalField.equalsIgnoreCase("Yes") ||optionalField.equalsIgnoreCase("No"))) {
			errorMessage.add(messageSource.getMessage("error.msg.optionalField.invalid", null,null));
		}

		return errorMessage.toString();
	}
}
