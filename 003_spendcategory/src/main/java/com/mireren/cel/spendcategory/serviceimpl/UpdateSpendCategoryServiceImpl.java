/*
 * Manages edits to spend category drafts and the rollout of approved drafts into active spend
 * category records, then carries the approved attribute changes into other drafts and product
 * types. A draft edit is validated, its attributes get ids and display order, and it is saved and
 * registered under a region key; it enters the approval workflow only when the saved draft awaits
 * approval and has an effective date. Rolling out an approved draft builds a new active record
 * that keeps the old active id. Activation bumps the version, merges into future drafts, updates
 * product types, archives the old record and purges the draft, while inactivation deletes future
 * drafts and inactivates product types. Data access and workflow failures are rethrown as
 * SpendCategoryServiceException with an error code.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.entity.TrackChanges;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryHistoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.CreateSpendCategoryService;
import com.mireren.cel.spendcategory.service.UpdateSpendCategoryService;
import com.mireren.cel.spendcategory.service.ViewSpendCategoryService;
import com.mireren.cel.spendcategory.validator.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * UpdateSpendCategoryServiceImpl Class is responsible for updating  SpendCategory
 */
@Service
public class UpdateSpendCategoryServiceImpl implements  UpdateSpendCategoryService{

	/**
	 * Validator picked by bean qualifier; it runs in "Edit" mode on draft updates and also checks
	 * a draft for conflicts against approved future-dated drafts.
	 */
	@Autowired
	@Qualifier("defaultSpendCategoryValidator")
	Validator<SpendCategoryDraft> spendCategoryValidator;
	
	@Autowired
	private SpendCategoryRepository spendCategoryRepository;

	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;

	/**
	 * Supplies ids for spec attributes that are newly created in a draft, drawn from the
	 * "SpecAttributeSequence" sequence.
	 */
	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;

	/**
	 * Receives the superseded active record when an approved draft is activated, so the previous
	 * version is kept after the new one replaces it.
	 */
	@Autowired
	private SpendCategoryHistoryRepository spendCategoryHistoryRepository;

	@Autowired
	private ProductTypeRepository productTypeRepository;

	@Autowired
	private ProductTypeDraftRepository productTypeDraftRepository;
	
	@Autowired
	private ViewSpendCategoryService viewSpendCategoryService;

	@Autowired
	private ApprovalWorkflowService approvalWorkflowService;

	/**
	 * Used here only to turn a draft into the approval DTO that is sent to the approval workflow.
	 */
	@Autowired
	private CreateSpendCategoryService createSpendCategoryService;


	private static final Logger LOG = LoggerFactory.getLogger(UpdateSpendCategoryServiceImpl.class);

