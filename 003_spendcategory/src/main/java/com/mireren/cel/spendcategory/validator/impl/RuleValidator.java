/*
 * Validates the conditional rules attached to spec attributes and detects rule conflicts between a
 * draft and future roll-out drafts. The validate method runs three checks in a fixed order. The
 * last of these dispatches each rule by its type string to a per-type check. Each per-type check
 * validates the expression fields, then finds the leading attribute by id in the same attribute
 * list and cross-checks its data type, options and display order. Problems are recorded by passing
 * an error code and the caller's errors list to SpendCategoryValidatorUtil rather than by
 * throwing, so one call can record several errors. Comparator and operator whitelists come from
 * comma-separated properties.
 */
package com.mireren.cel.spendcategory.validator.impl;

import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.Expressions;
import com.mireren.cel.spendcategory.entity.Rules;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.TrackChanges;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/*
 * Validates rules applied to spend category attributes.
 * */
@Component("ruleValidator")
public class RuleValidator implements Validator<List<? extends SpecAttribute>>{
	
	private static final Logger LOG = LoggerFactory.getLogger(RuleValidator.class);

	/**
	 * Built by splitting the comparator property on commas, so a value such as "==,!=" gives two
	 * entries. Later checks match these entries exactly with contains, so any spaces around the
	 * commas stay part of the entries.
	 */
	@Value("#{'${comparator}'.split(',')}")
	private List<String> comparatorList;

	/**
	 * Whitelist for expression operators, built from the operator property in the same way as
	 * comparatorList.
	 */
	@Value("#{'${operator}'.split(',')}")
	private List<String> operatorList;

	/**
	 * Rule checks run only when at least one attribute has both an id and rules; otherwise nothing
	 * is recorded. Once entered, all three checks run even if an earlier one has already added
	 * errors.
	 */
	@Override
	public void validate(List<? extends SpecAttribute> attributes, String action, List<ValidationError> errors) {	
		if (!attributes.stream().filter(e -> e.getAttributeId() != null && e.getRules() != null).collect(Collectors.toList()).isEmpty()) {
			validateRules(attributes, errors);
			validateRuleAppliedForValidAttributes(attributes, errors);
			validateLeadingAttribute(attributes, errors);
	    }
	}
	
	/**
	 * Counts attributes that have an id and options, and flags sc10128 when fewer than two exist
	 * while any attribute carries rules. For example, with three attributes of which only one has
	 * options and one has rules, the count is 1 and the error is added. The rules test here
	 * ignores whether the attribute has an id.
	 */
	private void validateRules(List<? extends SpecAttribute> attributes, List<ValidationError> errors) {
		int attributeSize;
		LOG.info("validating if there are minimum two attribute with values");
		boolean isRulesInvalid;
		attributeSize = attributes.stream().filter(e-> e.getAttributeId() != null && e.getOptions() != null).collect(Collectors.toList()).size();
		
		// validating for minimum attribute with values.
		isRulesInvalid = attributeSize < 2 && !(attributes.stream().filter(e-> e.getRules() != null).collect(Collectors.toList()).isEmpty());
		if(isRulesInvalid) {    	
	    	LOG.info("minimum two attribute with values unavailable");
			SpendCategoryValidatorUtil.addError("specAttributes", "sc10128", errors);
	    } 
    	LOG.info("minimum two attribute with values passed");
        
	}
	
	/**
	 * Adds sc10129 once if any attribute with an id, a group id and rules exists, no matter how
	 * many such attributes there are.
	 */
	private void validateRuleAppliedForValidAttributes(List<? extends SpecAttribute> attributes, List<ValidationError> errors) {
		LOG.info("validating if rules applied to attribute within a group");
		if(!attributes.stream()
				.filter(e-> e.getAttributeId() != null && e.getGroupId() != null && e.getRules() != null)
				.collect(Collectors.toList()).isEmpty())
		{
	    	LOG.info("rules present for attributes within a group");
			SpendCategoryValidatorUtil.addError("specAttributes", "sc10129", errors);
		}
	}
	
