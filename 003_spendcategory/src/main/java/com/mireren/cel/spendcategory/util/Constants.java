/*
 * Central store of string and number constants shared across the spend category and product type
 * code: date patterns, region codes, collection and field names, status labels and numeric status
 * ids, dotted message keys, validation limits and allowed-character regular expressions. Nothing
 * here runs; callers read the fields directly, and a collection name becomes region-specific when
 * passed with an upper-cased region to CommonUtils.getCollectionName. Several names share one
 * value, and each copy must be edited separately to keep them equal. The default-values pattern
 * admits the same characters as the other-values pattern except the semicolon, and both admit the
 * pipe, which the name-and-description pattern does not.
 */
package com.mireren.cel.spendcategory.util;

/**
 * Holds only static final fields and no explicit constructor, so the compiler's public no-argument
 * one applies and an instance carries no state.
 */
public class Constants {
	
	// Date and Time format
	public static final String TIME_STAMP_FORMAT = "ddMMyy";
	/**
	 * Same pattern as EBS_DATE_FORMAT; MMM yields a month abbreviation, so formatting and parsing
	 * with it depend on the formatter's locale. TIME_STAMP_FORMAT above has no separators and a
	 * two-digit year, giving six characters.
	 */
	public static final String EFFECTIVE_DATE_FORMAT = "dd-MMM-yyyy";	

	//Regions
	public static final String EMEA = "EMEA";
	/**
	 * Region values are upper-case, the form CommonUtils.getRegion returns, so a raw id such as
	 * "us" equals US only after going through that method.
	 */
	public static final String US = "US";

	public static final String DRAFT = "Draft";
	/**
	 * Collection names carry no region; getRegion("emea") followed by getCollectionName("EMEA",
	 * DRAFT_COLLECTION) gives "EMEASpendCategoryDraft", and MAIN_COLLECTION and HISTORY_COLLECTION
	 * combine the same way.
	 */
	public static final String DRAFT_COLLECTION = "SpendCategoryDraft";
	public static final String MAIN_COLLECTION = "SpendCategory";
	public static final String HISTORY_COLLECTION = "SpendCategoryHistory";

	/**
	 * Status labels are display text with spaces and capitals, so comparisons must match case and
	 * spacing exactly; ACTIVE_DB holds the lower-case "active" and does not equal ACTIVE.
	 */
	public static final String AWAITING_APPROVAL = "Awaiting Approval";
	public static final String APPROVED = "Approved";
	public static final String ACTIVE = "Active";
	public static final String INACTIVE = "Inactive";
	/**
	 * SpendCategoryId and SPENDCATEGORYID hold different field names, "id" and "spendCategoryId";
	 * SC_ID repeats the second value and PRODUCTTYPE_ID the first.
	 */
	public static final String SpendCategoryId = "id";
	public static final String SPENDCATEGORYVERSION = "version";
	public static final String SPENDCATEGORYID = "spendCategoryId";
	public static final String SpendCategoryReferenceId = "spendCategoryReferenceId";
	public static final String SpendCategoryStatus = "status";
	/**
	 * Shares "name" with PRODUCTTYPE_DB_NAME, PRODUCTTYPE_NAME and CONFIGURATION_NAME.
	 */
	public static final String SpendCategoryName = "name";
	/**
	 * Length limit for names; MAX_LENGTH_DESCRIPTION and MAX_LENGTH_DEFAULT_VALUE further down set
	 * 200 and 50.
	 */
	public static final int MAX_LENGTH_NAME = 70;

	/**
	 * The numeric status ids are declared out of order: DRAFT_STATUS_ID is 1,
	 * AWAITING_APPROVAL_STATUS_ID 2, APPROVAL_STATUS_ID 3, and ACTIVE_STATUS_ID, declared much
	 * later, 4; no two share a value.
	 */
	public static final int APPROVAL_STATUS_ID = 3;
	public static final int DRAFT_STATUS_ID = 1;
	public static final int AWAITING_APPROVAL_STATUS_ID = 2;
	public static final String SELECTED_DATA_TYPE = "Selected Data Type";

