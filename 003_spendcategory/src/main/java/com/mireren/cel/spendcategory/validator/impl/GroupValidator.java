/*
 * Checks how a spend category draft's spec attributes form groups and whether that grouping
 * conflicts with drafts set for future rollout. validate checks group names, group sizes,
 * member-to-group links and rules on members, and it adds an error each time a check fails.
 * validateConflict asks isGroupConflict, which stops at the first conflict it finds, and then
 * always hands over to the product type validator. Attributes are linked to a group when their
 * groupId equals the attributeId of an attribute whose data type is "Group".
 */
package com.mireren.cel.spendcategory.validator.impl;

import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.TrackChanges;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("groupValidator")
public class GroupValidator implements Validator<SpendCategoryDraft> {
    private static final Logger LOG = LoggerFactory.getLogger(GroupValidator.class);
    
    @Autowired
    private ProductTypeService productTypeService;
    
    @Autowired
    @Qualifier("defaultProductTypeValidator")
    Validator<ProductTypeDraft> productValidator;
    
    @Override
    public void validate(SpendCategoryDraft spendCategoryDraft, String action, List<ValidationError> errors) {
        
        for (SpecAttributeDraft specAttributeDraft : spendCategoryDraft.getSpecAttributes()) {
            // The count includes the group itself, so a count above 1 means another attribute
            // shares the name. Each group with that name adds sc1006, so two groups both named
            // "Size" add two errors.
            if (specAttributeDraft.getDataType().equals("Group") && (spendCategoryDraft.getSpecAttributes().stream().filter(p -> specAttributeDraft.getName().equals(p.getName())).count() > 1)) {
                LOG.info("GroupNameDuplication exists");
                SpendCategoryValidatorUtil.addError("attributes", "sc1006", errors);
            }
            // Counts members, meaning attributes whose groupId is this group's attributeId. A
            // group with only one member gives a count of 1, which is below 2, and adds sc10107.
            if (specAttributeDraft.getDataType().equals("Group") && spendCategoryDraft.getSpecAttributes().stream()
                .filter(p -> specAttributeDraft.getAttributeId().equals(p.getGroupId())).count() < 2) {
                LOG.info("Atleast 2 specAttributes Required for a group");
                SpendCategoryValidatorUtil.addError("attributes", "sc10107", errors);
            }
            validateRuleForGroup(specAttributeDraft, errors);
            // An attribute whose groupId points to no "Group" attribute in the same draft, or to
            // an attribute of another type, adds sc10108.
            if (specAttributeDraft.getGroupId() != null && spendCategoryDraft.getSpecAttributes().stream()
                .filter(p -> specAttributeDraft.getGroupId().equals(p.getAttributeId()) && p.getDataType().equals("Group")).count() == 0) {
                LOG.info("Invalid GroupId");
                SpendCategoryValidatorUtil.addError("attributes", "sc10108", errors);
            }
        }
    }
    
    /**
     * Members of a group may not carry rules. A non-empty rules list on any attribute with a
     * groupId adds sc10129.
     */
    private void validateRuleForGroup(SpecAttributeDraft specAttributeDraft, List<ValidationError> errors) {
        if (specAttributeDraft.getGroupId() != null && specAttributeDraft.getRules() != null && !specAttributeDraft.getRules().isEmpty()) {
            LOG.info("Rules cannot be applied for group-attributes");
            SpendCategoryValidatorUtil.addError("attributes", "sc10129", errors);
        }
    }
    
