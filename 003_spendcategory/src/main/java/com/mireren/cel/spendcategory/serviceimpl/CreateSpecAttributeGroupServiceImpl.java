/*
 * Adds a group attribute to a spend category draft and stores the result. One entry point copies
 * the active spend category into a new draft and the other reads an existing draft. Both call
 * generateGroupId, which gives the group a sequence id, moves the chosen member attributes behind
 * it with their groupId set, and renumbers display order. The active path then creates the draft
 * through CreateSpendCategoryService, while the draft path updates it through
 * UpdateSpendCategoryService. Data-access failures are rethrown as SpendCategoryServiceException
 * with code sc1099.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.dto.SpecAttributeGroupVO;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.CreateSpecAttributeGroupService;
import com.mireren.cel.spendcategory.service.CreateSpendCategoryService;
import com.mireren.cel.spendcategory.service.UpdateSpendCategoryService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateSpecAttributeGroupServiceImpl implements CreateSpecAttributeGroupService {

	@Autowired
	private CreateSpendCategoryService createSpendCategoryService;
	
	@Autowired
	private UpdateSpendCategoryService updateSpendCategoryService;

	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;
	
	@Autowired
	private SpendCategoryRepository spendCategoryRepository;
	
	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	private static final Logger LOG = LoggerFactory.getLogger(CreateSpecAttributeGroupServiceImpl.class);

	/**
	 * Starts from the active spend category. The copy becomes a new draft record that refers back
	 * to the active one, so the active record itself is not changed. Validation errors raised by
	 * createSpendCategoryDraft pass through unchanged.
	 */
	@Override
	public SpendCategoryDraft createSpecAttributeGroupFromActive(String spendCategoryId,
			SpecAttributeGroupVO specAttrs)
			throws SpendCategoryServiceException, SpendCategoryValidationException {

		LOG.info("creating a Group for spendCategory"+ spendCategoryId);
		SpendCategoryDraft spendCategory = null;
		Integer groupAttrId = null;
		int count = 1;
		SpecAttributeDraft groupAttribute;
		List<SpecAttributeDraft> grpDraft = new ArrayList<SpecAttributeDraft>();
		try {
			
			SpendCategoryDraft spendCategoryDraft =  getSpendCategoryDraftFromSpendCategory(spendCategoryId);
			groupAttribute = specAttrs.getAttributeAsGroup();

			// A group is built only when the request carries a group attribute with no id yet and
			// the active category was found. Otherwise the draft goes to createSpendCategoryDraft
			// with no group added.
			if (groupAttribute != null && groupAttribute.getAttributeId() == null && spendCategoryDraft!=null) {
				generateGroupId(spendCategoryId, specAttrs, groupAttribute,count,grpDraft,spendCategoryDraft);
				spendCategoryDraft.setModifiedBy("WLT");
				// The copied draft starts as an active DRAFT with no reason for change carried
				// over from the active record.
				spendCategoryDraft.setReasonForChange(null);
				spendCategoryDraft.setActive(true);
				spendCategoryDraft.setStatus(Status.DRAFT.getCode());
			}
			// Validates the draft, assigns it a freshly generated spend category id and saves it
			// (see CreateSpendCategoryServiceImpl).
			spendCategory = createSpendCategoryService.createSpendCategoryDraft(spendCategoryDraft);

		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error while creating group...", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc1099", e);
		}
		return spendCategory;
	}

	/**
	 * Returns null when no active spend category has this id. Otherwise the copy keeps the active
	 * id as its reference id and has its own id blanked, because a new id is assigned when the
	 * draft is created. Each attribute is copied into a new SpecAttributeDraft so the draft's list
	 * holds draft-typed objects rather than the active ones.
	 */
	private SpendCategoryDraft getSpendCategoryDraftFromSpendCategory(String spendCategoryId) throws SpendCategoryDataAccessException {
		SpendCategoryDraft spendCategoryDraft = new SpendCategoryDraft();
		SpendCategory spendCategory = spendCategoryRepository.findBySpendCategoryId(spendCategoryId,"SpendCategory");			
		if(spendCategory!=null) {		
		BeanUtils.copyProperties(spendCategory, spendCategoryDraft);
		spendCategoryDraft.setSpendCategoryReferenceId(spendCategoryId);
		spendCategoryDraft.setSpendCategoryId("");
		List<SpecAttributeDraft> specAttrDraft = new ArrayList<>();
        for (SpecAttribute scDraft : spendCategoryDraft.getSpecAttributes()) {
        	SpecAttributeDraft sc = new SpecAttributeDraft();
            BeanUtils.copyProperties(scDraft, sc);
            specAttrDraft.add(sc);
        }
        spendCategoryDraft.setSpecAttributes(specAttrDraft);
        
        return spendCategoryDraft;
		}
		return null;

	}

	
	/**
	 * Starts from an existing draft and updates it in place through UpdateSpendCategoryService.
	 * Unlike the active path, the draft's active flag and reason for change are left as stored.
	 */
	@Override
	public SpendCategoryDraft createSpecAttributeGroupFromDraft(String spendCategoryId,
			SpecAttributeGroupVO specAttrs)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		LOG.info("creating a Group for spendCategory from Draft"+ spendCategoryId);
		SpecAttributeDraft groupAttribute;
		SpendCategoryDraft spendCategory = null;
		Integer groupAttrId = null;
		int count = 1;
		List<SpecAttributeDraft> grpDraft = new ArrayList<SpecAttributeDraft>();
		try {
			SpendCategoryDraft spendCategoryDraft  =  spendCategoryDraftRepository.getSpendCategoryDraftById(spendCategoryId);
			groupAttribute = specAttrs.getAttributeAsGroup();
		
			// Same guard as the active path; when it fails, the draft is passed to the update
			// unchanged.
			if (groupAttribute != null && groupAttribute.getAttributeId() == null && spendCategoryDraft!=null) {
				generateGroupId(spendCategoryId, specAttrs, groupAttribute,count,grpDraft,spendCategoryDraft);
				spendCategoryDraft.setModifiedBy("WLT");
				spendCategoryDraft.setStatus(Status.DRAFT.getCode());
			}
			spendCategory = updateSpendCategoryService.updateSpendCategoryDraft(spendCategoryDraft);

		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error while creating group...", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc1099", e);
		}
		return spendCategory;
	}
	/**
	 * Order matters here. The id must be set before the members are collected, because each
	 * member's groupId is copied from it. Example: attributes with ids 1, 2, 3 and members [1, 3]
	 * first become 1, 2, 3, group. Removing the members into grpDraft leaves 2, group.
	 * Re-appending them gives 2, group, 1, 3, and these get display orders 1 to 4 when count is 1.
	 */
	@Override
	public void generateGroupId(String spendCategoryId, SpecAttributeGroupVO specAttrs,SpecAttributeDraft groupAttribute,int count,List<SpecAttributeDraft> grpDraft,SpendCategoryDraft spendCategoryDraft){
		LOG.info("Generating the groupId");
		// the same counter that numbers every other attribute (create, edit), so that the group's id is not
		// already taken by an attribute of this spend category
		groupAttribute.setAttributeId(sequenceGeneratorUtility.getNextSequence("SpecAttributeSequence", true));
		getGroupAttributeFromId(specAttrs, groupAttribute,grpDraft,spendCategoryDraft);
		spendCategoryDraft.getSpecAttributes().addAll(grpDraft);
		assignDisplayOrder(count,spendCategoryDraft);
	}

	/**
	 * Appends the group attribute, then for each listed member id removes the first attribute with
	 * that id and stamps it with the group's id. Ids that match nothing are skipped, as is a
	 * repeated id whose attribute was already moved. Matching calls equals on each attribute's id,
	 * so every attribute in the list needs a non-null id.
	 */
	private void getGroupAttributeFromId(SpecAttributeGroupVO specAttrs, SpecAttributeDraft groupAttribute,List<SpecAttributeDraft> grpDraft,SpendCategoryDraft spendCategoryDraft) {
		LOG.info("Getting the group attributes");
		SpecAttributeDraft attrInsideGroup=null;	
		spendCategoryDraft.getSpecAttributes().add(groupAttribute);

		for(Integer grpAttrId : specAttrs.getAttributesWithinGroup()) {
			attrInsideGroup = spendCategoryDraft.getSpecAttributes().stream().filter(e -> e.getAttributeId().equals(grpAttrId)).findAny().orElse(null);
			if(attrInsideGroup!=null) {
				// Removing the member here and having the caller re-add it is what moves members
				// to the end of the list, just after the group.
				spendCategoryDraft.getSpecAttributes().remove(attrInsideGroup);
				attrInsideGroup.setGroupId(groupAttribute.getAttributeId());
				grpDraft.add(attrInsideGroup);
			}
		}
	}
	/**
	 * Numbers the attributes in list order starting at count. Count is a copy, so the caller's
	 * value does not change.
	 */
	private void assignDisplayOrder(int count,SpendCategoryDraft spendCategoryDraft) {
		LOG.info("setting display order");
		for(SpecAttributeDraft specAttrSeq : spendCategoryDraft.getSpecAttributes()) {
			specAttrSeq.setDisplayOrder(count);
			count++;
		}
	}
}