	/**
	 * From here most error constants hold dotted key strings rather than readable sentences; the
	 * value, not the field name, is what leaves this class.
	 */
	public static final String REGIONID_ERROR_MSG = "regionId.error.msg";
	public static final String STATUS_ERROR_MSG = "status.error.msg";
	public static final String SC_NOT_CREATED = "sc.not.created";
	public static final String SC_NOT_UPDATED = "sc.not.updated";
	public static final String SC_NOT_FOUND = "sc.not.found";
	public static final String INVALID_SC_STATUS = "invalid.sc.status";
	/**
	 * Holds the same key as INVALID_CREATE_SC_ID.
	 */
	public static final String SPENDCATEGORY_ID = "invalid.sc.id";
	
	public static final String SC_NAME_DUPLICATION = "error.msg.sc.duplicate";
	
	public static final String VIEW_STATUS_ERROR_MSG = "view.status.error.msg";
	
	public static final String SPENDCATEGORYID_ERROR_MSG = "spendcategoryid.error.msg"; 
	
	public static final String SPENDCATEGORY_NAME_CHK = "sc.name.chk";

	public static final String ATTRIBUTE_VALUE_CHK = "attribute.value.chk";
	
	public static final String DEFAULT_VALUE_CHK = "default.value.chk";
	
	public static final String ATTRIBUTE_VAL_NAME_CHK = "attribute.val.name.chk";
	
	public static final String DATA_TYPE_CHK = "data.type.chk";
	
	public static final String ATTRIBUTE_NAME_CHK = "attribute.name.chk";
	
	public static final String ATTRIBUTE_NAME_LENGTH = "attribute.name.length";
	
	public static final String ATTRIBUTE_OPTION_INVALID = "attribute.option.invalid";

	public static final String SPENDCATEGORY_NAME_EMPTY = "spendcategory.name.empty";
	public static final String SPENDCATEGORY_NAME_LENGTH = "spendcategory.name.length";
	public static final String CREATED_BY_EMPTY= "created.by.empty";
	
	/**
	 * Data type labels include spaces and hyphens and must be compared exactly; DATA_TYPE_7 holds
	 * "Group", the same value as GROUP.
	 */
	public static final String DATA_TYPE_1 = "Text - Numeric";
	public static final String DATA_TYPE_2 = "Text - Number";
	public static final String DATA_TYPE_3 = "Free Text";
	public static final String DATA_TYPE_4 = "Dropdown";
	public static final String DATA_TYPE_5 = "Dropdown - Multiselect";
	public static final String DATA_TYPE_6 = "Boolean";
	public static final String DATA_TYPE_7 = "Group";
	
	public static final String COMMA = ",";
	/**
	 * Both messages end with a space, so text appended directly to them is separated from the word
	 * "on".
	 */
	public static final String ROLL_OUT_MSG = "Approved - Rollout on ";
	public static final String INACTIVE_MSG = "Inactive on ";
	
	/**
	 * SC_DRAFT_SEQ holds a sequence name, while SEQ_COLLECTION and SEQUENCE_NBR hold the field
	 * names "collectionName" and "sequenceNumber"; the leading underscore of ATTRIBUTE_SEQ is part
	 * of its value.
	 */
	public static final String SC_DRAFT_SEQ= "scDraftSequence";
	public static final String ATTRIBUTE_SEQ= "_Attributes";
	public static final String SEQ_COLLECTION= "collectionName";
	public static final String SEQUENCE_NBR= "sequenceNumber";
	
	public static final String LIST_ERROR_MESSAGE = "list.error.msg";	
	public static final String VIEW_ERROR_MESSAGE = "view.error.msg";
	public static final String LIST_NOT_FOUND_ERROR_MESSAGE = "listnotfound.error.msg";
	
	/**
	 * Two separate field names; only the second value mentions milliseconds.
	 */
	public static final String EFFECTIVE_DATE = "effectiveDate";
	public static final String EFFECTIVE_DATE_LONG = "effectiveDateInMilliSeconds";
	public static final String ACTIVE_DB = "active";
	