	/**
	 * Runs every rule of every attribute that has an id and rules. The whole unfiltered list is
	 * passed on, so a leading attribute can be any attribute with a matching id, including one
	 * without rules.
	 */
	public void validateLeadingAttribute(List<? extends SpecAttribute> specAttributes, List<ValidationError> errors) {
		LOG.info("validating leading attribute values");
		List<SpecAttribute> specAttributeList = specAttributes.stream()
				.filter(e-> e.getAttributeId() != null && e.getRules() != null)
				.collect(Collectors.toList());
		if(!specAttributeList.isEmpty()) {	
			for(SpecAttribute specAttribute : specAttributeList) {
				for(Rules rules : specAttribute.getRules()) {
					validateSpecAttributeRules(rules, specAttributes, specAttribute, errors);
				}		
			}
		}
		LOG.info("validating leading attribute values successful");
		
	}
	
	/**
	 * The type must match one of three exact, case-sensitive strings. A rule of any other type
	 * gets no checks and no error. The type must be non-null, because equals is called on it.
	 */
	private void validateSpecAttributeRules(Rules rules, List<? extends SpecAttribute> specAttributes, SpecAttribute specAttribute, List<ValidationError> errors) {
		LOG.info("validating leading attribute for specific rules");
		if(rules.getType().equals("Toggle Visibility"))
			validateToggleVisibility(specAttributes, specAttribute, rules.getExpressions(), errors);
		else if(rules.getType().equals("Filter Values"))
		    validateFilterValues(specAttributes, specAttribute, rules.getExpressions(), errors);
		else if(rules.getType().equals("Repeat Attributes"))
		    validateRepeatAttributes(specAttributes, specAttribute, rules.getExpressions(), errors);
		LOG.info("validating leading attribute for specific rules successful");
	}
	
	private void validateToggleVisibility(List<? extends SpecAttribute> specAttributes, SpecAttribute specAttribute, 
			List<Expressions> expressionsList, List<ValidationError> errors) {
		LOG.info("validating toggle visibility rule for attributes");
		// Only the first expression is checked with validateFieldNotExists under sc10130. Later
		// expressions have their operator checked against the whitelist, and only when it has
		// text.
		if(!expressionsList.isEmpty())
			SpendCategoryValidatorUtil.validateFieldNotExists("operator", expressionsList.get(0).getOperator(), "sc10130", errors);
		for(Expressions expression : expressionsList) {
			validateAttributeId(expression.getAttrId(), errors);
			validateComparator(expression.getComparator(), errors);
			validateValues(expression.getValues(), errors);
		
			// hasText skips null, empty and whitespace-only operators, so validateOperator always
			// receives a non-null string.
			if(StringUtils.hasText(expression.getOperator())) {
				validateOperator(expression.getOperator(), errors);
			}
			validateToggleVisibilityExpressionData(specAttributes, specAttribute, expression, errors);
		}
		LOG.info("validating toggle visibility rule for attributes successful");
	}
	
	private void validateToggleVisibilityExpressionData(List<? extends SpecAttribute> specAttributes, SpecAttribute specAttribute, 
			Expressions expression, List<ValidationError> errors) {
		LOG.info("validating toggle visibility expression data");
		// The self-reference check runs before the lookup. An expression that points at its own
		// attribute gets sc10117 and then still finds itself as the leading attribute.
		validateLeadingAttributeSameAsDependentAttribute(specAttribute.getAttributeId(), expression.getAttrId(), errors);
		// findAny returns one match if several attributes share the id. If the expression id is
		// null, equals is false for every attribute, so the lookup fails and sc10118 follows the
		// sc10110 from validateAttributeId.
		SpecAttribute leadingAttribute = specAttributes.stream()
				.filter(r -> r.getAttributeId() != null && r.getAttributeId().equals(expression.getAttrId()))
				.findAny()
				.orElse(null);
		if(leadingAttribute == null) {
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
			// Returning here skips the display-order and option checks, which both need a leading
			// attribute.
			return;
		}
		
		validateLeadingAttributeDisplayOrder(leadingAttribute, specAttribute, errors);
		// The leading attribute must have options, its options must contain the expression's
		// values, and its data type must be exactly "Dropdown" or "Boolean". Failing any one of
		// these adds the same sc10118.
		if(leadingAttribute.getOptions() == null || !leadingAttribute.getOptions().contains(expression.getValues()) || 
				!(leadingAttribute.getDataType().equals("Dropdown") || leadingAttribute.getDataType().equals("Boolean"))) {
			LOG.info("the expression data contains invalid leading attribute data for toggle visibility rule");
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
		}
		LOG.info(" toggle visibility expression data valid");
	}
	