	/**
	 * Method to validate and update a SpendCategoryDraft
	 * @param spendCategoryDraft - SpendCategoryDraft
	 * @throws SpendCategoryServiceException 
	 * @throws SpendCategoryValidationException 
	 */
	@Override
	public SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		// Validation runs before anything is written, and any collected error aborts with the full
		// error list. A valid draft then has its effective date mirrored into milliseconds before
		// it is persisted by updateDraftCollection.
		LOG.info("updateSpendCategory : spendCategoryDraf : " + spendCategoryDraft);
		List<ValidationError> errors = new ArrayList<>();
		spendCategoryValidator.validate(spendCategoryDraft, "Edit", errors);
		if (!errors.isEmpty()) {
			throw new SpendCategoryValidationException("Spendcategory validation failed...", errors);
		}
		// The millisecond field is set only when an effective date is present, so a draft without
		// a date leaves that field as it came in.
		if(spendCategoryDraft.getEffectiveDate() != null) {
			spendCategoryDraft.setEffectiveDateInMilliSeconds(spendCategoryDraft.getEffectiveDate().getTime());
		}
		LOG.info("inactivateSpendCategory SpendCategoryDraft : ", spendCategoryDraft);
		return updateDraftCollection(spendCategoryDraft);
		
	}

	/**
	 * Persists only the description of an active record, then sends the record through the
	 * approval workflow with its reason for change as the approval comment. Failures from both the
	 * data access and the workflow become code sc10108.
	 */
	@Override
	public void updateSpendCategory(SpendCategory spendCategory) throws SpendCategoryServiceException, SpendCategoryValidationException {
		LOG.info("updateSpendCategory :: spendCategory : "+ spendCategory);
		try {
			spendCategoryRepository.updateDescription(spendCategory, "SpendCategory");
			SpendCategoryDraft spendCategoryDft = new SpendCategoryDraft();
			// BeanUtils copies the properties whose names match onto a new draft, because the
			// approval DTO builder takes a draft rather than an active record.
			BeanUtils.copyProperties(spendCategory, spendCategoryDft);
			// A null or blank id skips the workflow, but the description update above has already
			// been persisted.
			if (StringUtils.hasText(spendCategoryDft.getSpendCategoryId())) {
				SpendCategoryApprovalDto spendCategoryApprovalDto = createSpendCategoryService.getApprovalSpendCategory(spendCategoryDft);
				approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);
				approvalWorkflowService.createApprovalComments(spendCategoryDft.getSpendCategoryId(),
						spendCategoryDft.getReasonForChange());
			}
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in update spend category",e);
			throw new SpendCategoryServiceException("error in update spendcategory", "sc10108", e);
		}
		catch (ApprovalWorkflowServiceException e) {
			LOG.error("error in Approval Comments for updating spend category",e);
			throw new SpendCategoryServiceException("error in Approval Comments for updating spendcategory", "sc10108", e);
		}

	}

	/**
	 * Assigns attribute ids and display order, saves the draft, and records its id under a
	 * region-scoped key. It then starts approval for drafts that await it. Data errors, region
	 * errors and workflow errors all end as code sc10107.
	 */
	private SpendCategoryDraft updateDraftCollection(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException {
		try {
			// The region comes from the request context and prefixes the key, e.g. region "EU"
			// gives "EU.SpendCategory.Draft".
			String region = ESourceContext.getAttribute("region");
			int i = 0;
			for(SpecAttributeDraft specAttributeDraft : spendCategoryDraft.getSpecAttributes()) {
				// Only attributes marked CREATED that have no id yet draw a new sequence value, so
				// existing ids are kept and a resubmitted created attribute keeps the id it
				// already got.
				if(specAttributeDraft.getTrackChanges() == TrackChanges.CREATED.getValue() && specAttributeDraft.getAttributeId() == null) {
					specAttributeDraft.setAttributeId(sequenceGeneratorUtility.getNextSequence("SpecAttributeSequence", true));
				}
				// Display order is rewritten from list position, so three attributes always end up
				// as 1, 2 and 3 whatever order values they arrived with.
				specAttributeDraft.setDisplayOrder(++i);
			} 			
			// The returned draft, not the input, drives the later status and date checks and is
			// what the caller receives.
			SpendCategoryDraft spendCategoryDft = spendCategoryDraftRepository.updateSpendCategoryDraft(spendCategoryDraft, "SpendCategoryDraft");
			try {

				// The draft update above has already been issued when this registration fails; the
				// failure is logged and rethrown as sc10107.
				regionRepository.save(new StringBuilder().append(region).append(".").append("SpendCategory").append(".").append("Draft").toString(),
						spendCategoryDraft.getSpendCategoryId());
			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Error while creating spendcategory in region :: ", re);
				throw new SpendCategoryServiceException("error in update spendcategory", "sc10107", re);
			}

			// Both conditions are required: a draft that awaits approval but has no effective
			// date, or any other status, is only saved.
			if (spendCategoryDft.getStatus() ==  Status.AWAITING_APPROVAL.getCode() && spendCategoryDft.getEffectiveDate() != null) {
				SpendCategoryApprovalDto spendCategoryApprovalDto = createSpendCategoryService.getApprovalSpendCategory(spendCategoryDft);
				approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);
				approvalWorkflowService.createApprovalComments(spendCategoryDft.getSpendCategoryId(),
						spendCategoryDft.getReasonForChange());
			}
			return spendCategoryDft;
		}
		catch (SpendCategoryDataAccessException e) {
			throw new SpendCategoryServiceException("error in update spendcategory", "sc10107", e);
		}
		catch (ApprovalWorkflowServiceException e) {
			LOG.error("Error in Approval of update spendcategory : {}" , e.getMessage());
			throw new SpendCategoryServiceException("error in Approval of update spendcategory", "sc10107", e);
		}

	}

	/**
	 * Rolls an approved draft out to the active collection by building a fresh SpendCategory from
	 * the draft's properties, leaving out the draft's own id. The old active record is found
	 * through the draft's reference id. Exceptions thrown by helpers pass through with their own
	 * codes (sc10108, sc10142), while direct data and region errors here become sc10107.
	 */
	@Override
	public SpendCategory updateSpendCategory(SpendCategoryDraft approvedSpendCategory)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		SpendCategory spendCategory = new SpendCategory();
		try {
			// Get the drafts spend category reference
			SpendCategory oldSpendCategory = spendCategoryRepository
					.getSpendCategoryById(approvedSpendCategory.getSpendCategoryReferenceId());
			// Copy the details of approved spend category to the new spend category
			BeanUtils.copyProperties(approvedSpendCategory, spendCategory, "spendCategoryId");
			// Both branches give the new record the old active id and the approved attributes, so
			// the save below writes over the same logical spend category.
			if (approvedSpendCategory.isActive()) {
				// update rolled out spend category
				setSpendCategoryDetails(oldSpendCategory, spendCategory, approvedSpendCategory);
				// reconciliation of future spend category when roll out gets successful
				reconcileFutureSpendCategory(approvedSpendCategory, oldSpendCategory);
				// Future drafts are reconciled before the new record is saved, so their merged
				// attributes are computed against the old active attributes fetched above. The
				// version is the old one plus one, e.g. 3.0 becomes 4.0.
				spendCategory.setEffectiveStartDate(approvedSpendCategory.getEffectiveDate());
				double version = oldSpendCategory.getVersion();
				spendCategory.setVersion(version+1);
				spendCategory.setStatus(Status.ACTIVE.getCode());
			} else {
				// Inactivate roll out spend category
				setSpendCategoryDetails(oldSpendCategory, spendCategory, approvedSpendCategory);
				// Inactivation records the draft's effective date as the end date and does not
				// change the version.
				spendCategory.setEffectiveEndDate(approvedSpendCategory.getEffectiveDate());
				// Make status as inactive
				spendCategory.setStatus(Status.INACTIVE.getCode());
			}
			// update the new SpendCategory data
			SpendCategory newSpendCategory = spendCategoryRepository.save(spendCategory, "SpendCategory");
			// A null result from the save runs neither follow-up branch, and null is returned to
			// the caller.
			if (newSpendCategory != null && !approvedSpendCategory.isActive()) {
				// delete all future spend categories
				deleteAllFutureSpendCategory(approvedSpendCategory.getSpendCategoryReferenceId());
				// Inactivate Product Type and related records based on spendcategoryid
				inactivateProductType(approvedSpendCategory);
			} 
			else if (newSpendCategory != null && approvedSpendCategory.isActive()) {
				// Update the product type with the changed attributes(ADDED, DELETED, MODIFIED)
				// delete old records from spend category draft collections (Draft and Active Record)
				propagateAttrChangesToProductType(approvedSpendCategory, newSpendCategory.getVersion());
				//insert into SpendCategoryHistory collection
				spendCategoryHistoryRepository.save(oldSpendCategory, "SpendCategoryHistory");
				// The approved draft and its region registration are removed only after the old
				// record is in history, so the draft still exists if an earlier step throws.
				spendCategoryDraftRepository.purgeApprovedSpendCategoryDraftById(approvedSpendCategory.getSpendCategoryId());
				regionRepository.delete("SpendCategory", "Draft", approvedSpendCategory.getSpendCategoryId());

			}
			// The saved active record, with the incremented version on activation.
			return newSpendCategory;
		} catch (SpendCategoryDataAccessException | RegionDataAccessException e) {
			LOG.error("Error in update spend category", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}
	}

	/**
	 * Converts each draft attribute into an active SpecAttribute by copying the properties whose
	 * names match and marking it active. List order is kept, and an empty input gives an empty
	 * list.
	 */
	private List<SpecAttribute> copyDraftAttributesToActive(List<SpecAttributeDraft> specAttributes) {
		List<SpecAttribute> activeSpecAttributes = new ArrayList<>();
		for (SpecAttributeDraft draft : specAttributes) {
			SpecAttribute active = new SpecAttribute();
			BeanUtils.copyProperties(draft, active);
			active.setActive(true);
			activeSpecAttributes.add(active);
		}
		return activeSpecAttributes;
	}


	/**
	 * Adds to attrWithinGrp every attribute of existingAttrInPrdType whose id is not already in
	 * it, then sorts the combined list by display order. For example, group ids [5, 6] with
	 * existing ids [5, 7] add only 7. The list passed in is changed in place and returned.
	 */
	private List<SpecAttribute> mergePrdTypeExistingAttr(final List<SpecAttribute> attrWithinGrp,
			final List<SpecAttribute> existingAttrInPrdType) {
		List<Integer> attributeIdsWithinGrp = attrWithinGrp.stream().map(SpecAttribute::getAttributeId).collect(Collectors.toList());
		HashSet<SpecAttribute> consolidatedAttributes = new HashSet<>();
		//iterate through all the active and existing attributes associated to a product type
		//to find the missing attributes 		
		if (!attributeIdsWithinGrp.isEmpty()) {
			for (SpecAttribute existingAttr : existingAttrInPrdType) {
				for (Integer attrWithGrp : attributeIdsWithinGrp) {

					// The second clause alone decides whether to add; the inner loop repeats the
					// add for the same object, and the HashSet keeps it only once.
					if (!(existingAttr.getAttributeId().equals(attrWithGrp))
							&& !(attributeIdsWithinGrp.contains(existingAttr.getAttributeId()))) {
						consolidatedAttributes.add(existingAttr);
					}
				}
			}
		} else {
			// if no attributes are within the group then directly add the existing
			// attributes to consolidated attributes
			consolidatedAttributes.addAll(existingAttrInPrdType);
		}
		// if attribute id is not present in active attr then we should add the attributes to the group or separately
		attrWithinGrp.addAll(consolidatedAttributes);
		// Sorting restores a single display order after the unordered HashSet contents are
		// appended.
		Collections.sort(attrWithinGrp, (a, b) -> a.getDisplayOrder().compareTo(b.getDisplayOrder()));
		return attrWithinGrp;
	}


	// populate the approved attributes available within the groups of the edited attributes
	private List<SpecAttribute> findGroupForAssociatedAttributes(List<SpecAttribute> editedAttributeList, List<SpecAttribute> activeAttributes) {
		// get the group id filtering out attributes with no group id for edited attributes
		List<Integer> groupIds = editedAttributeList.stream().filter(x -> x.getGroupId() != null).map(SpecAttribute::getGroupId)
				.collect(Collectors.toList());
		// Used only when no edited attribute carries a group id; the ids of attributes whose data
		// type is "Group" (the group headers themselves) then act as the group ids. Data types
		// must be non-null here.
		if (groupIds.isEmpty()) {
			groupIds = editedAttributeList.stream().filter(x -> x.getDataType().equals("Group")).map(SpecAttribute::getAttributeId)
					.collect(Collectors.toList());
		}
		HashSet<SpecAttribute> attributesInGrp = new HashSet<>();
		for (Integer groupId : groupIds) {
			for (SpecAttribute activeAttr : activeAttributes) {
				// Collects both the members of a group and the group header whose own id equals
				// the group id. For example, group 10 picks header 10 and members 11 and 12 that
				// carry groupId 10.
				if ((activeAttr.getGroupId() != null && activeAttr.getGroupId().equals(groupId)) || (activeAttr.getAttributeId().equals(groupId))) {
					// based on the group id available in active attributes and active group
					// available in active attr collection the attributes for group associated with
					// the product type alone will be filtered
					attributesInGrp.add(activeAttr);
				}
			}
		}
		// The set removes duplicates, for example when several edited attributes share a group,
		// but the result has no defined order; callers sort it afterwards.
		return attributesInGrp.stream().collect(Collectors.toList());
	}

	
	/**
	 * Picks the ids of approved attributes that were edited, repositioned or ungrouped, or that
	 * are groups or group members. It then rewrites the attribute lists of the active product
	 * types and the product type drafts that reference those ids under this spend category. With
	 * no such ids, nothing is touched. Product type data errors become sc10142.
	 */
	private void propagateAttrChangesToProductType(SpendCategoryDraft approvedSpendCategory,double spendCategoryVersion) throws SpendCategoryServiceException {
		try {
			List<Integer> rollOutAttributeIds = approvedSpendCategory.getSpecAttributes().stream()
					.filter(x -> x.getTrackChanges() == TrackChanges.EDITED.getValue()
							|| x.getTrackChanges() == TrackChanges.EDITED_POSITIONED.getValue()
							|| x.getTrackChanges() == TrackChanges.POSITIONED.getValue()
							|| "Group".equals(x.getDataType())
							|| x.getGroupId() != null
							|| x.getTrackChanges() == TrackChanges.UNGROUP.getValue())
					.map(SpecAttribute::getAttributeId).collect(Collectors.toList());

			if (rollOutAttributeIds != null && !rollOutAttributeIds.isEmpty()) {
				// get product type associated with the available attr & spendcategory Id
				List<ProductType> associatedProductType = productTypeRepository
						.getAttributesAssociatedWithSC(rollOutAttributeIds, approvedSpendCategory.getSpendCategoryReferenceId());
				// The approved attributes are converted once and shared by both updates; the merge
				// steps build new lists from them and do not reorder this list.
				List<SpecAttribute> approvedSpecAttributes = copyDraftAttributesToActive(approvedSpendCategory.getSpecAttributes());
				if (associatedProductType != null && !associatedProductType.isEmpty()) {
					// update the active product type records
					updateAssociatedProductType(associatedProductType, approvedSpecAttributes, spendCategoryVersion);
				}
				// get product type draft associated with the available attr & spendcategory Id
				List<ProductTypeDraft> associatedDraftRecords = productTypeDraftRepository.getAttributesAssociatedWithSC(rollOutAttributeIds,
						approvedSpendCategory.getSpendCategoryReferenceId());
				if (associatedDraftRecords != null && !associatedDraftRecords.isEmpty()) {
					// update the product type draft records
					reconcileProductTypeDraft(associatedDraftRecords, approvedSpecAttributes, spendCategoryVersion);
				}
			}
		} catch (ProductTypeDataAccessException e) {
			LOG.info("propagateAttrChangesToProductType Exception : ", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10142", e);
		}

	}

	// update the product type draft records
	private void reconcileProductTypeDraft(List<ProductTypeDraft> associatedDraftRecords, List<SpecAttribute> approvedSpecAttributes,
			double spendCategoryVersion) throws ProductTypeDataAccessException {
		// For each product type draft, the approved versions of the attributes it already holds
		// are widened to their full groups and saved with the new spend category version. Drafts
		// holding none of the approved attributes are skipped.
		for (ProductTypeDraft associatedDraft : associatedDraftRecords) {
			List<SpecAttribute> editedAttributeList = getEditedAttributeList(associatedDraft.getSpecAttributes(), approvedSpecAttributes);
			if (!editedAttributeList.isEmpty()) {
				// find the attr grps from edit attr list
				// finds the group for associated group
				List<SpecAttribute> attrWithinGrp = findGroupForAssociatedAttributes(editedAttributeList, approvedSpecAttributes);
				// here if changed or unchanged or new attributes based to the groups
				List<SpecAttribute> attributesForUpdate = mergePrdTypeExistingAttr(attrWithinGrp, editedAttributeList);
				// Drafts are stamped with the spend category version only; their own version is
				// not incremented, unlike active product types.
				productTypeDraftRepository.updateAttrAssociatedWithPrdType(attributesForUpdate, associatedDraft.getId(), spendCategoryVersion);
			}
		}
	}

	// update the actual product type records
	private void updateAssociatedProductType(List<ProductType> associatedProductType, List<SpecAttribute> approvedSpecAttributes,
			double spendCategoryVersion) throws ProductTypeDataAccessException {
		// Same merge as for drafts, but each active product type is written with its own version
		// plus one alongside the spend category version.
		for (ProductType associatedProduct : associatedProductType) {
			double productTypeVersion = associatedProduct.getVersion();
			List<SpecAttribute> editedAttributeList = getEditedAttributeList(associatedProduct.getSpecAttributes(), approvedSpecAttributes);
			if (!editedAttributeList.isEmpty()) {
				// find the attr grps from edit attr list
				// finds the group for associated group
				List<SpecAttribute> attrWithinGrp = findGroupForAssociatedAttributes(editedAttributeList, approvedSpecAttributes);
				// here if changed or unchanged or new attributes based to the groups
				List<SpecAttribute> attributesForUpdate = mergePrdTypeExistingAttr(attrWithinGrp, editedAttributeList);
				// The increment changes only the local copy, e.g. a product type at 2.0 is written
				// as 3.0, while the ProductType object keeps 2.0.
				productTypeRepository.updateAttrAssociatedWithPrdType(attributesForUpdate, associatedProduct.getId(), productTypeVersion+=1,
						spendCategoryVersion);
			}
		}
	}

	// The below method will filter out the updated attributes in spend category
	// available in product type
	private List<SpecAttribute> getEditedAttributeList(List<SpecAttribute> attributesAssociatedWithPrdType,
			List<SpecAttribute> approvedSpecAttributes) {
		// Returns the approved version of every attribute the product type already references,
		// matched by id and sorted by display order. Attributes missing from the approved list are
		// dropped, and a duplicate id among the approved attributes would appear twice.
		List<SpecAttribute> associatedAttrChanges = new ArrayList<SpecAttribute>();
		for (SpecAttribute attributeAssociated : attributesAssociatedWithPrdType) {
			for (SpecAttribute activeAttr : approvedSpecAttributes) {
				// check if attributes associated with the product type are available in the approved attributes
				if (attributeAssociated.getAttributeId().equals(activeAttr.getAttributeId())) {
					associatedAttrChanges.add(activeAttr);
				}
			}
		}
		Collections.sort(associatedAttrChanges, (a, b) -> a.getDisplayOrder().compareTo(b.getDisplayOrder()));
		return associatedAttrChanges;
	}


	/**
	 * The new record takes the old active id, a fresh modified timestamp and freshly converted
	 * copies of the approved attributes.
	 */
	private void setSpendCategoryDetails(SpendCategory oldSpendCategory, SpendCategory spendCategory, SpendCategoryDraft approvedSpendCategory) {
		spendCategory.setSpendCategoryId(oldSpendCategory.getSpendCategoryId());
		spendCategory.setModifiedDate(new Date());
		spendCategory.setSpecAttributes(copyDraftAttributesToActive(approvedSpendCategory.getSpecAttributes()));
	}

	/**
	 * The drafts are read before they are deleted, because after the bulk delete the lookup would
	 * return nothing to pass to the region cleanup. Both data and region errors become sc10108.
	 */
	private void deleteAllFutureSpendCategory(String spendCategoryRefId) throws SpendCategoryServiceException {
		try {
			LOG.info(" spendCategoryRefId : ", spendCategoryRefId);
			List<SpendCategoryDraft> approvedRecords = spendCategoryDraftRepository.findAllSpendCategoryByReferenceId(spendCategoryRefId);
			spendCategoryDraftRepository.deleteAllFutureSpendCategory(spendCategoryRefId, "SpendCategoryDraft");
			regionRepository.deleteAll("SpendCategory", "Draft", approvedRecords.toArray());
		} catch (SpendCategoryDataAccessException | RegionDataAccessException e) {
			LOG.error("deleteAllFutureSpendCategory Exception : ", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10108", e);
		}
	}

	/**
	 * Follows the same read-then-delete order for product type drafts tied to the spend category,
	 * then inactivates the active product types using the draft's effective date. Both data and
	 * region errors become sc10108.
	 */
	private void inactivateProductType(SpendCategoryDraft approvedSpendCategory) throws SpendCategoryServiceException {
		try {
			LOG.info("inactivatedProductType :: spendCategoryDraft : ", approvedSpendCategory);
			String spendCategoryRefId = approvedSpendCategory.getSpendCategoryReferenceId();
			List<ProductTypeDraft> approvedRecords = productTypeDraftRepository.getAllDraftByProductTypeReferenceId(spendCategoryRefId);
			//delete draft records from product type
			productTypeDraftRepository.deleteAssociatedProductBySpendCategory(spendCategoryRefId, "ProductTypeDraft");
			regionRepository.deleteAll("ProductType", "Draft", approvedRecords.toArray());
			//update productype based on spendcatid to inactivate and update reason for change
			List<ProductType> activeProductTypes = productTypeRepository.findBySpendCategoryId(spendCategoryRefId, "ProductType");
			// Only a null list skips the update; an empty list still issues the status update
			// call.
			if(activeProductTypes != null) {
				productTypeRepository.updateStatusandReasonforChange(spendCategoryRefId,
						approvedSpendCategory.getEffectiveDate(),"ProductType");
			}
			LOG.info("inactivated ProductType : ", activeProductTypes);			
		} catch (ProductTypeDataAccessException | RegionDataAccessException e) {
			throw new SpendCategoryServiceException(e.getMessage(), "sc10108", e);
 		}
	}

	/**
	 * Updates every other draft referencing the old active id so that it builds on the newly
	 * rolled-out values instead of the old ones. A field changes only when the future draft still
	 * holds the old value. For example, old name "Pens", approved "Writing", future "Pens" becomes
	 * "Writing", while a future "Markers" stays "Markers".
	 */
	private void reconcileFutureSpendCategory(SpendCategoryDraft approvedSpendCategory, SpendCategory oldSpendCategory)
			throws SpendCategoryDataAccessException {
		List<SpendCategoryDraft> futureSpendCategoryDrafts = spendCategoryDraftRepository
				.findAllSpendCategoryByReferenceId(oldSpendCategory.getSpendCategoryId(), approvedSpendCategory.getSpendCategoryId());

		if (null != futureSpendCategoryDrafts && !futureSpendCategoryDrafts.isEmpty()) {
			LOG.info("Number of future drafts : ", futureSpendCategoryDrafts.size());
			for (SpendCategoryDraft futureSpendCategoryDraft : futureSpendCategoryDrafts) {
				if (oldSpendCategory.getSpendCategoryName().equalsIgnoreCase(futureSpendCategoryDraft.getSpendCategoryName())) {
					futureSpendCategoryDraft.setSpendCategoryName(approvedSpendCategory.getSpendCategoryName());
				}
				// The lang3 comparison treats two null descriptions as equal and does not throw.
				// The name comparison above needs a non-null old name.
				if (org.apache.commons.lang3.StringUtils.equalsIgnoreCase(oldSpendCategory.getSpendCategoryDescription(), futureSpendCategoryDraft.getSpendCategoryDescription())) {
					futureSpendCategoryDraft.setSpendCategoryDescription(approvedSpendCategory.getSpendCategoryDescription());
				}
				// Each future draft merges into its own deep copy of the approved attributes, so
				// one draft's merge cannot change the approved list or another draft's result; the
				// attribute objects must be Serializable for the clone.
				List<SpecAttributeDraft> mergedSpecAttributeDrafts = mergeRollOutAndFutureDraftSpecAttributes(
						oldSpendCategory.getSpecAttributes(),
						SerializationUtils.clone(new ArrayList<>(approvedSpendCategory.getSpecAttributes())),
						futureSpendCategoryDraft.getSpecAttributes());
				futureSpendCategoryDraft.setSpecAttributes(mergedSpecAttributeDrafts);
				futureSpendCategoryDraft.setModifiedDate(new Date());
				// A failed save is only logged; the loop goes on with the next draft and the
				// rollout itself is not stopped.
				try {
					spendCategoryDraftRepository.save(futureSpendCategoryDraft, "SpendCategoryDraft");
				} catch (Exception e) {
					LOG.error("Error in propagation", e);
				}
			}
		} else {
			LOG.info("No future drafts found");
		}
	}

	/**
	 * Takes the approved attribute list as the base and replays the future draft's changes onto it
	 * in future order. CREATED and POSITIONED attributes replace any entry with the same id and
	 * are placed after their predecessor. EDITED attributes are merged in place. EDITED_POSITIONED
	 * ones are merged into a copy and then repositioned. Other change markers leave the base
	 * untouched. For example, base [A, B, C] with future [C positioned, A, B] becomes [C, A, B].
	 */
	private List<SpecAttributeDraft> mergeRollOutAndFutureDraftSpecAttributes(List<SpecAttribute> oldSpecAttributes,
			List<SpecAttributeDraft> versionedSpecAttributes, List<SpecAttributeDraft> futureSpecAttributeDrafts) {
		for (int i = 0; i < futureSpecAttributeDrafts.size(); i++) {
			SpecAttributeDraft futureSpecAttributeDraft = futureSpecAttributeDrafts.get(i);
			if (futureSpecAttributeDraft.getTrackChanges() != TrackChanges.CREATED.getValue() && futureSpecAttributeDraft.getTrackChanges() != TrackChanges.POSITIONED.getValue()) {
				if (futureSpecAttributeDraft.getTrackChanges() == TrackChanges.EDITED.getValue()) {
					mergeSpecAttributeEdits(oldSpecAttributes, versionedSpecAttributes, futureSpecAttributeDraft, null);
				} else if (futureSpecAttributeDraft.getTrackChanges() == TrackChanges.EDITED_POSITIONED.getValue()) {
					SpecAttributeDraft versionedSpecAttrDraft = findSpecAttributeDraftById(futureSpecAttributeDraft.getAttributeId(),
							versionedSpecAttributes);
					SpecAttributeDraft versionedSpecAttrDraftCopy = new SpecAttributeDraft();
					if (null != versionedSpecAttrDraft) {
						// create a copy of versioned sa before removing from the list
						BeanUtils.copyProperties(versionedSpecAttrDraft, versionedSpecAttrDraftCopy);
						// The copy is taken before removal so the merge still sees the approved
						// field values after the entry leaves the list.
						versionedSpecAttributes.remove(versionedSpecAttrDraft);
					} 

					SpecAttributeDraft specAttrDraftWithEdits = mergeSpecAttributeEdits(oldSpecAttributes, versionedSpecAttributes,
							futureSpecAttributeDraft, versionedSpecAttrDraftCopy);
					positionNewOrExistingSpecAttribute(versionedSpecAttributes, specAttrDraftWithEdits, futureSpecAttributeDrafts, i);
				}
			} else {
				SpecAttributeDraft foundSpecAttrDraft = findSpecAttributeDraftById(futureSpecAttributeDraft.getAttributeId(),
						versionedSpecAttributes);
				if (null != foundSpecAttrDraft) {
					// remove SA if it hits on the list
					versionedSpecAttributes.remove(foundSpecAttrDraft);
				}
				positionNewOrExistingSpecAttribute(versionedSpecAttributes, futureSpecAttributeDraft, futureSpecAttributeDrafts, i);
			}
		}
		// Display order is renumbered from the final list position, starting at 1.
		for (int i = 0; i < versionedSpecAttributes.size(); i++) {
			versionedSpecAttributes.get(i).setDisplayOrder(i + 1);
		}
		return versionedSpecAttributes;
	}

	/**
	* This method will return the matching Spec Attribute Draft, if found from the list
	* 
	* @param saId
	* @param specAttrDrafts
	* @return
	*/
	private SpecAttributeDraft findSpecAttributeDraftById(Integer saId, List<SpecAttributeDraft> specAttrDrafts) {
		// Returns the first attribute with the given id, or null; saId must be non-null because
		// equals is called on it.
		Predicate<SpecAttributeDraft> saPredicate = sa -> saId.equals(sa.getAttributeId());

		return specAttrDrafts.stream().filter(saPredicate).findFirst().orElse(null);
	}

	/**
	 * This method will find the current position of existing specAttributeDraft and
	 * positions the specAttributeDraft from future to user given position in
	 * versioned specAttributes
	 * 
	 * @param versionedSpecAttributeDrafts
	 * @param futureSpecAttributeDraft
	 * @param futureSpecAttributeDrafts
	 * @param index
	 */
	private void positionNewOrExistingSpecAttribute(List<SpecAttributeDraft> versionedSpecAttributeDrafts,
			SpecAttributeDraft futureSpecAttributeDraft, List<SpecAttributeDraft> futureSpecAttributeDrafts, int index) {
		// Index 0 in the future draft means the attribute goes first; otherwise it is inserted
		// right after the attribute that precedes it in the future draft.
		if (index == 0) {
			versionedSpecAttributeDrafts.add(0, futureSpecAttributeDraft);
		} else {
			// This lookup returns the element at index - 1 itself; only its id is used to find the
			// matching entry in the versioned list.
			SpecAttributeDraft previousAttribute = findSpecAttributeDraftById(futureSpecAttributeDrafts.get(index - 1).getAttributeId(),
					futureSpecAttributeDrafts);
			SpecAttributeDraft previousAttributeInVersioned = findSpecAttributeDraftById(previousAttribute.getAttributeId(),
					versionedSpecAttributeDrafts);
			// If the predecessor is not in the versioned list, the lookup gives null and indexOf
			// returns -1, so the attribute lands at position 0.
			int previousAttributePosition = versionedSpecAttributeDrafts.indexOf(previousAttributeInVersioned);
			versionedSpecAttributeDrafts.add(previousAttributePosition + 1, futureSpecAttributeDraft);
		}
	}

	/**
	 * This method will merge the changes of fields made to Spec Attribute in
	 * key/atribute level
	 * 
	 * @param oldSpecAttributes
	 * @param versionedSpecAttributeDrafts
	 * @param futureSpecAttributeDraft
	 * @param versionedSpecAttrDraftCopy 
	 * @return
	 */
	private SpecAttributeDraft mergeSpecAttributeEdits(List<SpecAttribute> oldSpecAttributes,
			List<SpecAttributeDraft> versionedSpecAttributeDrafts, SpecAttributeDraft futureSpecAttributeDraft, SpecAttributeDraft versionedSpecAttrDraftCopy) {
		// Merges one future attribute into the approved version field by field; the old active
		// attribute with the same id must exist, because its name is read without a null check.
		SpecAttribute oldSpecAttribute = findSpecAttributeById(futureSpecAttributeDraft.getAttributeId(), oldSpecAttributes);
		SpecAttributeDraft versionedSpecAttributeDraft = new SpecAttributeDraft();
		// EDITED_POSITIONED works on a fresh object filled from the pre-removal copy (empty if no
		// versioned match was found), while EDITED changes the list element directly, so its edits
		// take effect in place.
		if (futureSpecAttributeDraft.getTrackChanges() == TrackChanges.EDITED_POSITIONED.getValue()) {
			BeanUtils.copyProperties(versionedSpecAttrDraftCopy, versionedSpecAttributeDraft);
		} else {
			versionedSpecAttributeDraft = findSpecAttributeDraftById(futureSpecAttributeDraft.getAttributeId(),
					versionedSpecAttributeDrafts);
		}
		// The name is compared against the old value, not the approved one. With old "Color" and
		// approved "Colour", a future "Color" keeps "Colour", while a future "Shade" wins.
		if (!oldSpecAttribute.getName().equalsIgnoreCase(futureSpecAttributeDraft.getName())) {
			versionedSpecAttributeDraft.setName(futureSpecAttributeDraft.getName());
		}
		// Only a non-empty future value that differs ignoring case replaces the approved one; an
		// empty or null future description or default value never clears it.
		if ((null != futureSpecAttributeDraft.getDescription() && !futureSpecAttributeDraft.getDescription().isEmpty())
				&& !futureSpecAttributeDraft.getDescription().equalsIgnoreCase(versionedSpecAttributeDraft.getDescription())) {
			versionedSpecAttributeDraft.setDescription(futureSpecAttributeDraft.getDescription());
		}
		if ((null != futureSpecAttributeDraft.getDefaultValue() && !futureSpecAttributeDraft.getDefaultValue().isEmpty())
				&& !futureSpecAttributeDraft.getDefaultValue().equalsIgnoreCase(versionedSpecAttributeDraft.getDefaultValue())) {
			versionedSpecAttributeDraft.setDefaultValue(futureSpecAttributeDraft.getDefaultValue());
		}
		// Optional field stays true only if the versioned, old and future SA flags are all true
		versionedSpecAttributeDraft.setOptional(
				(versionedSpecAttributeDraft.isOptional() && oldSpecAttribute.isOptional() && futureSpecAttributeDraft.isOptional()));
		// Option and constraint merging applies only to these four data types, matched ignoring
		// case; the data type must be non-null.
		if (futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Dropdown")
				|| futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Dropdown - Multiselect")
				|| futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Text - Numeric")
				|| futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Boolean")) {
			mergeOptionValues(oldSpecAttribute, versionedSpecAttributeDraft, futureSpecAttributeDraft);
		}
		return versionedSpecAttributeDraft;

	}

	/**
	 * This method will return the matching Spec Attribute, if found from the list
	 * 
	 * @param saId
	 * @param specAttributes
	 * @return
	 */
	private SpecAttribute findSpecAttributeById(Integer saId, List<SpecAttribute> specAttributes) {
		// Same lookup as for drafts, over active attributes; saId must be non-null.
		Predicate<SpecAttribute> saPredicate = sa -> saId.equals(sa.getAttributeId());
		return specAttributes.stream().filter(saPredicate).findFirst().orElse(null);
	}

	/**
	 * This method will only pick the changes based on the option value's position
	 * 
	 * @param oldSpecAttribute
	 * @param versionedSpecAttributeDraft
	 * @param futureSpecAttributeDraft
	 */
	private void mergeOptionValues(SpecAttribute oldSpecAttribute, SpecAttributeDraft versionedSpecAttributeDraft,
			SpecAttributeDraft futureSpecAttributeDraft) {
		// For dropdowns, options that the future draft dropped from the old list are removed, and
		// the future options are then re-placed in future order, keeping options added only by the
		// approved side. For example, old [a, b, c], approved [a, b, c, e] and future [a, c, d]
		// give [a, c, d, e].
		if (futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Dropdown")
				|| futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Dropdown - Multiselect")) {
			List<String> matchedValues = new ArrayList<>();
			matchedValues.addAll(oldSpecAttribute.getOptions());
			matchedValues.retainAll(futureSpecAttributeDraft.getOptions());
			List<String> removedValues = new ArrayList<>();
			removedValues.addAll(oldSpecAttribute.getOptions());
			removedValues.removeAll(matchedValues);
			// removedValues is the old options minus those the future draft kept, i.e. exactly the
			// options deleted in the future draft; in the example that is [b].
			versionedSpecAttributeDraft.getOptions().removeAll(removedValues);

			for (int i = 0; i < futureSpecAttributeDraft.getOptions().size(); i++) {
				String optionValue = futureSpecAttributeDraft.getOptions().get(i);
				// Removing first and re-adding after the previous future option moves an existing
				// option or adds a new one without duplicating it. remove drops the first
				// occurrence only.
				versionedSpecAttributeDraft.getOptions().remove(optionValue);
				if (i == 0) {
					versionedSpecAttributeDraft.getOptions().add(i, optionValue);
				} else {
					String prevOptionValue = futureSpecAttributeDraft.getOptions().get(i - 1);
					versionedSpecAttributeDraft.getOptions().add(versionedSpecAttributeDraft.getOptions().indexOf(prevOptionValue) + 1, optionValue);
				}
			}

		} else if (futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Text - Numeric")) {
			// Each bound is overwritten only when the future draft changed it relative to the old
			// attribute, so an approved change survives an untouched future bound. Both constraint
			// objects and their bounds must be non-null.
			if (!oldSpecAttribute.getConstraints().getMinValue().equals(futureSpecAttributeDraft.getConstraints().getMinValue())) {
				versionedSpecAttributeDraft.getConstraints().setMinValue(futureSpecAttributeDraft.getConstraints().getMinValue());
			}
			if (!oldSpecAttribute.getConstraints().getMaxValue().equals(futureSpecAttributeDraft.getConstraints().getMaxValue())) {
				versionedSpecAttributeDraft.getConstraints().setMaxValue(futureSpecAttributeDraft.getConstraints().getMaxValue());
			}
		} else if (futureSpecAttributeDraft.getDataType().equalsIgnoreCase("Boolean")) {
			// Boolean options are taken wholesale from the future draft, with no position-based
			// merge.
			versionedSpecAttributeDraft.setOptions(futureSpecAttributeDraft.getOptions());
		}

	}

	/**
	 * Sets a draft's status to the value reported by the approval workflow and returns whatever
	 * the repository returns; data errors become sc10107.
	 */
	@Override
	public SpendCategoryDraft updateSpendCategoryDraftByApprovalWorkflow(String spendCategoryId, int approvalStatus)
			throws SpendCategoryServiceException {
		try {
			return spendCategoryDraftRepository.updateSpendCategoryDraftStatus(spendCategoryId, approvalStatus);
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error in Updating Spend Category Draft from Approval Service");
			throw new SpendCategoryServiceException("error in update spendcategory", "sc10107", e);
		}
	}

	/**
	 * Checks a draft against approved drafts of the same reference that wait for future rollout,
	 * and throws a validation exception carrying every conflict found. A blank reference id, or no
	 * approved future drafts, skips the check. Data errors become sc10107, and the validation
	 * exception passes through the catch untouched.
	 */
	@Override
	public void validateUpdateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		LOG.info("Update Spend Category Versioning Conflicts ");
		List<ValidationError> errors = new ArrayList<>();
		try {
			if (StringUtils.hasText(spendCategoryDraft.getSpendCategoryReferenceId())) {
				List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords = spendCategoryDraftRepository
						.findAllDraftByReferenceIdAndStatus(spendCategoryDraft.getSpendCategoryReferenceId(), Status.APPROVED.getCode());
				if (null != futureRolloutSpendCategoryDraftRecords && !futureRolloutSpendCategoryDraftRecords.isEmpty()) {
					LOG.info("Spend Category Approved Records are available for future Roll out Dates");
					spendCategoryValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);
				}
				if (!errors.isEmpty()) {
					throw new SpendCategoryValidationException("Spendcategory Versioning - Conflict Occured...",errors);
				} 
			}
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error while Getting Conflicts in Updating SpendCategory",e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}		
	}




}
