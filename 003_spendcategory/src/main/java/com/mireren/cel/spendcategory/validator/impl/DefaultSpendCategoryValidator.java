/*
 * Validates a spend category draft before it is saved and checks it against future rollout drafts.
 * validate runs the field checks inherited from the abstract base. It then checks for name clashes
 * against active and draft records whose ids the region repository lists, and for changes to
 * stored spec attributes that carry rules. It then runs the group validator, the effective date
 * and reason checks and, for awaiting-approval edits, a check for a clashing future rollout date.
 * Every check appends to the shared errors list instead of throwing, and most failures inside a
 * check are turned into an sc1099 error under one field.
 */
package com.mireren.cel.spendcategory.validator.impl;

import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.ViewSpendCategoryService;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Validate Spend Category operation
 */
@Component("defaultSpendCategoryValidator")
public class DefaultSpendCategoryValidator extends AbstractSpendCategoryValidator implements Validator<SpendCategoryDraft> {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultSpendCategoryValidator.class);
    
    @Autowired
    private SpendCategoryRepository activeRepository;
    
    @Autowired
    private SpendCategoryDraftRepository draftRepository;
    
    @Autowired
    private RegionBasedSpendCategoryRepository regionRepository;
    
    @Autowired
    private ViewSpendCategoryService viewSpendCategoryService;
    
    @Autowired
    @Qualifier("groupValidator")
    private Validator<SpendCategoryDraft> groupValidator;
    
    @Autowired
    @Qualifier("defaultSpecAttributesValidator")
    private Validator<List<? extends SpecAttribute>> specAttributeValidator;
    
    @Override
    public void validate(SpendCategoryDraft entity, String action, List<ValidationError> errors) {
        
        LOG.info("Inside validate method");
        
        // These four checks sit outside any try block, so an exception from them reaches the
        // caller rather than becoming an sc1099 error.
        this.validateId(entity.getSpendCategoryId(), action, errors);
        this.validateName(entity.getSpendCategoryName(), errors);
        this.validateEbsRefName(entity.getEbsRefName(), errors);
        this.validateType(entity.getType(), errors);
        try {
            // A data access failure in either duplicate lookup leaves one sc1099 error on name,
            // and the rest of validate still runs.
            this.validateEntityDuplication(entity, errors);
        }
        catch (SpendCategoryDataAccessException | RegionDataAccessException e) {
            LOG.error(e.getErrorMessage(), e);
            SpendCategoryValidatorUtil.addError("name", "sc1099", errors);
        }
        this.validateDescription(entity.getSpendCategoryDescription(), errors);
        this.validateStatus(entity.getStatus(), errors);
        
        try {
            
            // The rule-protection check runs only when the draft has an id or a reference id,
            // since only then is there a stored category to compare with.
            if (StringUtils.hasText(entity.getSpendCategoryId()) || StringUtils.hasText(entity.getSpendCategoryReferenceId())) {
                this.validateSpecAttributesEditWithRules(entity, errors);
            }
            
            this.validateSpecAttributes(entity.getSpecAttributes(), errors);
            
            groupValidator.validate(entity, action, errors);
            
        }
        catch (Exception e) {
            LOG.error(e.getMessage(), e);
            SpendCategoryValidatorUtil.addError("attributes", "sc1099", errors);
        }
        
        try {
            // A status code of 0 is passed on as a null Status instead of being looked up; any
            // other code goes through Status.get, and an exception from it lands in the catch
            // below.
            Status status = entity.getStatus() != 0 ? Status.get(entity.getStatus()) : null;
            this.validateEffectiveDate(entity.getEffectiveDate(), status, errors);
            this.validateReason(entity.getReasonForChange(), entity.getSpendCategoryReferenceId(), status, errors);
            
        }
        catch (Exception e) {
            LOG.error(e.getMessage(), e);
            SpendCategoryValidatorUtil.addError("status", "sc1099", errors);
        }
        
        // The future rollout date check applies only to edits of an existing category, meaning a
        // non-null reference id, that are awaiting approval.
        if (entity.getStatus() == Status.AWAITING_APPROVAL.getCode() && entity.getSpendCategoryReferenceId() != null) {
            try {
                validateForFutureRoleOutDates(entity, errors);
            }
            catch (SpendCategoryDataAccessException e) {
                LOG.error(e.getMessage(), e);
                SpendCategoryValidatorUtil.addError("spendCategory", "sc1099", errors);
                
            }
        }
    }
    
    /**
     * Runs the active check first and then the draft check. If the first lookup throws, the draft
     * check is skipped and validate records sc1099.
     */
    @Override
    protected void validateEntityDuplication(Object entity, List<ValidationError> errors)
        throws SpendCategoryDataAccessException, RegionDataAccessException {
        
        LOG.info("Inside validateEntityDuplication method");
        SpendCategoryDraft currentDraft = (SpendCategoryDraft) entity;
        validateActiveEntityDuplication(currentDraft, errors);
        validateDraftEntityDuplication(currentDraft, errors);
    }
    
    /**
     * Gets the ids of active spend categories and passes them to the repository, with the draft's
     * reference id and name. An empty or null id list skips the lookup entirely. Each returned
     * record whose name equals the draft's name, ignoring case, adds its own sc1006 error, so two
     * matches give two errors.
     */
    private void validateActiveEntityDuplication(SpendCategoryDraft currentDraft, List<ValidationError> errors)
        throws RegionDataAccessException, SpendCategoryDataAccessException {
        List<String> spendCategoryIds = this.regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Active");
        if (null != spendCategoryIds && !spendCategoryIds.isEmpty()) {
            List<SpendCategory> spendCategories = this.activeRepository.findBySpendCategoryNameAndIds(spendCategoryIds, currentDraft.getSpendCategoryReferenceId(),
                currentDraft.getSpendCategoryName());
            if (null != spendCategories && !spendCategories.isEmpty()) {
                for (SpendCategory spendCategory : spendCategories) {
                    if (spendCategory.getSpendCategoryName().equalsIgnoreCase(currentDraft.getSpendCategoryName())) {
                        LOG.info("SpendCategory with same name is available:" + currentDraft.getSpendCategoryName());
                        SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
                    }
                    
                }
            }
        }
        
    }
    
    /**
     * Same pattern against drafts. Here the current draft's own spendCategoryId, not its reference
     * id, goes to the repository. Each returned draft is then checked by
     * validateSpendCategoryNameDuplication.
     */
    private void validateDraftEntityDuplication(SpendCategoryDraft currentDraft, List<ValidationError> errors)
        throws RegionDataAccessException, SpendCategoryDataAccessException {
        List<String> spendCategoryDraftIds = this.regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Draft");
        if (null != spendCategoryDraftIds && !spendCategoryDraftIds.isEmpty()) {
            
            List<SpendCategoryDraft> spendCategoryDrafts = this.draftRepository.findAllBySpendCategoryNameAndIds(spendCategoryDraftIds, currentDraft.getSpendCategoryId(),
                currentDraft.getSpendCategoryName());
            if (null != spendCategoryDrafts && !spendCategoryDrafts.isEmpty()) {
                
                for (SpendCategoryDraft spendCategoryDraft : spendCategoryDrafts) {
                    validateSpendCategoryNameDuplication(spendCategoryDraft, currentDraft, errors);
                }
            }
        }
        
    }
    
    /**
     * For an edit (non-null reference id), a same-named draft counts as a duplicate only when it
     * belongs to a different reference id, so other drafts of the same category are allowed. For a
     * new category, any same-named draft is a duplicate. Names are compared ignoring case, so
     * "Tools" and "TOOLS" clash.
     */
    private void validateSpendCategoryNameDuplication(SpendCategoryDraft spendCategoryDraft, SpendCategoryDraft currentDraft, List<ValidationError> errors) {
        if (null != currentDraft.getSpendCategoryReferenceId()) {
            if (spendCategoryDraft.getSpendCategoryName().equalsIgnoreCase(currentDraft.getSpendCategoryName())
                && !currentDraft.getSpendCategoryReferenceId().equalsIgnoreCase(spendCategoryDraft.getSpendCategoryReferenceId())) {
                LOG.info("SpendCategory draft with same name is available:" + currentDraft.getSpendCategoryName());
                SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
            }
        }
        else {
            if (spendCategoryDraft.getSpendCategoryName().equalsIgnoreCase(currentDraft.getSpendCategoryName())) {
                LOG.info("SpendCategory draft with same name is available:" + currentDraft.getSpendCategoryName());
                SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
            }
            
        }
    }
    
    /*
     * Validate for future rollout if role out date specified is available
     */
    protected void validateForFutureRoleOutDates(SpendCategoryDraft entity, List<ValidationError> errors) throws SpendCategoryDataAccessException {
        
        LOG.info("Inside validateForFutureRoleOutDates method");
        // Fetches the rollout dates already booked for this category's reference id under the
        // "SpendCategoryDraft" module.
        SpendCategoryAggregationDto spendCategoryAggregationDto = this.draftRepository.getFutureRoleOutDates(entity.getSpendCategoryReferenceId(), "SpendCategoryDraft");
        if (spendCategoryAggregationDto != null && !spendCategoryAggregationDto.getRoleOutDates().isEmpty()) {
            for (Date effectiveDate : spendCategoryAggregationDto.getRoleOutDates()) {
                // Both dates are passed through the same DateUtil format and compared as formatted
                // values. Each booked date that matches adds an error, so a date booked twice
                // yields two.
                if (DateUtil.getEffectiveDateFormat(effectiveDate).equals(DateUtil.getEffectiveDateFormat(entity.getEffectiveDate()))) {
                    LOG.error("Future role out date is already occupied for the Spend Category");
                    SpendCategoryValidatorUtil.addError("name", "", errors);
                }
            }
        }
        
    }
    
    /**
     * An id that has text takes priority over the reference id for loading the stored category.
     * Only incoming attributes whose rules list is non-null are checked, so an empty list still
     * counts. Each one is matched to a stored attribute by attributeId. If there is no match,
     * sc1006 is added under name.
     */
    private void validateSpecAttributesEditWithRules(SpendCategoryDraft entity, List<ValidationError> errors) throws SpendCategoryServiceException {
        LOG.info("validating spec attributes edited for which rule has been associated");
        SpendCategoryDto spendCategoryDto = null;
        
        if (StringUtils.hasText(entity.getSpendCategoryId())) {
            spendCategoryDto = viewSpendCategoryService.getSpendCategoryDetailsById(entity.getSpendCategoryId());
        }
        else {
            spendCategoryDto = viewSpendCategoryService.getSpendCategoryDetailsById(entity.getSpendCategoryReferenceId());
        }
        
        List<SpecAttribute> attributeListWithRules = entity.getSpecAttributes().stream().filter(e -> e.getRules() != null).collect(Collectors.toList());
        
        for (SpecAttribute incomingSpecAttribute : attributeListWithRules) {
            SpecAttribute specAttribute = spendCategoryDto.getSpecAttributes().stream().filter(m -> m.getAttributeId().equals(incomingSpecAttribute.getAttributeId())).findFirst()
                .orElse(null);
            if (specAttribute != null) {
                validateSpecAttributeFields(specAttribute, incomingSpecAttribute, errors);
                
            }
            else {
                LOG.info("No specAttribute found ,please provide a valid attribute Id");
                SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
            }
        }
        
        LOG.info("validating spec attributes edited completed");
        
    }
    
    /**
     * Once rules are attached, name, options and display order must stay unchanged; each
     * difference adds its own error code. Options are not compared when the stored attribute's
     * data type is "Group". Values are compared with equals called on the stored attribute's
     * fields.
     */
    private void validateSpecAttributeFields(SpecAttribute specAttribute, SpecAttribute incomingSpecAttribute, List<ValidationError> errors) {
        LOG.info("validating specific fields of attribute");
        
        if (!specAttribute.getName().equals(incomingSpecAttribute.getName())) {
            LOG.info("spec attribute name edited with rules associated");
            SpendCategoryValidatorUtil.addError("specAttributeName", "sc10139", errors);
        }
        
        if (!specAttribute.getDataType().equals("Group") && !(specAttribute.getOptions().equals(incomingSpecAttribute.getOptions()))) {
            LOG.info("spec attribute options value modified with rules associated");
            SpendCategoryValidatorUtil.addError("specAttributeOptions", "sc10140", errors);
        }
        
        if (!specAttribute.getDisplayOrder().equals(incomingSpecAttribute.getDisplayOrder())) {
            LOG.info("spec attribute display order changed");
            SpendCategoryValidatorUtil.addError("specAttributeDisplayOrder", "sc10141", errors);
        }
        
        LOG.info("validating specific fields of attribute completed");
        
    }
    
    /**
     * The conflict check goes through the spec attribute validator first and then the group
     * validator; both add to the same errors list.
     */
    @Override
    public void validateConflict(SpendCategoryDraft spendCategoryDraft, List<ValidationError> errors, List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        LOG.info("Inside validateConflict method");
        specAttributeValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);
        groupValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);
    }
}