	private void validateFilterValues(List<? extends SpecAttribute> attributes, SpecAttribute specAttribute, 
			List<Expressions> expressionsList, List<ValidationError> errors) {
		LOG.info("validating filter values rule for attributes");
		// Here the attribute that owns the rule, not the leading one, must be Dropdown or Boolean.
		// On failure the expressions are still checked.
		if(!(specAttribute.getDataType().equals("Dropdown") || specAttribute.getDataType().equals("Boolean"))) {
			LOG.info("The dependent attribute should be of datatype Dropdown/Boolean for applying filter values");
			SpendCategoryValidatorUtil.addError("dependentAttribute", "sc10119", errors);
		}
		// Duplicate detection needs at least two expressions, since it compares them in pairs.
		if(expressionsList.size() > 1) {
			checkFilterValueSetDuplicated(expressionsList, errors);
		}
		for(Expressions expression : expressionsList) {
			validateAttributeId(expression.getAttrId(), errors);
			validateComparator(expression.getComparator(), errors);
			validateValues(expression.getValues(), errors);
			validateOptionsForRules(expression.getOptions(), errors);
			validateFilterValuesExpressionData(attributes, specAttribute, expression, errors);
		}
	}
	
	private void validateFilterValuesExpressionData(List<? extends SpecAttribute> attributes, SpecAttribute specAttribute, 
			Expressions expression, List<ValidationError> errors) {
		LOG.info("validating filter values epression data");
		validateLeadingAttributeSameAsDependentAttribute(specAttribute.getAttributeId(), expression.getAttrId(), errors);
		SpecAttribute leadingAttribute = attributes.stream()
				.filter(r -> r.getAttributeId() != null && r.getAttributeId().equals(expression.getAttrId()))
				.findAny()
				.orElse(null);
		if(leadingAttribute == null) {
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
			return;
		}
		
		validateLeadingAttributeDisplayOrder(leadingAttribute, specAttribute, errors);
		// The expression's options must be found in the dependent attribute's options (sc10122).
		// Its values must be found in the leading attribute's options (sc10118).
		if(specAttribute.getOptions() == null || !(specAttribute.getOptions()).contains(expression.getOptions())) {
			LOG.info("expression filter values does not match attribute option values");
			SpendCategoryValidatorUtil.addError("options", "sc10122", errors);
			
		}
		if(leadingAttribute.getOptions() == null || !leadingAttribute.getOptions().contains(expression.getValues()) || 
				!(leadingAttribute.getDataType().equals("Dropdown") || leadingAttribute.getDataType().equals("Boolean"))) {
			LOG.info("the expression data contains invalid leading attribute data for filter values rule");
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
		}
	}
	
	
	private void validateRepeatAttributes(List<? extends SpecAttribute> attributes, SpecAttribute specAttribute, 
			List<Expressions> expressionsList, List<ValidationError> errors)
	{
		LOG.info("validating repeat attributes rule for attributes");
		// More than one expression adds sc10123, but every expression is still validated, so extra
		// expressions can add their own errors as well.
		if(expressionsList.size() > 1) {
			LOG.info("Repeat attribute rule cannot have mutiple values");
			SpendCategoryValidatorUtil.addError("dependentAttribute", "sc10123", errors);
		}
		for(Expressions expression : expressionsList) {
			validateAttributeId(expression.getAttrId(), errors);
			validateEvent(expression.getEvent(), errors);
			validateRepeatAttributeExpressionData(attributes, specAttribute, expression, errors);
		}
	}
	
	private void validateRepeatAttributeExpressionData(List<? extends SpecAttribute> attributes, SpecAttribute specAttribute, 
			Expressions expr, List<ValidationError> errors) {
		LOG.info("validating repeat attributes expression data");
		validateLeadingAttributeSameAsDependentAttribute(specAttribute.getAttributeId(), expr.getAttrId(), errors);
		SpecAttribute leadingAttribute = attributes.stream()
				.filter(r -> r.getAttributeId() != null && r.getAttributeId().equals(expr.getAttrId()))
				.findAny()
				.orElse(null);
		if(leadingAttribute == null) {
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
			return;
		}
		validateLeadingAttributeDisplayOrder(leadingAttribute, specAttribute, errors);
		// Unlike the other rule types, only the leading attribute's data type is checked here, not
		// its options.
		if(!(leadingAttribute.getDataType().equals("Dropdown") || leadingAttribute.getDataType().equals("Boolean"))) {
			LOG.info("the expression data contains invalid leading attribute data for repeat attribute rule");
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10118", errors);
		}
	}
	
