/*
 * Serves the read side of spend category management by looking up published spend categories and
 * their drafts through injected repositories and services. It also builds display lists and
 * fetches draft records due on a given effective date for callers and batch jobs. Data-access and
 * product type exceptions are caught and rethrown as SpendCategoryServiceException with a code
 * such as sc10103 or sc10111, so callers handle one exception type. The list path runs
 * getAllSpendCategoryDetails, which fills one shared list first with active categories and then
 * with new drafts, and then sorts it. Status text for each entry is built from the status name and
 * activity flag of its drafts, plus their formatted effective dates.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.ViewSpendCategoryService;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.validator.Validator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * This Service represents the core of the application services about spend category
 * 
 */
@Service
public class ViewSpendCategoryServiceImpl implements ViewSpendCategoryService {

	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;

	@Autowired
	private SpendCategoryRepository spendCategoryRepository;

	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;

	@Autowired
	private ProductTypeService productTypeService;

	@Autowired
	private ProductTypeDraftRepository productTypeDraftRepository;

	@Autowired
	@Qualifier("defaultSpendCategoryValidator")
	private Validator<SpendCategoryDraft> spendCategoryValidator;

	private static final Logger LOG = LoggerFactory.getLogger(ViewSpendCategoryServiceImpl.class);


	/**
	 * Looks for a published record first and falls back to the draft store only when that returns
	 * null, so a published record wins when both exist. If neither is found, the DTO id stays null
	 * and sc10134 is thrown.
	 */
	@Override
	public SpendCategoryDto getSpendCategoryDetailsById(String spendCategoryId) throws SpendCategoryServiceException {

		LOG.info("getSpendCategoryDetailsById - spendCategoryId : {}", spendCategoryId);

		SpendCategoryDto spendCategoryDto = new SpendCategoryDto();
		SpendCategory spendCategory = this.getSpendCategoryById(spendCategoryId);

		if (spendCategory != null) {
			// BeanUtils copies properties whose names and types match, and the readable status
			// text is then derived from the numeric status through Status.getName.
			BeanUtils.copyProperties(spendCategory, spendCategoryDto);
			spendCategoryDto.setStatusDescription(Status.getName(spendCategory.getStatus()));
		} else {
			SpendCategoryDraft spendCategoryDraft = this.getSpendCategoryDraftById(spendCategoryId);
			if (spendCategoryDraft != null) {
				BeanUtils.copyProperties(spendCategoryDraft, spendCategoryDto);
				spendCategoryDto.setStatusDescription(Status.getName(spendCategoryDraft.getStatus()));
			}
		}
		// Checking the DTO id instead of the looked-up objects covers both not-found cases with
		// one test, and it also rejects a found record whose own id is null.
		if (spendCategoryDto.getSpendCategoryId() == null) {
			throw new SpendCategoryServiceException("Invalid Spendcategory Id", "sc10134");
		}
		return spendCategoryDto;

	}


