package com.mireren.cel.spendcategory.validator.impl;

import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.Constraints;
import com.mireren.cel.spendcategory.entity.DataType;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.TrackChanges;
import com.mireren.cel.spendcategory.util.Constants;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Default Spec Attributes Validator
 */
@Component("defaultSpecAttributesValidator")
public class DefaultSpecAttributesValidator implements Validator<List<? extends SpecAttribute>> {

    /**
     * Second-stage validator that runs only after the field checks in validate finish.
     * validateConflict also calls it, after this class's own conflict check.
     */
    @Autowired
    @Qualifier("ruleValidator")
    private Validator<List<? extends SpecAttribute>> ruleValidator;

    private static final Logger LOG = LoggerFactory.getLogger(DefaultSpecAttributesValidator.class);

    /**
     * Method to validate Spec Attributes
     */
    @Override
    public void validate(List<? extends SpecAttribute> attributes, String action, List<ValidationError> errors) {
        // All errors go into the caller's errors list and nothing stops early, so one call can
        // report many problems at once.
        LOG.info("Inside validate method");
        validateAttributesEmpty(attributes, errors);
        // A null or empty list skips every further check, including the rule validator, so
        // validateAttributesEmpty is the only one that can report anything for it.
        if(attributes != null && !attributes.isEmpty()) {
            LOG.info("Spec Attributes is available");
            // Runs once over the whole list before the per-attribute loop, and adds at most one
            // duplication error however many duplicates exist.
            validateEntityDuplication(attributes, errors);
            for (SpecAttribute attribute : attributes) {
                validateAttributeName(attribute, errors);
                validateAttributeDescription(attribute, errors);
                validateDataType(attribute, errors);
                // The number of attributes is passed as the limit to the same validateFieldLength
                // call used for text limits, so the bound grows with the list; for three
                // attributes it is 3.
                validateDisplayOrder(attribute, attributes.size(), errors);
            }
            // Runs even when the field checks above have already added errors.
            ruleValidator.validate(attributes, action, errors);
        }
    }

    /**
     * Method to validate Default Value
     * @param attribute
     * @param errors
     */
    private void validateDefaultValue(SpecAttribute attribute , List<ValidationError> errors){
        LOG.info("Inside validateDefaultValue method");
        // Only reached from validateDataType after its emptiness check passed, and after
        // validateOptions has already checked the options this method reads.
        String datatype = attribute.getDataType();
        // Dropdown, multi-select dropdown and boolean attributes may name a default that must be
        // one of their options. Every other type, including an unrecognized one, must have no
        // default (sc1066).
        if(datatype.equalsIgnoreCase(DataType.DROPDOWN.getName()) || datatype.equalsIgnoreCase(DataType.MULTISELECTDROPDOWN.getName())
                || datatype.equalsIgnoreCase(DataType.BOOLEAN.getName())){
            LOG.info("Datatype equals Dropdown/Boolean");
            validateDefaultValueExists(attribute, errors);
        }else{
            LOG.info("Datatype is not dropdown/boolean");
            SpendCategoryValidatorUtil.validateFieldNotExists("defaultValue", attribute.getDefaultValue(), "sc1066", errors);
        }
    }

    /**
     * Method to validate Default Value exist in Options List
     * @param attribute
     * @param errors
     */
    private void validateDefaultValueExists(SpecAttribute attribute, List<ValidationError> errors){
        LOG.info("Inside validateDefaultValueExists method");
        // An empty default is allowed for option types and adds no error.
        if (!StringUtils.hasText(attribute.getDefaultValue())) {
            LOG.info("Default value is Empty");
        }else {
            SpendCategoryValidatorUtil.validateFieldLength("defaultValue", attribute.getDefaultValue(), Constants.MAX_LENGTH_DEFAULT_VALUE, "sc1043", errors);
            SpendCategoryValidatorUtil.validateSpecialCharacter("defaultValue", attribute.getDefaultValue(), "^[ A-Za-z0-9-,.@:()\\\\/|#&'<>%$=*_]*$", "sc1005", errors);
            // Only one default is allowed. The character pattern above permits commas, so a comma
            // is caught here instead. "Red,Blue" with options Red and Blue gets both sc1062 and
            // sc1067, because the whole string matches neither option.
            if(attribute.getDefaultValue().contains(",")) {
                LOG.info("Multiple Default value is available");
                SpendCategoryValidatorUtil.addError("defaultValue", "sc1062", errors);
            }
            // Matching ignores case, so a default "red" is accepted for an option "RED".
            boolean isDefaultValuePresent = attribute.getOptions().stream().filter(attr -> attr.equalsIgnoreCase(attribute.getDefaultValue())).findFirst().isPresent();
            if (!isDefaultValuePresent) {
                LOG.info("Default value is not available in Options");
                SpendCategoryValidatorUtil.addError("defaultValue", "sc1067", errors);
            }
        }
    }