	/**
	 * SPECIAL_CHARACTERS_NAME_DESCRIPTION- Regular expression for special character validation of 
	 * names and descriptions
	 */
	public static final String SPECIAL_CHARACTERS_NAME_DESCRIPTION = "^[ A-Za-z0-9-',.@:;()\\\\/#&]*$";
	/**
	 * Allowed characters, including pipe(|), for the dropdown other values field
	 */
	public static final String SPECIAL_CHARACTERS_OTHER_VALUES = "^[ A-Za-z0-9-,.@:;()\\\\/|#&'<>%$=*_]*$";
	/**
	 * Allowed characters, including pipe(|), for the dropdown default values field
	 */
	public static final String SPECIAL_CHARACTERS_DEFAULT_VALUES = "^[ A-Za-z0-9-,.@:()\\\\/|#&'<>%$=*_]*$";
	/**
	 * SC_TYPE_GOODS equals GOODS, but SC_TYPE_SERVICES holds "Services" while SERVICES holds
	 * "Service", so those two never compare equal.
	 */
	public static final String SC_TYPE_GOODS ="Goods";
	public static final String SC_TYPE_SERVICES ="Services";
	public static final int MAX_LENGTH_DESCRIPTION=200;
	public static final int MAX_LENGTH_DEFAULT_VALUE=50;
	
	/**
	 * Holds a key string; the month count itself is not stored in this class.
	 */
	public static final String NUMBER_OF_MONTHS_FOR_EFFECTIVEDATE_VALIDATION="effectivedate.month.count";

	public static final int LIMIT_DROPDOWN_VALUES=2;

	/**
	 * Same value as SPENDCATEGORY_ID, "invalid.sc.id", which differs from INVALID_SC_ID's
	 * "error.sc.id.invalid".
	 */
	public static final String INVALID_CREATE_SC_ID ="invalid.sc.id";
	public static final String REASON_FR_CHG ="error.sc.reasonForchg";
	public static final String INVALID_SC_NAME_EMPTY ="error.msg.scname.empty";
	public static final String INVALID_SC_NAME_LENGTH ="error.msg.scname.length";
	
	/**
	 * SC_DESC_ERROR- used for error messages set as Special characters error for 
	 * Spend category name and description
	 */
	
	public static final String SC_DESC_ERROR ="error.msg.specialcharacters.namedesc";
	public static final String SPENDCATEGORY_DESC_LENGTH ="error.msg.scdesc";
	public static final String SC_STATUS_EMPTY ="error.sc.status.empty";
	public static final String SC_STATUS_INVALID ="error.sc.status.invalid";
	public static final String SC_VERSION_INVALID ="error.sc.version.invalid";
	public static final String SC_REFERENCE_ID_INVALID ="error.sc.reference.id.invalid";
	public static final String SC_CREATED_BY_ERROR ="error.sc.created.by";
	public static final String SC_EFFECTIVE_DATE_ERROR ="error.sc.effective.date";
	public static final String INVALID_SC_EFFECTIVE_DATE_FORMAT ="error.sc.effective.date.format";
	public static final String INVALID_SC_EFFECTIVE_DATE ="error.sc.effective.date.invalid";
	public static final String SC_ACTIVE_EMPTY ="sc.create.active.true";

	public static final String INVALID_SC_ATTRIBUTES ="error.invalid.sc.attributes";
	public static final String SC_ATTRIBUTE_NAME_EMPTY = "error.msg.attrname.empty";
	/**
	 * Same key string as SC_DESC_ERROR, ATTRIBUTE_DESC_ERROR and SCNAME_SPECIALCHARACTERS_ERROR,
	 * so the four names are interchangeable in value.
	 */
	public static final String SC_ATTRIBUTE_NAME_ERROR ="error.msg.specialcharacters.namedesc";
	
	public static final String SC_ATTRIBUTE_NAME_LENGTH_ERROR ="error.msg.attrname.length";
	public static final String SC_ATTRIBUTE_DATATYPE_EMPTY ="error.msg.datatype";
	public static final String INVALID_SC_ATTRIBUTE_DATATYPE ="error.invalid.dataType";
	/**
	 * ATTRIBUTE_DESC_ERROR- used for error messages set as Special characters error for 
	 * attribute name and description
	 */
	public static final String ATTRIBUTE_DESC_ERROR ="error.msg.specialcharacters.namedesc";
	public static final String ATTRIBUTE_DESC_LENGTH ="error.msg.attr.desc";
	public static final String ATTRIBUTE_ACTIVE_ERROR ="error.attribute.active.error";
	/**
	 * Unlike the keys around them, ATTRIBUTE_DEFAULT_VALUE and ATTRIBUTE_CONSTRAINTS hold plain
	 * field names, "defaultValue" and "constraints".
	 */
	public static final String ATTRIBUTE_DEFAULT_VALUE = "defaultValue";
	public static final String ATTRIBUTE_CONSTRAINTS = "constraints";
	public static final String ATTRIBUTE_DEFAULT_VALUE_LENGTH = "error.msg.defaultvalue";
	
