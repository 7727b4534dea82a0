/*
 * Validates a product type draft and checks a spend category draft for grouping conflicts with
 * approved product type drafts. validate runs the inherited base checks, then the id, name,
 * duplicate-name, description, status, effective date, reason, spend category and attribute
 * checks, and finally a rollout date check for some drafts. Every check appends to the shared
 * errors list instead of stopping the run. A data access failure inside a guarded step is logged
 * and recorded as an "sc1099" error on a field, and the later steps still run. validateConflict
 * loads approved product type drafts for a spend category and adds at most one conflict error when
 * an attribute's grouping disagrees with theirs.
 */
package com.mireren.cel.spendcategory.producttype.validator.impl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.entity.TrackChanges;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.util.SpendCategoryValidatorUtil;
import com.mireren.cel.spendcategory.validator.Validator;
import com.mireren.cel.spendcategory.validator.impl.AbstractSpendCategoryValidator;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The implementation of {@link Validator} to validate the {@link ProductTypeDraft}
 *
 */
@Component("defaultProductTypeValidator")
public class DefaultProductTypeValidator extends AbstractSpendCategoryValidator implements Validator<ProductTypeDraft> {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultProductTypeValidator.class);
    
    /**
     * Supplies the duplicate-name count among drafts and the future rollout dates for a product
     * type reference id.
     */
    @Autowired
    private ProductTypeDraftRepository draftRepository;
    
    /**
     * Supplies the count that ties a draft to its spend category, and the duplicate-name count
     * among active product types.
     */
    @Autowired
    private ProductTypeRepository activeProductRepository;
    
    /**
     * Looks up an active spend category by id and exact version, so that its attributes can be
     * compared with the draft's.
     */
    @Autowired
    private SpendCategoryRepository activeSpendCategoryRepository;
    
    /**
     * Loads the approved product type drafts for a spend category reference id, which the group
     * conflict checks compare against.
     */
    @Autowired
    private ProductTypeService productTypeService;
    

    @Override
    public void validate(ProductTypeDraft entity, String action, List<ValidationError> errors) {
        LOG.info("Inside validate method");
        // Region comes from the request context's attributes and is passed into two of the checks
        // below.
        String region = ESourceContext.getAttribute("region");
        // Base class checks run first and add to the same errors list, so callers receive one
        // combined list.
        super.doValidate(entity, action, errors);
        validateId(entity.getId(), action, errors);
        validateName(entity.getName(), errors);
        // Wrapping the duplicate check means a repository failure becomes an "sc1099" error on
        // name, and the remaining checks still run.
        try {
            validateEntityDuplication(entity, errors);
        } catch (ProductTypeDataAccessException e) {
            LOG.error(e.getErrorMessage(), e);
            SpendCategoryValidatorUtil.addError("name", "sc1099", errors);
        }
        validateDescription(entity.getDescription(), errors);
        validateStatus(entity.getStatus(), errors);
        // The numeric status code is resolved to a Status once and shared by the effective date
        // and reason checks.
        Status status = Status.get(entity.getStatus());
        validateEffectiveDate( entity.getEffectiveDate(), status , errors);
        validateReason(entity.getReasonForChange(), entity.getProductTypeReferenceId(), status, errors);
        try {
            validateAssociatedSpendCategoryAndAttributes(entity, region, errors);
        } catch (SpendCategoryDataAccessException e) {
            LOG.error(e.getMessage(), e);
            SpendCategoryValidatorUtil.addError("spendCategory", "sc1099", errors);
        }
        try {
            validateProductTypeBySpendCategory(entity, region, errors);
        } catch (ProductTypeDataAccessException e) {
            LOG.error(e.getMessage(), e);
            SpendCategoryValidatorUtil.addError("spendCategory", "sc1099", errors);
        }
        // Only drafts awaiting approval that carry a product type reference id are checked for a
        // rollout date that is already taken.
        if(entity.getStatus() == Status.AWAITING_APPROVAL.getCode() && entity.getProductTypeReferenceId() != null) {
            try {
                validateForFutureRoleOutDates(entity, errors);
            } catch (ProductTypeDataAccessException e) {
                LOG.error(e.getMessage(), e);
                SpendCategoryValidatorUtil.addError("productType", "sc1099", errors);
            }
        }
    }

    /**
     * When both the draft id and the spend category id are set, counts stored drafts that match
     * both. A count of zero means the draft belongs to another spend category and adds "sc10106"
     * on id. If either id is missing, the case is only logged and no error is added.
     */
    protected void validateProductTypeBySpendCategory(final ProductTypeDraft entity, String region, List<ValidationError> errors)
            throws ProductTypeDataAccessException {
        LOG.info("Inside validateProductTypeBySpendCategory method");
        if (entity.getId() != null && entity.getSpendCategoryId() != null) {
           long count = activeProductRepository.findProductCount(entity.getId(),
                entity.getSpendCategoryId(),
                "ProductTypeDraft");
            if(count < 1) {
                LOG.info(String.format("Product Type mapped with different SpendCategory"));
                SpendCategoryValidatorUtil.addError("id", "sc10106",
                        errors);
            }
        } else {
            LOG.info(String.format("Product Id/SpendCategory Id is Empty"));
        }
    }
    
    /**
     * Returns right after flagging a missing spend category id ("sc1096") or version ("sc1097"),
     * so the repository lookup runs only when both are present. A missing active version adds
     * "sc1087". Otherwise the draft's attributes are checked against that version's attributes.
     */
    protected void validateAssociatedSpendCategoryAndAttributes(final ProductTypeDraft entity, String region, List<ValidationError> errors)
    throws SpendCategoryDataAccessException {
        LOG.info("Inside validateAssociatedSpendCategoryAndAttributes method");
        if (SpendCategoryValidatorUtil.isFieldEmpty("spendCategoryId", entity.getSpendCategoryId(),
                "sc1096", errors)) {
            LOG.info(String.format("SpendCategory Id Field Empty"));
            return;
        }
        if (SpendCategoryValidatorUtil.isFieldEmpty("spendCategoryVersion",
                String.valueOf(entity.getSpendCategoryVersion()), "sc1097", errors)) {
            LOG.info(String.format("SpendCategory Version Field Empty"));
            return;
        }
        SpendCategory existingActiveSpendCategory = activeSpendCategoryRepository.findBySpendCategoryIdAndVersion(
                                                entity.getSpendCategoryId(), entity.getSpendCategoryVersion(),
                                                "SpendCategory");
        
        if (existingActiveSpendCategory == null) {
            LOG.info(String.format("SpendCategory Active Version is not available"));
            SpendCategoryValidatorUtil.addError("spendCategoryId",
                    "sc1087", errors);
        } else {
            LOG.info(String.format("SpendCategory Active Version is available"));
            /**
             * validate Associated Attributes
             */
            validateAssociatedAttributes(existingActiveSpendCategory.getSpecAttributes(), entity.getSpecAttributes(),
                    errors);
        }
    }

    /**
     * An empty product type attribute list adds "sc1042" and stops. Otherwise each product
     * attribute must be found in the spend category list by contains, which relies on
     * SpecAttribute equality. Each attribute that is not found adds its own "sc1092" error, so two
     * unknown attributes give two errors.
     */
    private void validateAssociatedAttributes(List<SpecAttribute> spendCategoryAttrs,
            List<SpecAttribute> productTypeAttrs, List<ValidationError> errors) {
        LOG.info("Inside validateAssociatedAttributes method");
        if (SpendCategoryValidatorUtil.isListEmpty(productTypeAttrs)) {
            LOG.info(String.format("ProductType Attributes Field Empty"));
            SpendCategoryValidatorUtil.addError("attributes",
                    "sc1042", errors);
            return;
        }

        for (SpecAttribute productAttr : productTypeAttrs) {
                if (!spendCategoryAttrs.contains(productAttr)) {
                    LOG.info("ProductType Attributes not available in SpendCategory Attributes " + productAttr.getName());
                    SpendCategoryValidatorUtil.addError("spendCategoryId",
                            "sc1092", errors);
                }
        }
    }
    
    /**
     * Checks drafts first, using the name, id, spend category id and reference id. Active product
     * types are queried only when no draft matches. Both branches add the same "sc1006" name
     * error, so this step adds at most one error.
     */
    @Override
    protected void validateEntityDuplication(final Object entity,final List<ValidationError> errors) throws ProductTypeDataAccessException {
        LOG.info("Inside validateDuplicate method");
        ProductTypeDraft currentDraft = (ProductTypeDraft) entity;
        long brandNewdraftCount = draftRepository.findCountByName(currentDraft.getName(), currentDraft.getId(), currentDraft.getSpendCategoryId(),currentDraft.getProductTypeReferenceId(), "ProductTypeDraft");
        if (brandNewdraftCount > 0) {
            LOG.info("ProductType Draft is available with same name:" + currentDraft.getName());
            SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
        } else {
            long activeCount = activeProductRepository.findDuplicationCount(currentDraft.getName(),
                    currentDraft.getProductTypeReferenceId(),
                    currentDraft.getSpendCategoryId(),
                    "ProductType");
            if (activeCount > 0) {
                LOG.info("ProductType Active is available with same name:" + currentDraft.getName());
                SpendCategoryValidatorUtil.addError("name", "sc1006", errors);
            }
        }
    }
    
    /**
     * Fetches the future rollout dates for the draft's reference id. Each date is compared with
     * the draft's effective date after both are formatted by DateUtil.getEffectiveDateFormat.
     * Every matching date adds an error on name, so duplicate dates in the result add duplicate
     * errors.
     */
    protected void validateForFutureRoleOutDates(final ProductTypeDraft entity, final List<ValidationError> errors) throws ProductTypeDataAccessException {
        LOG.info("Inside validateForFutureRoleOutDates method");
        ProductTypeAggregationDto productTypeAggregationDto = draftRepository.getFutureRoleOutDates(entity.getProductTypeReferenceId(), "ProductTypeDraft");
        if(productTypeAggregationDto!= null && !productTypeAggregationDto.getRoleOutDates().isEmpty()) {
            for(Date effectiveDate : productTypeAggregationDto.getRoleOutDates()) {
                if(DateUtil.getEffectiveDateFormat(effectiveDate).equals(DateUtil.getEffectiveDateFormat(entity.getEffectiveDate()))) {
                    LOG.error("Future role out date is already occupied for the product type");
                    SpendCategoryValidatorUtil.addError("name", "", errors);
                }
            }
        }
    }

    /**
     * A service failure while loading drafts is recorded with the exception's own error code, not
     * a fixed one.
     */
    @Override
    public void validateConflict(SpendCategoryDraft spendCategoryDraft, List<ValidationError> errors,
            List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords) {
        try {
            isProductTypeGroupConflict(errors, spendCategoryDraft);
        } catch (ProductTypeServiceException e) {
            LOG.error(e.getErrorMessage(), e);
            SpendCategoryValidatorUtil.addError("Group Conflict - Product Type ", e.getErrorCode(), errors);
        }
    }

    /**
     * This method is used to validate the Group Conflict for Product Type Drafts
     *
     * @param conflictMessages  list of conflict messages
     * @param spendCategoryDraft the spend category draft
     * @throws ProductTypeServiceException if product type service exception
     *
     */
    private void isProductTypeGroupConflict(List<ValidationError> conflictMessages, SpendCategoryDraft spendCategoryDraft) throws ProductTypeServiceException {

        // Only approved drafts count. A null or empty result means no conflict can exist, so
        // nothing is added.
        List<ProductTypeDraft> futureProductTypeDraft = productTypeService.getAllDraftBySpendCategoryId(spendCategoryDraft.getSpendCategoryReferenceId(), Status.APPROVED.getCode());

        if (null != futureProductTypeDraft && !futureProductTypeDraft.isEmpty()) {
            // For each attribute, the check for a removed or added grouping runs first. The check
            // for a changed group runs only when the attribute has a group id. The first conflict
            // adds "sc10144" and breaks the loop, so at most one conflict error is added.
            for (SpecAttributeDraft attributeDraft : spendCategoryDraft.getSpecAttributes()) {
                if (checkRemoveGroupConflictsInProductTypeRecords(attributeDraft, futureProductTypeDraft) ||
                        (attributeDraft.getGroupId() != null && checkGroupConflictsInProductTypeFutureRecords(attributeDraft, futureProductTypeDraft))) {
                        SpendCategoryValidatorUtil.addError("Group Conflict - Product Type ",
                                                "sc10144",conflictMessages);
                        break;
                }
            }
        }

    }

    /**
     * Checks whether the Current draft attribute was removed from a Group, or put into a Group, while the Future
     * product type draft attribute keeps its earlier grouping, so there is a conflict
     *
     * @param attributeDraft attribute draft for current spend category draft
     * @param futureRolloutProductTypeDraftRecords future roll out product type draft list
     *
     * @return boolean
     */
    private boolean checkRemoveGroupConflictsInProductTypeRecords(SpecAttributeDraft attributeDraft, List<ProductTypeDraft> futureRolloutProductTypeDraftRecords) {
        // In each future draft, takes any attribute with the same attribute id whose data type is
        // not "Group", so group container entries are skipped.
        for (ProductTypeDraft draft : futureRolloutProductTypeDraftRecords) {
            SpecAttribute specAttrDraft = draft.getSpecAttributes().stream().filter(attribute ->
                        attribute.getAttributeId().equals(attributeDraft.getAttributeId()) && !attribute.getDataType().equals("Group")).findAny().orElse(null);
            // Example: the future draft holds the attribute in group G1 and the current attribute
            // is marked UNGROUP, so the check returns true. In the other case, the future
            // attribute has no group but the current one now has a group id, which is also a
            // conflict.
            if (specAttrDraft != null && specAttrDraft.getGroupId() != null
                    && attributeDraft.getTrackChanges() == TrackChanges.UNGROUP.getValue()) {
                LOG.info("Product Type Group Conflict occured due to Attribute Removed from Group in Current Draft Attribute");
                return true;
            } else if(specAttrDraft != null && specAttrDraft.getGroupId() == null && attributeDraft.getGroupId() != null) {
                LOG.info("Product Type Group Conflict occured due to Attribute Created from Group in Current Draft Attribute");
                return true;
            }
        }
        // Reached only when no future draft shows either mismatch, including when none of them
        // contains the attribute.
        return false;
    }

    /**
     * This is for the Future draft Attribute of the Product Type is within the Group earlier and the Current draft has Group but saved into some other Group and there will be a conflict here
     * @param attributeDraft attribute draft for current spend category draft
     * @param futureRolloutProductTypeDraftRecords future roll out product type draft list
     *
     * @return boolean
     */
    private boolean checkGroupConflictsInProductTypeFutureRecords(SpecAttributeDraft attributeDraft, List<ProductTypeDraft>  futureRolloutProductTypeDraftRecords) {
        // Compares the current attribute's group id with the same non-Group attribute in each
        // future draft. The first draft that shows a mismatch ends the search.
        for (ProductTypeDraft draft : futureRolloutProductTypeDraftRecords) {
            SpecAttribute specAttrDraft = draft.getSpecAttributes().stream().filter(attribute ->
                    attribute.getAttributeId().equals(attributeDraft.getAttributeId()) && !attribute.getDataType().equals("Group")).findAny().orElse(null);
            // A future attribute in G1 against a current group of G2 returns true. Equal groups,
            // or a future attribute with no group, pass to the next draft.
            if (specAttrDraft != null && (specAttrDraft.getGroupId() != null
                    && !specAttrDraft.getGroupId().equals(attributeDraft.getGroupId()))) {
                LOG.info("Product Type Group Conflict occured due to Attribute Changed from Group in Future Draft Attribute");
                return true;
            }
        }
        return false;
    }
}