    /**
     * Method to validate Options
     * @param attribute
     * @param errors
     */
    private void validateOptions(SpecAttribute attribute, List<ValidationError> errors){
        LOG.info("Inside validateOptions method");
        String datatype = attribute.getDataType();
        boolean optionsEmpty = SpendCategoryValidatorUtil.isListEmpty(attribute.getOptions());
        // The four text-like types, FREETEXT and GROUP among them, must carry no options. Every
        // other type, including an unrecognized one, must have them (sc1078 when empty).
        if(datatype.equalsIgnoreCase(DataType.TEXTNUMERIC.getName())
                || datatype.equalsIgnoreCase(DataType.TEXTNUMBER.getName())
                || datatype.equalsIgnoreCase(DataType.FREETEXT.getName())
                || datatype.equalsIgnoreCase(DataType.GROUP.getName())){
            LOG.info("Data type is Text/Numeric");
            if(!optionsEmpty){
                LOG.info("Data type is Text/Numeric and Options is available");
                SpendCategoryValidatorUtil.addError("options", "sc1066", errors);
            }
        }else{
            if(optionsEmpty){
                LOG.info("Options is empty");
                SpendCategoryValidatorUtil.addError("options", "sc1078", errors);
            }else{
                // Boolean needs exactly two options and any other option type at least two.
                // Boolean with three options, or a dropdown with one, adds sc1065.
                boolean optionsLimitExceed = datatype.equalsIgnoreCase(DataType.BOOLEAN.getName()) ? attribute.getOptions().size() != 2 : attribute.getOptions().size() < 2;
                if(optionsLimitExceed){
                    LOG.info("Options limit exceeds");
                    SpendCategoryValidatorUtil.addError("options", "sc1065", errors);
                }
                // Duplicates are found by comparing the set size with the list size. ["A","B","A"]
                // gives 2 < 3, so sc1068 is added. The set is case-sensitive, so "Yes" and "yes"
                // are not duplicates here, although default-value matching ignores case.
                Set<String> optionsValue = new HashSet<>(attribute.getOptions());
                if(optionsValue.size() < attribute.getOptions().size()){
                    LOG.info("Duplication in Options");
                    SpendCategoryValidatorUtil.addError("options", "sc1068", errors);
                }
                // Each option is checked on its own. This pattern, unlike the default-value
                // pattern, also allows ';'.
                for(String option : attribute.getOptions()){
                    SpendCategoryValidatorUtil.validateSpecialCharacter("options", option, "^[ A-Za-z0-9-,.@:;()\\\\/|#&'<>%$=*_]*$", "sc1004", errors);
                }
            }
        }
    }

    /**
     * Method to validate display Order
     * @param attribute
     * @param size
     * @param errors
     */
    private void validateDisplayOrder(SpecAttribute attribute, int size, List<ValidationError> errors){
        LOG.info("Inside validateDisplayOrder method");
        // A non-numeric order and one that fails the length check both report sc1076, so the error
        // code cannot tell the two cases apart.
        if(SpendCategoryValidatorUtil.isNumericInvalid(attribute.getDisplayOrder())){
            LOG.info("Display order is not valid numeric");
            SpendCategoryValidatorUtil.addError("displayOrder", "sc1076", errors);
        }else{
            SpendCategoryValidatorUtil.validateFieldLength("displayOrder", attribute.getDisplayOrder(), size, "sc1076", errors);
        }
    }