    @Override
    public void validateConflict(SpendCategoryDraft spendCategoryDraft, List<ValidationError> errors, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        // Only one sc10143 error is added, however many conflicts exist.
        if (isGroupConflict(spendCategoryDraft, futureRolloutSpendCategoryDraftRecords))
            SpendCategoryValidatorUtil.addError("Group Conflict - Spend Category", "sc10143", errors);
        
        productValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);
    }
    
    /**
     * Returns true as soon as any check fires. The changes check does not depend on the current
     * attribute, so when any future draft has a created or repositioned attribute, the first
     * iteration returns true. A draft with no spec attributes never enters the loop and yields
     * false.
     */
    private boolean isGroupConflict(SpendCategoryDraft spendCategoryDraft, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        
        for (SpecAttributeDraft attributeDraft : spendCategoryDraft.getSpecAttributes()) {
            
            if (checkRemoveGroupConflictsInFutureRecords(attributeDraft, futureRolloutSpendCategoryDraftRecords)) {
                LOG.info("Group Conflict - Due to Attribute Removed from Group");
                return true;
            }
            
            if (checkAttributeChangesInFutureRecords(futureRolloutSpendCategoryDraftRecords)) {
                LOG.info("Group Conflict Due to changes in future Approved Records");
                return true;
            }
            
            if (attributeDraft.getGroupId() != null) {
                
                // Only attributes that are members of a group are compared for a change of group.
                if (checkGroupConflictsInFutureRecords(attributeDraft, futureRolloutSpendCategoryDraftRecords)) {
                    LOG.info("Group Conflict");
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Finds the attribute with the same id, other than a group, in each future draft. For example,
     * the current A in group g1 against a future A in group g2 is a conflict, while a future A
     * with no group is not a conflict here.
     */
    private boolean checkGroupConflictsInFutureRecords(SpecAttributeDraft attributeDraft, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        for (SpendCategoryDraft draft : futureRolloutSpendCategoryDraftRecords) {
            SpecAttributeDraft specAttrDraft = draft.getSpecAttributes().stream()
                .filter(attribute -> attribute.getAttributeId().equals(attributeDraft.getAttributeId()) && !attribute.getDataType().equals("Group")).findAny().orElse(null);
            if (specAttrDraft != null && specAttrDraft.getGroupId() != null && !specAttrDraft.getGroupId().equals(attributeDraft.getGroupId())) {
                LOG.info("Group Conflict occured due to Attribute Changed from Group in Future Draft Attribute");
                return true;
            }
            
        }
        return false;
    }
    
    private boolean checkAttributeChangesInFutureRecords(List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        for (SpendCategoryDraft spendCategoryDraft : futureRolloutSpendCategoryDraftRecords) {
            
            // Collects attributes in a future draft whose trackChanges value is CREATED,
            // EDITED_POSITIONED or POSITIONED; the first future draft with any of them causes a
            // conflict.
            List<SpecAttributeDraft> specAttrDrafts = spendCategoryDraft.getSpecAttributes().stream()
                .filter(
                    attribute -> attribute.getTrackChanges() == TrackChanges.CREATED.getValue() || attribute.getTrackChanges() == TrackChanges.EDITED_POSITIONED.getValue()
                        || attribute.getTrackChanges() == TrackChanges.POSITIONED.getValue())
                .collect(Collectors.toList());
            if (specAttrDrafts != null && !specAttrDrafts.isEmpty()) {
                LOG.info("Group Conflict occured due to Track Change : Created/Positioned/Edited-Positioned in Future Draft Attribute");
                return true;
            }
            
        }
        return false;
    }
    
    /**
     * Flags a conflict when an attribute is in a group in one draft but not in the other, in
     * either direction. Together with checkGroupConflictsInFutureRecords, this means a matching
     * attribute must have the same group membership as in each future draft.
     */
    private boolean checkRemoveGroupConflictsInFutureRecords(SpecAttributeDraft attributeDraft, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        for (SpendCategoryDraft draft : futureRolloutSpendCategoryDraftRecords) {
            SpecAttributeDraft specAttrDraft = draft.getSpecAttributes().stream()
                .filter(attribute -> attribute.getAttributeId().equals(attributeDraft.getAttributeId()) && !attribute.getDataType().equals("Group")).findAny().orElse(null);
            
            if (specAttrDraft != null && specAttrDraft.getGroupId() != null && attributeDraft.getGroupId() == null) {
                LOG.info("Group Conflict occured due to Attribute Removed from Group in Current Draft Attribute");
                return true;
            }
            if (specAttrDraft != null && specAttrDraft.getGroupId() == null && attributeDraft.getGroupId() != null) {
                LOG.info("Group Conflict occured due to Attribute Created from Group in Current Draft Attribute");
                return true;
            }
        }
        return false;
    }
}