	/**
	 * A null result from the repository is passed through unchanged; getSpendCategoryDetailsById
	 * treats that null as "not found" rather than as an error.
	 */
	@Override
	public SpendCategoryDraft getSpendCategoryDraftById(String spendCategoryId) throws SpendCategoryServiceException {
		LOG.info("getSpendCategoryDraftById spendCategoryId : {}", spendCategoryId);
		try {
			return spendCategoryDraftRepository.getSpendCategoryDraftById(spendCategoryId);
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in getting spendcategory draft by id", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10108", e);
		}
	}

	/**
	 * Same wrapping pattern as the draft lookup, but failures carry code sc10107 so the two
	 * lookups can be told apart.
	 */
	@Override
	public SpendCategory getSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException {
		LOG.info("getSpendCategoryById spendCategoryId : {}", spendCategoryId);
		try {
			return spendCategoryRepository.getSpendCategoryById(spendCategoryId);
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in getting spendcategory by id", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10107", e);
		}
	}

	/**
	 * The caller chooses which collection the name is read from; a failure reuses code sc10108,
	 * the same code the draft lookup uses.
	 */
	@Override
	public String getSpendCategoryName(String spendCategoryId, String collectionName) throws SpendCategoryServiceException {
		String spendCategoryName = null;
		try {
			spendCategoryName = spendCategoryRepository.getSpendCategoryName(spendCategoryId, collectionName);
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in getting spendcategory name", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10108", e);
		}
		return spendCategoryName;
	}

	/**
	 * Merges future rollout dates from the spend category drafts with those the product type
	 * service reports for the same id. When product types report no dates, the spend category
	 * result is returned as is: it may be null, its flag is not set and its list is not sorted.
	 * Otherwise the product type dates are appended or become the list, the flag is set to TRUE
	 * and the list is sorted. For example, drafts [d3, d1] and product types [d2] give [d1, d2,
	 * d3] with the flag TRUE.
	 */
	@Override
	public SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId) throws SpendCategoryServiceException {
		try {
			SpendCategoryAggregationDto spendCategoryAggregationDto = spendCategoryDraftRepository
					.getFutureRoleOutDates(spendCategoryId,"SpendCategoryDraft");
			ProductTypeAggregationDto productTypeAggregationDto = productTypeService
					.getRoleOutDatesForSpendCategoryId(spendCategoryId);

			if (productTypeAggregationDto == null || productTypeAggregationDto.getRoleOutDates().isEmpty()) {
				return spendCategoryAggregationDto;
			} else if (spendCategoryAggregationDto != null) {
				spendCategoryAggregationDto.getRoleOutDates().addAll(productTypeAggregationDto.getRoleOutDates());
			} else {
				// No spend category dates exist here, so the product type list itself becomes the
				// DTO's list, and the sort below reorders that list in place.
				spendCategoryAggregationDto = new SpendCategoryAggregationDto();
				spendCategoryAggregationDto.setRoleOutDates(productTypeAggregationDto.getRoleOutDates());
			}
			// Add flag
			spendCategoryAggregationDto.setProductTypeRoleOutDatePresent(Boolean.TRUE);

			// Sorting uses the natural ordering of the date elements and only runs on this path,
			// where product type dates were found.
			Collections.sort(spendCategoryAggregationDto.getRoleOutDates());

			return spendCategoryAggregationDto;

		} catch (ProductTypeServiceException e) {
			LOG.error("Exception While fetching product type role out dates :: ", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10100" ,e);
		} catch(SpendCategoryDataAccessException e) {
			LOG.error("ViewSpendCategoryServiceImpl ::getFutureRoleOutDates :: Exception:", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10100" ,e);
		}
	}

	/**
	 * Catches every exception from the detail builder, including service exceptions already coded
	 * by the helpers, and rethrows it under one code, sc10103. Only the message is logged here;
	 * the cause is kept in the new exception.
	 */
	@Override
	public List<SpendCategoryDto> getAllSpendCategory() throws SpendCategoryValidationException, SpendCategoryServiceException {

		List<SpendCategoryDto> spendCategoryDtoList = null;
		try {
			spendCategoryDtoList = this.getAllSpendCategoryDetails();
		} catch (Exception e) {
			LOG.error("Error in getSpendCategoryList {}", e.getMessage());
			throw new SpendCategoryServiceException("Error occured while getting Spendcategory", "sc10103", e);
		}
		return spendCategoryDtoList;
	}

	/**
	 * Appends to the caller's list instead of returning one, so the call order in
	 * getAllSpendCategoryDetails decides where active entries sit before the final sort. For each
	 * published record, the sorted active drafts decide the entry. With no drafts, the record is
	 * copied as is. With one draft, the text comes from that draft. With two or more, the first
	 * two drafts build the text.
	 */
	private void getAllActiveSpendCategories(List<SpendCategoryDto> spendCategoryDtoList) throws SpendCategoryServiceException {

		try {
			List<String> activeIds = null;
			try {
				// This rethrow is a SpendCategoryServiceException, so the outer catch, which only
				// handles SpendCategoryDataAccessException, lets it pass straight to the caller.
				activeIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Active");
			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Exception occured :: "+re);
				throw new SpendCategoryServiceException(re.getMessage(), "sc10103", re);
			}
			// A null or empty id list adds nothing and leaves the caller's list untouched.
			if (activeIds != null && !activeIds.isEmpty()) {

				List<SpendCategory> spendCategoryActiveList = spendCategoryRepository.findAll(activeIds);

				for (SpendCategory spendCategory : spendCategoryActiveList) {
					SpendCategoryDto spendCategoryDetail = new SpendCategoryDto();
					List<SpendCategoryDraft> spendCategoryEditedDraftList =
							this.findSortedActiveDraftRecords(spendCategory.getSpendCategoryId(),"SpendCategoryDraft");
					if (!spendCategoryEditedDraftList.isEmpty()) {
						// The first draft in the repository's sorted order supplies createdBy and
						// leads the status text.
						SpendCategoryDraft spendCategoryDraft = spendCategoryEditedDraftList.get(0);
						spendCategoryDetail.setSpendCategoryId(spendCategory.getSpendCategoryId());
						spendCategoryDetail.setSpendCategoryName(spendCategory.getSpendCategoryName());
						spendCategoryDetail.setSpendCategoryDescription(spendCategory.getSpendCategoryDescription());
						spendCategoryDetail.setCreatedBy(spendCategoryDraft.getCreatedBy());
						// The reference id points back to the published record, so the entry links
						// to it even though its status text comes from drafts.
						spendCategoryDetail.setSpendCategoryReferenceId(spendCategory.getSpendCategoryId());

						// In both branches the numeric status comes from the published record,
						// while the description and active flag come from the drafts.
						if (spendCategoryEditedDraftList.size() == 1) {
							spendCategoryDetail.setStatus(spendCategory.getStatus());
							this.setSpendCategoryStatus(spendCategoryDraft, spendCategoryDetail);
							spendCategoryDetail.setActive(spendCategoryDraft.isActive());
						} else {
							spendCategoryDetail.setStatus(spendCategory.getStatus());
							this.setSpendCategoryMultipleStatus(spendCategoryDraft, spendCategoryEditedDraftList.get(1),
									spendCategoryDetail);
							// Any inactive draft marks the whole entry inactive; if all drafts are
							// active, the active flag keeps the DTO's default value.
							for (SpendCategoryDraft spendCategoryDraftRecord : spendCategoryEditedDraftList) {
								if (!spendCategoryDraftRecord.isActive()) {
									spendCategoryDetail.setActive(false);
								}
							}
						}
						// Type has to be set by hand here because this branch copies fields one by
						// one; the no-draft branch gets it from copyProperties.
						spendCategoryDetail.setType(spendCategory.getType());
					} else {
						BeanUtils.copyProperties(spendCategory, spendCategoryDetail);
						spendCategoryDetail.setStatusDescription(Status.getName(spendCategory.getStatus()));
						// A published record without pending drafts is always reported as active.
						spendCategoryDetail.setActive(true);
					}
					spendCategoryDtoList.add(spendCategoryDetail);
				}
			} // End if condition
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in get all active spend categories", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10103", e);
		}

	}

	/**
	 * Adds one DTO per draft whose id the region repository lists under status "Draft". A null
	 * draft list from the repository is skipped instead of failing.
	 */
	private void findAllNewDrafts(List<SpendCategoryDto> spendCategoryDtoList) throws SpendCategoryServiceException {
		try {
			List<String> draftIds = null;
			try {
				draftIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Draft");
			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Exception occured :: "+re);
				throw new SpendCategoryServiceException(re.getMessage(), "sc10103", re);

			}
			if (draftIds != null && !draftIds.isEmpty()) {

				List<SpendCategoryDraft> spendCategoryNewDraftList = spendCategoryDraftRepository.findAllNewDrafts(draftIds);

				if (spendCategoryNewDraftList != null) {
					for (SpendCategoryDraft newdraftObj : spendCategoryNewDraftList) {
						SpendCategoryDto spendCategory = new SpendCategoryDto();
						BeanUtils.copyProperties(newdraftObj, spendCategory);
						// Runs after copyProperties, so setStatus only overrides the status fields
						// and keeps the rest of the copied values.
						this.setStatus(newdraftObj, spendCategory);
						spendCategoryDtoList.add(spendCategory);
					}
				}
			} // End if
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in findAllNewDrafts", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10103", e);
		}

	}

	/**
	 * Thin wrapper that turns data-access failures into code sc10103, so the loop in
	 * getAllActiveSpendCategories handles one exception type.
	 */
	private List<SpendCategoryDraft> findSortedActiveDraftRecords(String refID, String collectionName) throws SpendCategoryServiceException {
		try {
			return spendCategoryDraftRepository.findSortedActiveDraftRecords(refID, collectionName);
		} catch (SpendCategoryDataAccessException e) {
			LOG.error("error in fetching SortedActiveDraftRecords", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10103", e);
		}
	}

	// Fetch active and new spend category records, sort and return the data
	private List<SpendCategoryDto> getAllSpendCategoryDetails() throws SpendCategoryServiceException {
		// Create a spend category list that holds spend category details
		List<SpendCategoryDto> spendCategoryDtoList = new ArrayList<>();

		// Fetch all active spend category records
		this.getAllActiveSpendCategories(spendCategoryDtoList);

		// Fetch all new Spend category records
		this.findAllNewDrafts(spendCategoryDtoList);
		// Active entries were added before new drafts, and this sort reorders them all by
		// SpendCategoryDto's natural ordering, so the final order does not depend on the fetch
		// order.
		Collections.sort(spendCategoryDtoList);
		return spendCategoryDtoList;
	}

	/**
	 * Approved drafts get "Approved - Rollout on" with their formatted effective date, and their
	 * status field keeps the value copied by BeanUtils. Drafts whose status equals the DRAFT code
	 * also get their own id as the draft id, so callers can open that draft. Any other status just
	 * copies the code and its name.
	 */
	private void setStatus(SpendCategoryDraft newdraftObj, SpendCategoryDto spendCategory) {
		String status = Status.getName(newdraftObj.getStatus());
		if (status.equals("Approved")) {
			spendCategory.setStatusDescription("Approved - Rollout on "
					+ DateUtil.getEffectiveDateFormat(newdraftObj.getEffectiveDate()));
		} else if (newdraftObj.getStatus()==(Status.DRAFT.getCode())) {
			spendCategory.setSpendCategoryDraftId(newdraftObj.getSpendCategoryId());
			spendCategory.setStatus(newdraftObj.getStatus());
			spendCategory.setStatusDescription(status);
		} else {
			spendCategory.setStatus(newdraftObj.getStatus());
			spendCategory.setStatusDescription(status);
		}
	}

	/**
	 * Wraps the single draft's state in "Active(...)" because the published record is active. An
	 * approved inactive draft gives "Active(Inactive on D)", an approved active draft gives
	 * "Active(Approved - Rollout on D)", and any other status gives "Active(<status name>)".
	 */
	private void setSpendCategoryStatus(SpendCategoryDraft spendCategoryDraft, SpendCategoryDto spendCategoryDetail) {
		String status = Status.getName(spendCategoryDraft.getStatus());
		if (status.equals("Approved") && !spendCategoryDraft.isActive()) {
			spendCategoryDetail.setStatusDescription("Active(Inactive on "
					+ DateUtil.getEffectiveDateFormat(spendCategoryDraft.getEffectiveDate()) + ")");
		} else if (status.equals("Approved") && spendCategoryDraft.isActive()) {
			spendCategoryDetail.setStatusDescription("Active(Approved - Rollout on "
					+ DateUtil.getEffectiveDateFormat(spendCategoryDraft.getEffectiveDate()) + ")");
		} else {
			spendCategoryDetail.setStatusDescription("Active(" + status + ")");
		}

		// The draft id is set only for drafts still in DRAFT status, whatever text was chosen
		// above.
		if (spendCategoryDraft.getStatus()==(Status.DRAFT.getCode())) {
			spendCategoryDetail.setSpendCategoryDraftId(spendCategoryDraft.getSpendCategoryId());
		}
	}

	/**
	 * Builds "Active(first,second)" from the first two drafts. When both are approved, the four
	 * checks below cover every combination of the two active flags, so exactly one of them sets
	 * the message. Otherwise the first part is the first draft's status name and the second part
	 * depends only on the second draft's active flag. For example, first status name P with an
	 * active second draft at D2 gives "Active(P,Approved - Rollout on D2)".
	 */
	private void setSpendCategoryMultipleStatus(SpendCategoryDraft spendCategoryFirstDraftRecord,
			SpendCategoryDraft spendCategorySecondDraftRecord, SpendCategoryDto spendCategoryDetail) {
		String scFirstRcdStatus = Status.getName(spendCategoryFirstDraftRecord.getStatus());
		String scSecondRcdStatus = Status.getName(spendCategorySecondDraftRecord.getStatus());
		// The empty starting value is always replaced, because both branches below assign the
		// message on every path.
		String statusMessage = "";

		if (scFirstRcdStatus.equals("Approved") && scSecondRcdStatus.equals("Approved")) {

			boolean bothInactiveRecords = checkIfBothInactive(spendCategoryFirstDraftRecord, spendCategorySecondDraftRecord);
			boolean firstRecordActiveSecondRecordInactive =
					checkIfFirstRecordActiveSecondRecordInactive(spendCategoryFirstDraftRecord, spendCategorySecondDraftRecord);
			boolean firstRecordInactiveSecondRecordActive =
					checkIfFirstRecordInactiveSecondRecordActive(spendCategoryFirstDraftRecord, spendCategorySecondDraftRecord);
			boolean bothRecordsActive = checkIfBothRecordsActive(spendCategoryFirstDraftRecord, spendCategorySecondDraftRecord);


			if (bothInactiveRecords) {
				statusMessage = new StringBuilder("Active(").append("Inactive on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategoryFirstDraftRecord.getEffectiveDate())).append(",")
						.append("Inactive on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			}
			if (firstRecordActiveSecondRecordInactive) {
				statusMessage = new StringBuilder("Active(").append("Approved - Rollout on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategoryFirstDraftRecord.getEffectiveDate())).append(",")
						.append("Inactive on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			}
			if (firstRecordInactiveSecondRecordActive) {
				statusMessage = new StringBuilder("Active(").append("Inactive on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategoryFirstDraftRecord.getEffectiveDate())).append(",")
						.append("Approved - Rollout on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			}
			if (bothRecordsActive) {
				statusMessage = new StringBuilder("Active(").append("Approved - Rollout on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategoryFirstDraftRecord.getEffectiveDate())).append(",")
						.append("Approved - Rollout on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			}
		} else {
			// In this branch the second draft is described only by its active flag and date, even
			// if its own status is not approved.
			if (!spendCategorySecondDraftRecord.isActive()) {
				statusMessage = new StringBuilder("Active(").append(scFirstRcdStatus).append(",").append("Inactive on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			} else {
				statusMessage = new StringBuilder("Active(").append(scFirstRcdStatus).append(",")
						.append("Approved - Rollout on ")
						.append(DateUtil.getEffectiveDateFormat(spendCategorySecondDraftRecord.getEffectiveDate())).append(")")
						.toString();
			}
		}

		// When both drafts are in DRAFT status, the first one's id is used, because the else-if is
		// skipped.
		if (spendCategoryFirstDraftRecord.getStatus()==(Status.DRAFT.getCode())) {
			spendCategoryDetail.setSpendCategoryDraftId(spendCategoryFirstDraftRecord.getSpendCategoryId());

		} else if (spendCategorySecondDraftRecord.getStatus()==(Status.DRAFT.getCode())) {

			spendCategoryDetail.setSpendCategoryDraftId(spendCategorySecondDraftRecord.getSpendCategoryId());

		}

		spendCategoryDetail.setStatusDescription(statusMessage);

	}



	/**
	 * Together with the three checks below, this covers each of the four combinations of the two
	 * drafts' active flags, and exactly one of them is true for any pair.
	 */
	private boolean checkIfBothRecordsActive(SpendCategoryDraft spendCategoryFirstDraftRecord,
			SpendCategoryDraft spendCategoryDraftSecondDraftRecord) {
		if (spendCategoryFirstDraftRecord.isActive() && spendCategoryDraftSecondDraftRecord.isActive()) {
			return true;
		} else {
			return false;
		}
	}

	private boolean checkIfFirstRecordActiveSecondRecordInactive(SpendCategoryDraft spendCategoryFirstDraftRecord,
			SpendCategoryDraft spendCategoryDraftSecondDraftRecord) {
		if (spendCategoryFirstDraftRecord.isActive() && !spendCategoryDraftSecondDraftRecord.isActive()) {
			return true;
		} else {
			return false;
		}
	}


	private boolean checkIfBothInactive(SpendCategoryDraft spendCategoryFirstDraftRecord,
			SpendCategoryDraft spendCategoryDraftSecondDraftRecord) {
		if (!spendCategoryFirstDraftRecord.isActive() && !spendCategoryDraftSecondDraftRecord.isActive()) {
			return true;
		} else {
			return false;
		}

	}

	private boolean checkIfFirstRecordInactiveSecondRecordActive(SpendCategoryDraft spendCategoryFirstDraftRecord,
			SpendCategoryDraft spendCategoryDraftSecondDraftRecord) {
		if (!spendCategoryFirstDraftRecord.isActive() && spendCategoryDraftSecondDraftRecord.isActive()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Parses the date as yyyy-MM-dd and queries drafts from the parsed day up to one day later,
	 * limited to ids the region repository lists under status "Draft". With a null or empty id
	 * list it returns an empty list without querying drafts. A date that does not parse raises
	 * ParseException, which is rethrown as sc10111.
	 */
	@Override
	public List<SpendCategoryDraft> getApprovedSpendCategory(String effectiveDate, boolean active)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		try {
			Date fromDate = DateUtil.formatDate(effectiveDate, "yyyy-MM-dd");
			// The lookup asks for status "Draft", and these ids are what the approved-record query
			// is limited to.
			List<String> approvedIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Draft");
			if (approvedIds == null || approvedIds.isEmpty()) {
				return Collections.emptyList();
			}
			return spendCategoryDraftRepository.fetchApprovedSpendCategory(fromDate, DateUtils.addDays(fromDate, 1), active,
					approvedIds);
		} catch (ParseException | SpendCategoryDataAccessException | RegionDataAccessException e) {
			LOG.error("error in fetching approved spend category records", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10111", e);
		}
	}

	/**
	 * Unlike getApprovedSpendCategory, only a null id list returns early; an empty list is still
	 * passed to the repository. An event equal to "active", ignoring case, selects the activation
	 * query, and any other value selects the inactivation-or-update query. Both queries get the
	 * same one-day window and the isActive flag.
	 */
	@Override
	public List<SpendCategoryDraft> getApprovedSpendCategoryForJob(String effectiveDate, boolean isActive, String event)
			throws SpendCategoryServiceException {
		try {
			Date fromDate = DateUtil.formatDate(effectiveDate, "yyyy-MM-dd");
			List<String> approvedIds = regionRepository.getAllIdsByModuleAndStatus("SpendCategory", "Draft");
			if (approvedIds == null) {
				return Collections.emptyList();
			}
			List<SpendCategoryDraft> spendCategoryList;
			if (event.equalsIgnoreCase("active")) {
				spendCategoryList = spendCategoryDraftRepository.fetchApprovedSCForActivation(fromDate,
						DateUtils.addDays(fromDate, 1), approvedIds, isActive);
			} else {
				spendCategoryList = spendCategoryDraftRepository.fetchApprovedSCForInActivationOrUpdation(fromDate,
						DateUtils.addDays(fromDate, 1), approvedIds, isActive);
			}
			return spendCategoryList;
		} catch (ParseException | SpendCategoryDataAccessException | RegionDataAccessException e) {
			LOG.error("error in fetching approved records for batch job", e);
			throw new SpendCategoryServiceException(e.getMessage(), "sc10111", e);
		}
	}

	/**
	 * Returns null, not an empty list, when the id list is null or empty, so callers must check
	 * for null. Data-access failures are rethrown as sc10103 without being logged here.
	 */
	@Override
	public List<SpendCategory> getSpendCategories(List<String> spendCategoryIds)
			throws SpendCategoryServiceException {
		LOG.info("Begin getSpendCategories : {}", spendCategoryIds);
		List<SpendCategory> spendCategories = null;
		try {
			if (!CollectionUtils.isEmpty(spendCategoryIds)) {
				spendCategories = spendCategoryRepository.findAll(spendCategoryIds);
			}
		}catch(SpendCategoryDataAccessException e) {
			throw new SpendCategoryServiceException(e.getMessage(), "sc10103" ,e);
		}
		return spendCategories;
	}

}