	/**
	 * An empty value adds sc10121 and returns, so no length error is added for it. Otherwise the
	 * length is checked against a limit of 70 under sc10127.
	 */
	private void validateOptionsForRules(String options, List<ValidationError> errors) {
		if(SpendCategoryValidatorUtil.isFieldEmpty("options", options, "sc10121", errors)) {
			LOG.info("Expression options is empty");
			return;
		}
		SpendCategoryValidatorUtil.validateFieldLength("options", options.length(), 70, "sc10127", errors);
	}
	
	/**
	 * Same pattern as options, with sc10114 for an empty value and sc10125 for the length.
	 */
	private void validateValues(String values, List<ValidationError> errors) {
		if(SpendCategoryValidatorUtil.isFieldEmpty("values", values, "sc10114", errors)) {
			LOG.info("Expression values is empty");
			return;
		}
		SpendCategoryValidatorUtil.validateFieldLength("values", values.length(), 70, "sc10125", errors);
	}
	
	
	/**
	 * The length check runs even after a whitelist failure, so one operator can add both sc10116
	 * and sc10126.
	 */
	private void validateOperator(String operator, List<ValidationError> errors) {
		LOG.info("validating expression operator value");
		if(!operatorList.contains(operator)) {
			LOG.info("expression operator value Invalid");
			SpendCategoryValidatorUtil.addError("operator", "sc10116", errors);
		}
		SpendCategoryValidatorUtil.validateFieldLength("operator", operator.length(), 70, "sc10126", errors);	
	}
	
	
	/**
	 * An empty comparator stops after sc10112. A non-empty one is checked for length (sc10124) and
	 * then against the whitelist (sc10113), so it can add both errors.
	 */
	private void validateComparator(String comparator, List<ValidationError> errors) {
		LOG.info("validating expression comparator value");
		if(SpendCategoryValidatorUtil.isFieldEmpty("comparator", comparator, "sc10112", errors)) {
			LOG.info("Expression comparator is empty");
			return;
		}
		SpendCategoryValidatorUtil.validateFieldLength("comparator", comparator.length(), 70, "sc10124", errors);
		validateComparatorValue(comparator, "sc10113", errors);
	}
	
	private void validateComparatorValue(String comparator, String errorCode, List<ValidationError> errors) {
		if(!comparatorList.contains(comparator)) {
			LOG.info("Invalid comparator value");
			SpendCategoryValidatorUtil.addError("comparator", errorCode, errors);
		}
		
	}
	
	/**
	 * A null id adds sc10110. The later leading-attribute lookup then also fails and adds sc10118.
	 */
	private void validateAttributeId(Integer attributeId, List<ValidationError> errors) {
		LOG.info("validating expression ID");
		if(attributeId == null) {
			LOG.info("Invalid expression ID");
			SpendCategoryValidatorUtil.addError("attributeId", "sc10110", errors);
			return;
		}
	}

	private void validateEvent(String event, List<ValidationError> errors) {
		if(SpendCategoryValidatorUtil.isFieldEmpty("event", event, "sc10132", errors)) {
			LOG.info("event is empty");
			return;
		}
	}
	
	/**
	 * Compares each pair once, ignoring case. Every matching pair adds its own sc10120, so three
	 * expressions with options "A", "a" and "A" give three errors (pairs 0-1, 0-2, 1-2). A null
	 * option at the later index is skipped. A null at the earlier index never matches, because
	 * equalsIgnoreCase(null) is false.
	 */
	private void checkFilterValueSetDuplicated(List<Expressions> expressions, List<ValidationError> errors) {
		
		for(int i=0; i<expressions.size(); i++)
		{
			for(int j=i+1; j<expressions.size(); j++)
			{
				if((j!=i) && expressions.get(j).getOptions() != null && (expressions.get(j).getOptions().equalsIgnoreCase(expressions.get(i).getOptions())))
				{
					LOG.info("Expression values set duplicated");
					SpendCategoryValidatorUtil.addError("options", "sc10120", errors);
				}
			}
		}
		
	}
	
	
	/**
	 * Equal display orders pass; only a leading attribute placed after the dependent one adds
	 * sc10131.
	 */
	private void validateLeadingAttributeDisplayOrder(SpecAttribute leadingAttribute, SpecAttribute dependentAttribute, List<ValidationError> errors) {
		LOG.info("validating display order of leading attribute");
		if(leadingAttribute.getDisplayOrder() > dependentAttribute.getDisplayOrder()) {
			LOG.info("display order of leading attribute should be lesser than leading attribute");
			SpendCategoryValidatorUtil.addError("leadingAttribute", "sc10131", errors);
		}
	}
	