	/**
	 * ATTRIBUTE_DEFAULT_VALUE_ERROR- used for error messages set as Special characters error for 
	 * attribute default values
	 */
	public static final String ATTRIBUTE_DEFAULT_VALUE_ERROR ="error.msg.specialcharacters.defaultValue";
	
	public static final String ATTRIBUTE_DEFAULT_VALUE_INVALID="error.msg.defaultvalue.invalid";
	/**
	 * Paired keys for missing min or max constraint values; the _NOT_EMPTY pair below them holds
	 * keys ending in "datatype".
	 */
	public static final String ATTRIBUTE_CONSTRAINTS_MINVALUE_EMPTY="error.msg.minvalue.empty";
	public static final String ATTRIBUTE_CONSTRAINTS_MAXVALUE_EMPTY="error.msg.maxvalue.empty";
	public static final String ATTRIBUTE_CONSTRAINTS_INVALID="error.msg.attribute.constraints.invalid";
	public static final String ATTRIBUTE_CONSTRAINTS_MINVALUE_NOT_EMPTY="error.msg.minvalue.datatype";
	public static final String ATTRIBUTE_CONSTRAINTS_MAXVALUE_NOT_EMPTY="error.msg.maxvalue.datatype";
	public static final String ATTRIBUTE_DISPLAY_ORDER_EMPTY ="error.attribute.display.order.empty";
	public static final String ATTRIBUTE_OPTIONS_BOOLEAN_INVALID = "error.attribute.options.boolean.invalid";
	/**
	 * These names contain a double underscore and must be referenced as spelled.
	 */
	public static final String ATTRIBUTE_OPTIONS__DROPDOWN_INVALID ="error.attribute.options.dropdown.invalid";
	public static final String ATTRIBUTE_OPTIONS__ERROR ="error.attribute.options.error";
	public static final String ATTRIBUTE_OPTIONAL_ERROR = "error.msg.optionalField";
	public static final String ATTRIBUTE_DEFAULT_VALUE_NOT_EMPTY="attribute.default.value.not.empty";
	public static final String ATTRIBUTE_DEFAULT_VALUE_NOT_OPTIONS="attribute.default.value.not.options";
	public static final String ATTRIBUTE_OPTIONS_DUPLICATE_ERROR ="attribute.options.duplicate.error";
	/**
	 * This key, SC_STATUS_ID_ERROR and SC_STATUS_ID_IMPROPER hold three different values.
	 */
	public static final String SC_STATUS_ID_INVALID ="error.sc.status.id.invalid";
	public static final String INVALID_SC_ID="error.sc.id.invalid";
	
	/**
	 * SCNAME_SPECIALCHARACTERS_ERROR- used in order to give common error messages set as Invalid Name or 
	 * Description for Spend category and Product type
	 */
	
	public static final String SCNAME_SPECIALCHARACTERS_ERROR="error.msg.specialcharacters.namedesc";
	/**
	 * OTHER_VALUESDROPDOWN_SPECIALCHARACTERS_ERROR- used for error messages set as Special characters error for 
	 * spend category attribute type other values for dropdown and dropdown multiselect
	 */	
	public static final String OTHER_VALUESDROPDOWN_SPECIALCHARACTERS_ERROR ="error.msg.specialcharacters.otherValues";	
	
	public static final String SC_MODIFIED_BY_ERROR ="error.sc.modified.by";
	public static final String SC_REFERENCE_ID_EMPTY ="error.sc.reference.id.empty";
	public static final String SC_REFERENCE_ID_NOT_EMPTY ="error.sc.reference.id.not.empty";
	public static final String SC_VERSION_ERROR ="error.sc.version.error";
	
	public static final String ATTRIBUTE_ID_NOT_EMPTY ="error.attribute.id.not.empty";
	public static final String ATTRIBUTE_ID_EMPTY ="error.attribute.id.empty";
	public static final String ATTRIBUTE_DISPLAY_ORDER_INVALID ="attribute.display.order.invalid";
	