    /**
     * Method to validate Constraints
     * @param attribute
     * @param errors
     */
    private void validateConstraints(SpecAttribute attribute, List<ValidationError> errors){
        LOG.info("Inside validateConstraints method");
        String datatype = attribute.getDataType();
        // Only TEXTNUMERIC may have constraints (sc1029 otherwise), and for TEXTNUMERIC they are
        // required (sc1098).
        if(!datatype.equalsIgnoreCase(DataType.TEXTNUMERIC.getName())){
            LOG.info("Data type is other than Text numeric");
            SpendCategoryValidatorUtil.validateFieldNotExists("constraints", attribute.getConstraints(), "sc1029", errors);
        }else{
            if(attribute.getConstraints() == null){
                LOG.info("Constraints is Empty");
                SpendCategoryValidatorUtil.addError("constraints", "sc1098", errors);
            }else{
                Constraints constraints = attribute.getConstraints();
                // Min and max are checked independently, so both sc1028 and sc1032 can be reported
                // together.
                boolean minValueEmpty = SpendCategoryValidatorUtil.isNumericInvalid(attribute.getConstraints().getMinValue());
                if(minValueEmpty){
                    LOG.info("Min Value is not valid");
                    SpendCategoryValidatorUtil.addError("constraints","sc1028", errors);
                }
                boolean maxValueEmpty = SpendCategoryValidatorUtil.isNumericInvalid(attribute.getConstraints().getMaxValue());
                if(maxValueEmpty){
                    LOG.info("Max Value is not valid");
                    SpendCategoryValidatorUtil.addError("constraints", "sc1032", errors);
                }
                // Ordering is compared only when both bounds passed; min 5 with max 3 adds sc1034,
                // while equal bounds are accepted.
                if(!minValueEmpty && !maxValueEmpty && (constraints.getMinValue().intValue() > constraints.getMaxValue().intValue())){
                    LOG.info("Min Value is greater than Max Value");
                    SpendCategoryValidatorUtil.addError("constraints", "sc1034", errors);
                }
            }
        }
    }

    /**
     * Method to validate Data Type
     * @param attribute
     * @param errors
     */
    private void validateDataType(SpecAttribute attribute, List<ValidationError> errors) {
        LOG.info("Inside validateDataType method");
        String datatype = attribute.getDataType();
        // isFieldEmpty receives the error code itself. When it reports empty, every type-dependent
        // check is skipped.
        if (SpendCategoryValidatorUtil.isFieldEmpty("datatype", attribute.getDataType(), "sc1015", errors)) {
            LOG.info("Datatype is empty");
        }else {
            // An unrecognized type adds sc1016, yet the three checks below still run and treat it
            // through their "other type" branches: no constraints, at least two options, no
            // default.
            if (!DataType.getDatatypes().contains(datatype)) {
                LOG.info("Datatype is invalid");
                SpendCategoryValidatorUtil.addError("datatype", "sc1016", errors);
            }
            // Options must be validated before the default value, which is looked up in them.
            validateConstraints(attribute, errors);
            validateOptions(attribute, errors);
            validateDefaultValue(attribute, errors);
        }
    }

    /**
     * Method to validate Attribute Description
     * @param attribute
     * @param errors
     */
    private void validateAttributeDescription(SpecAttribute attribute, List<ValidationError> errors) {
        LOG.info("Inside validateAttributeDescription method");
        // Description is optional: a blank one adds no error, and length and character checks
        // apply only when text is present.
        if (!StringUtils.hasText(attribute.getDescription())) {
            LOG.info("Description is empty");
        }else {
            SpendCategoryValidatorUtil.validateFieldLength("description", attribute.getDescription(), Constants.MAX_LENGTH_DESCRIPTION, "sc1014", errors);
            SpendCategoryValidatorUtil.validateSpecialCharacter("description", attribute.getDescription(), "^[ A-Za-z0-9-',.@:;()\\\\/#&]*$", "sc1003", errors);
        }
    }

    /**
     * Method to validate Attribute Name
     * @param attribute
     * @param errors
     */
    private void validateAttributeName(SpecAttribute attribute, List<ValidationError> errors) {
        LOG.info("Inside validateAttributeName method");
        // Name is required, and the length and character checks run only when it is present.
        if (SpendCategoryValidatorUtil.isFieldEmpty("name", attribute.getName(), "sc1012", errors)){
            LOG.info("Attribute name is empty");
        }else {
            SpendCategoryValidatorUtil.validateFieldLength("name", attribute.getName(), Constants.MAX_LENGTH_NAME, "sc1013", errors);
            SpendCategoryValidatorUtil.validateSpecialCharacter("name", attribute.getName(), "^[ A-Za-z0-9-',.@:;()\\\\/#&]*$", "sc1003", errors);
        }
    }