	/**
	 * The first argument is the dependent attribute's id and must be non-null, since equals is
	 * called on it.
	 */
	private void validateLeadingAttributeSameAsDependentAttribute(Integer attributeId, Integer expressionAttributeId, 
			List<ValidationError> errors) {
		LOG.info("validating if dependent attribute and leading attribute same");
		if(attributeId.equals(expressionAttributeId)) {
			LOG.info("Dependent attribute and leading attribute id's are same");
			SpendCategoryValidatorUtil.addError("dependentAttribute", "sc10117", errors);
		}
	}
	
	/**
	 * Conflict errors go into the same errors list used for the other validation errors.
	 */
	@Override
	public void validateConflict(SpendCategoryDraft spendCategoryDraft,List<ValidationError> errors,List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
		LOG.info("Inside RuleConflictValidator:validate method");
		isRuleConflict(errors,spendCategoryDraft,futureRolloutSpendCategoryDraftRecords);		
	}

	private void isRuleConflict(List<ValidationError> conflictMessages, SpendCategoryDraft spendCategoryDraft,
			List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {

		// Stops at the first conflicting attribute, so at most one sc10142 is added per call.
		// Condition 1 compares the track-changes value with == against the RULE_EDIT value.
		for (SpecAttributeDraft specAttributeDraft : spendCategoryDraft.getSpecAttributes()) {
			//Condition 1 - Track Changes = 'Rule Edit'
			if (specAttributeDraft.getTrackChanges() == TrackChanges.RULE_EDIT.getValue())
			{	
				LOG.info("Rule Conflict due to Track Change - 'Rule-Edit'");
				SpendCategoryValidatorUtil.addError("Rule Conflict","sc10142",conflictMessages);
				break;
			}
			// Condition 2 - rules exist on only one side: the future roll-out record attribute or the current draft attribute.
			else if(checkRulesInFutureRolloutRecords(futureRolloutSpendCategoryDraftRecords, specAttributeDraft))
			{
				LOG.info("Rule Conflict due to Track Change - 'Rule-Edit'");
				SpendCategoryValidatorUtil.addError("Rule Conflict","sc10142",conflictMessages);
				break;
			}		
		}
	}
	
	/**
	 * For each future roll-out draft, finds the attribute with the same id and reports a conflict
	 * when one side has a non-empty rules list and the other has null rules. For example, future
	 * rules of size 2 with current rules null returns true. An empty current list with future
	 * rules present returns false, because the current rules are not null. Every attribute in the
	 * future drafts must have a non-null id, since equals is called on it.
	 */
	private boolean checkRulesInFutureRolloutRecords(List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords,
			SpecAttributeDraft specAttributeDraft) {
		
		for (SpendCategoryDraft draft : futureRolloutSpendCategoryDraftRecords) {
			SpecAttributeDraft specAttrDraft = draft.getSpecAttributes().stream()
					.filter(attribute -> attribute.getAttributeId().equals(specAttributeDraft.getAttributeId())).findAny()
					.orElse(null);
			if (specAttrDraft != null)
			{
				// When both sides have rules, even different ones, this check reports no conflict.
				if (specAttrDraft.getRules() != null && !(specAttrDraft.getRules()).isEmpty()
						&& specAttributeDraft.getRules() == null)
				{
					// rule is null in current draft
					// rule exist in Future Roll Out draft -> Conflict
					LOG.info("Rule Conflict occured due to Rule Exist in Approved Draft Attribute");
					return true;
				} 
				else if (specAttrDraft.getRules() == null && specAttributeDraft.getRules() != null
						&& !specAttributeDraft.getRules().isEmpty())
				{
					LOG.info("Rule Conflict occured due to Rule Exist in Current Draft Attribute");

					return true;
				}
			}
		
		}
		// Also reached when there are no future drafts or none contains this attribute id.
		return false;
	}
	
	
}