	public static final String SC_STATUS_ID_ERROR="error.status.id.error";
	public static final String SC_STATUS_ID_IMPROPER="error.sc.status.id.improper";
	/**
	 * Completes the status ids 1 to 4 begun next to DRAFT_STATUS_ID.
	 */
	public static final int ACTIVE_STATUS_ID = 4;
	
	public static final String ATTRIBUTE_NAME_AND_DATATYPE_ERROR="attribute.name.and.datatype.error";
	/**
	 * Same value as PRODUCTTYPE_DB_SPEC_ATTRIBUTES, and the first segment of ASSOCIATED_ID.
	 */
	public static final String SPEC_ATTRIBUTES ="specAttributes";
	
	/****** Product Type ******/
	public static final String ID="_id";
	/**
	 * Holds "id", while ID just above holds "_id"; the two name different fields.
	 */
	public static final String PRODUCTTYPE_ID = "id";
	public static final String PRODUCTTYPE_STATUS="status";
	/**
	 * Product type collections are named like the spend category ones and can take a region prefix
	 * the same way through getCollectionName.
	 */
	public static final String PRODUCTTYPE_DRAFT_COLLECTION="ProductTypeDraft";
	public static final String PRODUCTTYPE_COLLECTION="ProductType";
	public static final String PRODUCTTYPE_HISTORY_COLLECTION = "ProductTypeHistory";
	public static final String PRODUCTTYPE_REF_ID="productTypeReferenceId";
	/**
	 * Version numbers are doubles; 1.0 is exactly representable, so equality tests against it are
	 * exact.
	 */
	public static final double BRAND_NEW_VERSION = 1.0;
	public static final String MODIFIED_DATE="modifiedDate";
	public static final String MODIFIED_BY = "modifiedBy";
	public static final String PRODUCTTYPE_DB_NAME="name";
	public static final String PRODUCTTYPE_DB_DESCRIPTION="description";
	public static final String PRODUCTTYPE_DB_SPEC_ATTRIBUTES="specAttributes";
	
	/*****API's error messages*****/
	public static final String INVALID_PD_TYPE_ID="invalid.pd.type.id.error.msg";
	public static final String STATUS_KEY_ERROR_MSG="status.key.error.msg";
	public static final String STATUS_VALUE_ERROR_MSG="status.value.error.msg";
	public static final String SPENDCATEGORY_INACTIVE_ERROR_MSG = "spendcategory.inactive.error.msg";
	public static final String SC_INACTIVEFLAG_ERROR_MSG="spendcategory.inactiveflag.error.msg";
	
	public static final String ATTRIBUTE_OPTIONS_EMPTY ="error.options.empty";
	/**
	 * Same value as EXPRESSION_OPTIONS.
	 */
	public static final String ATTRIBUTE_OPTIONS ="options";
	
	public static final String SPEC_ATTRIBUTE_MANDATORY = "error.spec.attribute.mandatory";
	public static final String SC_ID = "spendCategoryId";
	
	/**
	 * Single-character pieces for building strings, of the same kind as COMMA above.
	 */
	public static final String SPACE = " ";
	public static final String UNDER_SCORE ="_";
	public static final String OPEN_PARENTHESES ="(";
	public static final String CLOSE_PARENTHESES =")";
	
	//Error Messages
	
	public static final String INVALID_REQUEST ="invalid.request";
	
	/**
	 * Product type keys keep mixed case inside the value, as in "invalid.prtypeLength.name", and
	 * must be matched as spelled.
	 */
	public static final String INVALID_PRODUCT_TYPE_ID="invalid.prtype.Id";
	public static final String INVALID_PRODUCT_TYPE_NAME ="invalid.prtype.name";
	public static final String INVALID_PRODUCT_TYPE_NAME_LENGTH ="invalid.prtypeLength.name";
	public static final String INVALID_PRODUCT_TYPE_DESC_ERROR = "invalid.prDesc.specialCharacters";
	public static final String INVALID_PRODUCT_TYPE_DESC_LENGTH ="invalid.prDesc.length";
	public static final String INVALID_PRODUCT_TYPE_STATUS = "invalid.prStatus";
	public static final String INVALID_PRODUCT_TYPE_VERSION = "invalid.prTypeVersion";
	public static final String INVALID_PRODUCT_TYPE_REFERENCEID= "invalid.prTypeReferenceId";
	public static final String INVALID_PRODUCT_ACTIVE_ERROR = "invalid.prTypeActive";
	public static final String INVALID_PRODUCT_TYPE_NAME_SPECIAL_CHARACTERS= "invalid.prName.specialCharacters";
	public static final String INVALID_PRODUCT_TYPE_ATTRIBUTE= "invalid.prTypeAttribute";
	public static final String INVALID_PRODUCT_TYPE_ATTRIBUTE_SIZE= "invalid.prTypeAttributeSize";
	public static final String VERSIONING_ERROR = "error.version.product";
	