    /**
     * Method to validate Attribute to be not Empty
     * @param attributes List of attributes
     * @param errors Errors to be appended
     */
    private void validateAttributesEmpty(List<? extends SpecAttribute> attributes, List<ValidationError> errors){
        LOG.info("Inside validateAttributesEmpty method");
        if(SpendCategoryValidatorUtil.isListEmpty(attributes)){
            LOG.info("Attributes is empty");
            SpendCategoryValidatorUtil.addError("attributes","sc1042", errors);
        }
    }

    /**
     * Method to validate Entity Duplication
     * @param attributes
     * @param errors
     */
    private void validateEntityDuplication(List<? extends SpecAttribute> attributes, List<ValidationError> errors)  {
        LOG.info("Inside validateEntityDuplication method");
        // Each attribute is counted against the whole list including itself, so a count above one
        // means another entry matches. The name is compared ignoring case but the data type
        // exactly. "Color"/"Dropdown" and "color"/"Dropdown" clash, while "Color"/"Dropdown" and
        // "Color"/"dropdown" do not. Entries with a null name or type never count as matches.
        boolean duplicateExists = false;
        for(SpecAttribute attribute : attributes) {
            int size = attributes.stream().filter(e ->
                    (e.getName() != null && e.getDataType() != null) &&
                            (e.getName().equalsIgnoreCase(attribute.getName()) && e.getDataType().equals(attribute.getDataType()))).collect(Collectors.toList()).size() ;
            // The first clash found is enough, since only one sc1011 is ever added.
            if(size > 1) {
                duplicateExists = true;
                break;
            }
        }
        if(duplicateExists) {
            LOG.info("Attribute duplication exists");
            SpendCategoryValidatorUtil.addError("attributes","sc1011", errors);
        }
    }

    /**
     * Method to validate Conflict Specification Attribute is not Duplicate
     * @param spendCategoryDraft  Spend Category Draft record
     * @param errors
     * @param futureRolloutSpendCategoryDraftRecords Future SpendCategoryDraft records
     */
    @Override
    public void validateConflict(SpendCategoryDraft spendCategoryDraft, List<ValidationError> errors, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        // Checks the draft's new attributes against drafts scheduled for future rollout, then lets
        // the rule validator run its own conflict check on the same inputs.
        LOG.info("Inside DefaultSpecAttributesConflictValidator:validate method");
        this.isSpecAttributeConflict(errors, spendCategoryDraft,futureRolloutSpendCategoryDraftRecords);
        ruleValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);
    }

    /**
     * Method to validate Spec Attribute is Conflict
     * @param conflictMessages
     * @param spendCategoryDraft
     * @param futureSpendCategoryDrafts
     */
    private void isSpecAttributeConflict(List<ValidationError> conflictMessages, SpendCategoryDraft spendCategoryDraft, List<SpendCategoryDraft> futureSpendCategoryDrafts) {
        // Only attributes marked as newly created are considered; attributes the draft left
        // unchanged or otherwise changed cannot raise a conflict here.
        List<SpecAttributeDraft> specAttributeDrafts =  spendCategoryDraft.getSpecAttributes().stream().filter(specAttribute -> (specAttribute.getTrackChanges() == TrackChanges.CREATED.getValue())).collect(Collectors.toList());

        if( null != specAttributeDrafts && !specAttributeDrafts.isEmpty()) {

            // A new attribute conflicts when any future draft holds one with the same name and
            // data type, both compared ignoring case, unlike the exact type match in
            // validateEntityDuplication.
            for(SpendCategoryDraft futureSpendCategoryDraft : futureSpendCategoryDrafts) {

                List<SpecAttributeDraft> specAttributeDraft = specAttributeDrafts.stream().filter(attribute -> futureSpendCategoryDraft.getSpecAttributes().stream().filter(attributeDraft -> (attributeDraft.getName().equalsIgnoreCase(attribute.getName()) && attributeDraft.getDataType().equalsIgnoreCase(attribute.getDataType()))).count()>0).collect(Collectors.toList());

                if( null != specAttributeDraft && !specAttributeDraft.isEmpty()) {
                    // A descriptive message, not a field name, is passed as the error's first
                    // argument. Only one sc10145 is added, however many future drafts conflict.
                    SpendCategoryValidatorUtil.addError("Duplicate Specification Attribute Conflict" , "sc10145", conflictMessages);
                    break;
                }
            }
        }

    }
}
