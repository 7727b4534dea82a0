/*
 * Creates spend category records in two stages. createSpendCategoryDraft validates and stores a
 * draft and registers its id in the region's draft index. When that draft is awaiting approval
 * with an effective date, it is also sent to the approval workflow. createSpendCategory turns a
 * draft into an active record, registers it in the region's active index, and removes the draft
 * and its index entry. getApprovalSpendCategory maps a draft to its approval request, and
 * validateCreateSpendCategoryVersioningConflict checks a draft against approved drafts with the
 * same reference. The region is read from ESourceContext on each call, and failures are rethrown
 * as SpendCategoryServiceException with code sc10107.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.CreateSpendCategoryService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CreateSpendCategoryServiceImpl implements CreateSpendCategoryService {

	@Autowired
	@Qualifier("defaultSpendCategoryValidator")
	Validator<SpendCategoryDraft> defaultSpendCategoryValidator;

	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	@Autowired
	@Qualifier("defaultSpendCategoryValidator")
	private Validator<SpendCategoryDraft> spendCategoryValidator;

	@Autowired
	private SpendCategoryRepository spendCategoryRepository;

	@Autowired
	private SpendCategoryService spendCategoryService;

	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;

	@Autowired
	private ApprovalWorkflowService approvalWorkflowService;

	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;

	private static final Logger LOG = LoggerFactory.getLogger(CreateSpendCategoryServiceImpl.class);

	/**
	 * Validation runs first in Create mode and collects every error before throwing one
	 * SpendCategoryValidationException, so nothing is saved for an invalid draft. Any id already
	 * on the draft is replaced by one newly generated for the region.
	 */
	@Override
	public SpendCategoryDraft createSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		LOG.info("createSpendCategory spendCategoryDraft : {}", spendCategoryDraft);
		try {
			List<ValidationError> errors = new ArrayList<>();
			String region = ESourceContext.getAttribute("region");
			spendCategoryValidator.validate(spendCategoryDraft, "Create", errors);
			if (!errors.isEmpty()) {
				throw new SpendCategoryValidationException("Spendcategory validation failed...", errors);
			}
			spendCategoryDraft.setSpendCategoryId(spendCategoryService.generateSpendCategoryID(region));
			spendCategoryDraft.setCreatedDate(new Date());
			// Also stores the effective date as epoch milliseconds; without an effective date,
			// this field is left as it was.
			if(null!=spendCategoryDraft.getEffectiveDate()) {
				spendCategoryDraft.setEffectiveDateInMilliSeconds(spendCategoryDraft.getEffectiveDate().getTime());	
			}
			// Only attributes without an id get one, taken from the shared SpecAttributeSequence
			// counter. Their model is the id plus the data type: id 42 with data type TEXT gives
			// 42_TEXT. Attributes that arrive with ids keep both their id and their model.
			for (SpecAttributeDraft specAttributeDraft : spendCategoryDraft.getSpecAttributes()) {
				if (null == specAttributeDraft.getAttributeId()) {
					specAttributeDraft.setAttributeId(sequenceGeneratorUtility.getNextSequence("SpecAttributeSequence", true));
					specAttributeDraft.setModel(specAttributeDraft.getAttributeId() + "_"+ specAttributeDraft.getDataType());
				}
			}
			// This value replaces the created date set above, before the draft is saved.
			spendCategoryDraft.setCreatedDate(DateUtil.setCreatedDate());
			spendCategoryDraftRepository.save(spendCategoryDraft, "SpendCategoryDraft");
			try {
				// The index key joins the region, SpendCategory and Draft with dots, so region NA
				// gives NA.SpendCategory.Draft. It runs after the draft save, using the id
				// assigned above.
				regionRepository.save(new StringBuilder().append(region).append(".").append("SpendCategory").append(".").append("Draft").toString(),spendCategoryDraft.getSpendCategoryId());
			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Error while creating spendcategory in region :: ", re);
				throw new SpendCategoryServiceException(re.getMessage(), "sc10107", re);
			}
			
			// Only a draft awaiting approval with an effective date goes to the workflow. Its
			// reason for change is stored as an approval comment under the newly assigned id.
			if ((spendCategoryDraft.getStatus() == Status.AWAITING_APPROVAL.getCode()) &&  spendCategoryDraft.getEffectiveDate()!=null) {
				SpendCategoryApprovalDto spendCategoryApprovalDto = getApprovalSpendCategory(spendCategoryDraft);
				approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);
				approvalWorkflowService.createApprovalComments(spendCategoryDraft.getSpendCategoryId(),spendCategoryDraft.getReasonForChange());

			}
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error while creating spendcategory...", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		} catch (ParseException e) {
			LOG.error("Error while parsing....");
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}catch (ApprovalWorkflowServiceException e) {
			LOG.error("Error in Approval Comments creation....");
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}
		return spendCategoryDraft;
	}

	/**
	 * Fills the workflow request from the draft, using the current time when there is no effective
	 * date. The scenario is chosen in this order: a reference id with an active draft is an edit
	 * (editSC); a reference id with an inactive draft is an inactivation (inactivateSC); no
	 * reference but an effective date is a new creation (createSC); anything else is a description
	 * edit (editSCDesc). For example, a draft copied from an active category and left active maps
	 * to Edit and editSC.
	 */
	@Override
	public SpendCategoryApprovalDto getApprovalSpendCategory(SpendCategoryDraft spendCategoryDraft) {
		SpendCategoryApprovalDto spendCategoryApprovalDto = new SpendCategoryApprovalDto();
		spendCategoryApprovalDto.setModule("Spend Category");
		spendCategoryApprovalDto.setDescription(spendCategoryDraft.getSpendCategoryDescription());
		if(null != spendCategoryDraft.getEffectiveDate()) {
			spendCategoryApprovalDto.setEffectiveDate(spendCategoryDraft.getEffectiveDate());
		} else {
			spendCategoryApprovalDto.setEffectiveDate(new Date());
		}
		spendCategoryApprovalDto.setId(spendCategoryDraft.getSpendCategoryId());
		spendCategoryApprovalDto.setName(spendCategoryDraft.getSpendCategoryName());
		spendCategoryApprovalDto.setDetails("Spend Category " + spendCategoryDraft.getSpendCategoryName());
		spendCategoryApprovalDto.setStatusDescription("Pending");
		spendCategoryApprovalDto.setRegion(ESourceContext.getAttribute("region"));
		spendCategoryApprovalDto.setRequestedDate(new Date());

		// hasText treats a null, empty or whitespace-only reference id alike, as no reference.
		if (StringUtils.hasText(spendCategoryDraft.getSpendCategoryReferenceId())
				&& spendCategoryDraft.isActive()) {

			spendCategoryApprovalDto.setAction("Edit");
			spendCategoryApprovalDto.setApprovalScenario("editSC");
		} else if (StringUtils.hasText(spendCategoryDraft.getSpendCategoryReferenceId())
				&& !spendCategoryDraft.isActive()) {

			spendCategoryApprovalDto.setAction("Edit - Inactivation");
			spendCategoryApprovalDto.setApprovalScenario("inactivateSC");
		}

		else if (null != spendCategoryDraft.getEffectiveDate()) {
			spendCategoryApprovalDto.setAction("New Creation");
			spendCategoryApprovalDto.setApprovalScenario("createSC");
		} else
		{
			spendCategoryApprovalDto.setAction("Edit");
			spendCategoryApprovalDto.setApprovalScenario("editSCDesc");
		}
		return spendCategoryApprovalDto;
	}
	
	private List<SpecAttributeDraft> generateSpecAttributeId(String spendCategoryId,
			List<SpecAttributeDraft> specAttributes) {
		for (SpecAttributeDraft specAttribute : specAttributes) {
			if (null == specAttribute.getAttributeId() || specAttribute.getAttributeId().toString().isEmpty()) {
				String attCollectionName = spendCategoryId.concat("_"+"Attributes");
				Integer id = sequenceGeneratorUtility.getNextSequence(attCollectionName, true);
				specAttribute.setAttributeId(id);
			}
		}
		return specAttributes;

	}

	/**
	 * Copies the draft's properties and every attribute into the active entity types, marking each
	 * attribute active. The active record gets its own newly generated id rather than the draft's,
	 * along with status ACTIVE, version 1.0, and an effective start date taken from the draft's
	 * effective date.
	 */
	@Override
	public SpendCategory createSpendCategory(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException , SpendCategoryValidationException {
		SpendCategory spendCategory = new SpendCategory();
		SpendCategory activeSpendCategory = null;
		String region = ESourceContext.getAttribute("region");
		List<SpecAttribute> specAttributes = new ArrayList<>();
		BeanUtils.copyProperties(spendCategoryDraft, spendCategory);
		for (SpecAttributeDraft specAttributeDraft : spendCategoryDraft.getSpecAttributes()) {
			SpecAttribute specAttribute = new SpecAttribute();
			BeanUtils.copyProperties(specAttributeDraft, specAttribute);
			specAttribute.setActive(true);
			specAttributes.add(specAttribute);
		}
		try {
			spendCategory.setSpecAttributes(specAttributes);
			spendCategory.setSpendCategoryId(spendCategoryService.generateSpendCategoryID(region));
			spendCategory.setStatus(Status.ACTIVE.getCode());
			spendCategory.setVersion(1.0);
			spendCategory.setEffectiveStartDate(spendCategoryDraft.getEffectiveDate());
			spendCategory.setCreatedDate(new Date());
			activeSpendCategory = spendCategoryRepository.save(spendCategory, "SpendCategory");
			// Indexing under region.SpendCategory.Active, purging the draft and unindexing it
			// happen only after the active record is saved, so a failed save leaves the draft in
			// place. Purge and index removal use the draft's id, not the new active id.
			if (null != activeSpendCategory) {
				regionRepository.save(new StringBuilder().append(region)
						.append(".").append("SpendCategory")
						.append(".").append("Active").toString(),
						activeSpendCategory.getSpendCategoryId());
				spendCategoryDraftRepository.purgeApprovedSpendCategoryDraftById(spendCategoryDraft.getSpendCategoryId());
				regionRepository.delete("SpendCategory","Draft", spendCategoryDraft.getSpendCategoryId());
			}
		} 
		catch (SpendCategoryDataAccessException | RegionDataAccessException e) {
			LOG.error("Error while creating Active SpendCategory", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		} 
		return activeSpendCategory;

	}
	

	/**
	 * Runs only for drafts with a reference id; a new category without one returns with no checks.
	 * Approved drafts for the same reference are handed to the validator, which records conflicts
	 * into the error list, and any error ends in a SpendCategoryValidationException.
	 */
	@Override
	public void validateCreateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException , SpendCategoryValidationException {
		LOG.info("Create Spend Category Versioning Conflicts ");
		List<ValidationError> errors = new ArrayList<>();
		List<SpendCategoryDraft> futureRolloutSpendCategoryDraftRecords;
		try {
		if(StringUtils.hasText(spendCategoryDraft.getSpendCategoryReferenceId())) {
			futureRolloutSpendCategoryDraftRecords = spendCategoryDraftRepository.findAllDraftByReferenceIdAndStatus(spendCategoryDraft.getSpendCategoryReferenceId(),Status.APPROVED.getCode());
			// A null or empty result skips the validator, so no conflict can be reported.
			if((null!=futureRolloutSpendCategoryDraftRecords) && (!futureRolloutSpendCategoryDraftRecords.isEmpty())) {
				LOG.info("Spend Category Approved Records are available for future Roll out Dates");
				spendCategoryValidator.validateConflict(spendCategoryDraft, errors, futureRolloutSpendCategoryDraftRecords);		
			}
			if (!errors.isEmpty()) {
				throw new SpendCategoryValidationException("Spendcategory Versioning - Conflict Occured...", errors);
			}
		}
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("Error while Getting Conflicts while creating SpendCategory", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		} 
	}

}