	public static final String CREATE_PRODUCT_TYPE_ERROR = "pr.createError";
	public static final String CREATE_PRODUCT_INVALID_REQUEST= "pr.createInvalidrequest";
	
	public static final String PRODUCTTYPE_NAME="name";
	public static final String PRODUCTTYPE_REFERENCE_ID="productTypeReferenceId";

	/**
	 * Admits the same characters as SPECIAL_CHARACTERS_NAME_DESCRIPTION, listed in another order
	 * with @ twice; the doubled backslash in the source becomes an escaped backslash in the class,
	 * and like every pattern here the trailing * lets an empty string match, so emptiness needs
	 * its own check.
	 */
	public static final String PRODUCT_TYPE_SPECIAL_CHARACTERS=  "^[ A-Za-z0-9-,.@'()&:;\\\\/#@]*$";
	
	/**
	 * Begins with a capital, unlike SC_DRAFT_SEQ's "scDraftSequence".
	 */
	public static final String PRODUCT_DRAFT_SEQ="ProductDraftSequence";

	public static final String SPENDCATEGORY_ID_FOR_PRODUCT = "invalid.scid.productType";
	
	public static final String PRODUCT_TYPE_NAME_EMPTY="invalid.prTypeNameEmpty";
	
	public static final String ACTION_CREATE ="Create";
	public static final String ACTION_EDIT ="Edit";
	public static final String ACTION_CONFLICT ="Conflict";
	
	/**
	 * Field names and collection name for configuration entries; CONFIGURATION_NAME repeats
	 * "name".
	 */
	public static final String CONFIGURATION_KEY = "key";
	public static final String CONFIGURATION_VALUE ="value";
	public static final String CONFIGURATION_NAME ="name";
	public static final String CONFIGURATION_COLLECTION_NAME ="Configuration";
	
	/**
	 * Each SC code constant holds its own name in lower case, e.g. SC10100 holds "sc10100", so the
	 * name always tells the value.
	 */
	public static final String SC10100 ="sc10100";
	public static final String SC10101 ="sc10101";
	public static final String SC10102 ="sc10102";
	public static final String SC10103 ="sc10103";
	/**
	 * A plain sentence stored as a value, unlike the dotted keys elsewhere.
	 */
	public static final String REASON_FOR_CHANGE ="automatic inactivation due to inactivation of spend category";
	public static final String PD_TYPE_UNAVAILABLE ="pd.type.unavailable";
	public static final String SC10107 ="sc10107";
	public static final String SC10108 ="sc10108";
	public static final String SC10109 ="sc10109";
	public static final String SC10110 ="sc10110";
	public static final String SC1099 ="sc1099";
	public static final String SC1055 ="sc1055";
	public static final String SC10111 ="sc10111";
	public static final String SC10142 ="sc10142";
	public static final String SC10133 ="sc10133";
	public static final String SC10134 ="sc10134";
	public static final String SC10135 ="sc10135";
	public static final String SC10136 ="sc10136";
	
	public static final String SC10137 ="sc10137";
	public static final String SC10138 ="sc10138";
	
	public static final String GROUP_ID ="groupId";
	/**
	 * GROUP equals DATA_TYPE_7; GROUP_ID above is a field name.
	 */
	public static final String GROUP ="Group";
	/**
	 * A dotted path made of the SPEC_ATTRIBUTES value and "id", written out as one literal.
	 */
	public static final String ASSOCIATED_ID ="specAttributes.id";
	/**
	 * Same pattern as EFFECTIVE_DATE_FORMAT.
	 */
	public static final String EBS_DATE_FORMAT ="dd-MMM-yyyy";
	public static final String REGION ="region";
	/**
	 * The module names equal MAIN_COLLECTION and PRODUCTTYPE_COLLECTION respectively.
	 */
	public static final String MODULE_SPENDCATEGORY ="SpendCategory";
	public static final String MODULE_PRODUCTTYPE ="ProductType";
	public static final String SC_SPEC_ATTRIBUTE_SEQ ="SpecAttributeSequence";
	public static final String GOODS ="Goods";
	public static final String SERVICES ="Service";
	public static final String SPENDCATEGORY_RESOURCE_ENDPOINTS ="resource.spendCategory.enpoints";
	public static final String EXPRESSION_OPTIONS ="options";
	public static final String EXPRESSION_VALUES ="values";
	public static final String EXPRESSION_COMPARATOR ="comparator";
	/**
	 * Expression field names in camel case.
	 */
	public static final String EXPRESSION_ATTRIBUTE_ID ="attributeId";
	public static final String EXPRESSION_MODELNAME ="modelName";
	public static final String EXPRESSION_EVENT ="event";
	public static final String EXPRESSION_OPERATOR ="operator";
	public static final String EXPRESSION_LEADING_ATTRIBUTE ="leadingAttribute";
	public static final String EXPRESSION_DEPENDENT_ATTRIBUTE ="dependentAttribute";
	
	/**
	 * Rule kind labels with spaces and capitals, compared as written.
	 */
	public static final String TOGGLE_VISIBILITY ="Toggle Visibility";
	public static final String FILTER_VALUES ="Filter Values";
	public static final String REPEAT_ATTRIBUTES ="Repeat Attributes";
	
	/**
	 * Holds "roleOutDates" as spelled.
	 */
	public static final String FUTURE_ROLE_OUT_DATES ="roleOutDates";
	public static final String SC1080 ="sc1080";
	
	public static final String SPEC_ATTRIBUTE_NAME = "specAttributeName";
	public static final String SPEC_ATTRIBUTE_OPTIONS = "specAttributeOptions";
	public static final String SPEC_ATTRIBUTE_DISPLAY_ORDER = "specAttributeDisplayOrder";
	public static final String APPROVAL_COMMENTS_SEQ = "ApprovalCommentsSequence";
	/**
	 * Conflict labels; GROUP_PRODUCTTYPE_CONFLICT ends with a trailing space that is part of its
	 * value, so exact comparisons must include it.
	 */
	public static final String RULE_CONFLICT = "Rule Conflict";
	public static final String GROUP_CONFLICT = "Group Conflict - Spend Category";
	public static final String GROUP_PRODUCTTYPE_CONFLICT = "Group Conflict - Product Type ";
	public static final String SPEC_ATTRIBUTE_CONFLICT = "Duplicate Specification Attribute Conflict";
	/**
	 * Typed as Object, so it joins strings through concatenation but cannot be passed where a
	 * String parameter is required without a cast.
	 */
	public static final Object NEW_LINE = "\n";	
	public static final int CHARACTER_SEQUENCE = 97;
	/**
	 * Approval filters mix display labels such as "Spend Category" with lower-case or camel-case
	 * tokens such as "create" and "editSCDesc"; each must be matched in its own form.
	 */
	public static final String APPROVALS_SPEND_CATEGORY_FILTER="Spend Category";
	public static final String APPROVALS_PENDING_FILTER="Pending";
	
	public static final String APPROVALS_EDIT = "edit";
	public static final String APPROVALS_EDIT_INACTIVATE_FILTER="Edit - Inactivation";
	public static final String APPROVALS_INACTIVATE_FILTER="inactivate";
	public static final String APPROVALS_NEW_CREATION_FILTER = "New Creation";
	public static final String APPROVALS_CREATE_FILTER = "create";
	public static final String APPROVALS_EDIT_SC_FILTER = "editSCDesc";
	public static final String APPROVALS_EDIT_PT_FILTER = "editPTDesc";
	public static final String APPROVALS_PRODUCT_TYPE = "Product Type";
	public static final String SC10146 ="sc10146";
	public static final String SC10147 ="sc10147";
	/**
	 * T and Z are quoted literals, so Z is printed as a letter rather than an offset and the
	 * formatter's own time zone decides the time shown.
	 */
	public static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/**
	 * Equals ACTIVE_DB's "active"; all three job events are lower-case.
	 */
	public static final String ACTIVE_JOB_EVENT = "active";
	public static final String INACTIVE_JOB_EVENT = "inactive";
	public static final String UPDATE_JOB_EVENT = "update";
	
}
