/*
 * Serves read-only views of product types: a single lookup that prefers the live record and falls
 * back to its draft, a merged list of live product types with their pending drafts, and
 * date-windowed draft queries for scheduled jobs. The list path runs getAllProductType, then
 * constructProductDetails, which starts from convertToProductDetails and then either adds
 * brand-new draft rows or decorates a matching live row through setActiveProductTypeStatus,
 * appendDraftStatus and setProductTypeStatus. Data-access exceptions from the repositories are
 * rewrapped as ProductTypeServiceException with code "sc10100". Apart from the injected
 * collaborators, no state is kept between calls.
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;
import com.mireren.cel.spendcategory.producttype.service.ViewProductTypeService;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryRepository;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.service.SpendCategoryValidator;
import com.mireren.cel.spendcategory.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ViewProductTypeServiceImpl implements ViewProductTypeService {

	@Autowired
	ProductTypeRepository productTypeRepository;

	@Autowired
	ProductTypeDraftRepository productTypeDraftRepository;

	@Autowired
	SpendCategoryService spendCategoryService;
	
	@Autowired
	SpendCategoryValidator spendCategoryValidator;

	@Autowired
	MessageSource messageSource;

	/**
	 * Supplies the id lists that gate both job queries, looked up by module "ProductType" and
	 * status "Draft".
	 */
	@Autowired
	RegionBasedSpendCategoryRepository regionRepository;

	@Autowired
	SpendCategoryRepository spendCategoryRepository;

	private static final Logger LOG = LoggerFactory.getLogger(ViewProductTypeServiceImpl.class);

	@Override
	public ProductDetail getProductTypeById(String productTypeId) throws ProductTypeServiceException {
		LOG.info("ViewProductTypeServiceImpl :: getProductTypeDetails :: productTypeId: " + productTypeId);
		ProductDetail viewDetail = new ProductDetail();
		try {
			ProductType productType = productTypeRepository.getProductTypeDetails(productTypeId,
					"ProductType");
			if (productType != null) {
				BeanUtils.copyProperties(productType, viewDetail);
			} else {
				ProductTypeDraft productTypeDraft = productTypeDraftRepository
						.getProductTypeDraftDetails(productTypeId, "ProductTypeDraft");
				if (productTypeDraft != null) {
					BeanUtils.copyProperties(productTypeDraft, viewDetail);
				}
			}
			// One check covers both the not-found case and a copied record without an id; either
			// way the caller gets code sc10100 instead of an empty detail.
			if (viewDetail.getId() == null) {
				LOG.error("ViewProductTypeServiceImpl :: getProductTypeDetails :: Error in getProductTypeDetails ");
				throw new ProductTypeServiceException("Product Type Id is null",
						"sc10100");
			}
			return viewDetail;
		} catch (ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl :: getProductTypeDetails :: Error in getProductTypeDetails :: "
					+ e.getMessage());
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	@Override
	public List<ProductDetail> getAllProductType(String spendCategoryId) throws ProductTypeServiceException {
		LOG.info("ViewProductTypeServiceImpl :: getAllProductType :: spendCategoryId :" + spendCategoryId);
		List<ProductDetail> productTypeList = null;
		try {
			List<ProductTypeAggregationDto> draftList = productTypeDraftRepository
					.findAllProductTypeDrafts(spendCategoryId, "ProductTypeDraft");
			List<ProductType> activeList = productTypeRepository.findAllActiveProductTypes(spendCategoryId,
					"ProductType");
			// Drafts and live rows are fetched separately for the same spend category and merged
			// in memory.
			productTypeList = constructProductDetails(draftList, activeList);
		} catch (ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getAllProductType :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
		return productTypeList;
	}

	/**
	 * Returns the live rows first, in repository order, followed by brand-new draft rows in draft
	 * order. A draft group with a reference id adds no row; it only rewrites the status text of
	 * the live row with that id, and it is dropped if no such row exists.
	 */
	private List<ProductDetail> constructProductDetails(List<ProductTypeAggregationDto> draftProductTypeList,
			List<ProductType> activeProductTypeList) {

		LOG.info(
				"ViewProductTypeServiceImpl :: constructProductDetails :: draftProductTypeList size: " + draftProductTypeList.size()+" "
		         +"activeProductTypeList size: " + activeProductTypeList.size());
		List<ProductDetail> activeProductDetailList = null;		
		// The returned list is a fresh ArrayList, so draft rows can be appended to it below.
		activeProductDetailList = convertToProductDetails(activeProductTypeList);
		for (ProductTypeAggregationDto draftProductType : draftProductTypeList) {
			if (isBrandNew(draftProductType)) {
				for (ProductTypeDraft productTypeDraft : draftProductType.getProductTypeDraftList()) {
					ProductDetail activeProductType = new ProductDetail();
					activeProductType.setId(productTypeDraft.getId());
					activeProductType.setName(productTypeDraft.getName());
					activeProductType.setDescription(productTypeDraft.getDescription());					
					setStatusDescription(productTypeDraft, activeProductType);
					activeProductType.setCreatedBy(productTypeDraft.getCreatedBy());
					// The row is linked to its draft id only while the draft is still in DRAFT
					// status.
					if (productTypeDraft.getStatus() == Status.DRAFT.getCode()) {
						activeProductType.setProductTypeDraftId(productTypeDraft.getId());
					}
					activeProductDetailList.add(activeProductType);
				}
			} else {
				String productReferenceId = draftProductType.getProductTypeReferenceId();
				// This is a linear scan; only the first live row with the reference id is
				// decorated.
				for (ProductDetail activeProductType : activeProductDetailList) {
					if (activeProductType.getId().equals(productReferenceId)) {
						setActiveProductTypeStatus(draftProductType, activeProductType);
						break;
					}
				}
			}
		}
		LOG.info("ViewProductTypeServiceImpl :: activeProductDetailList :: activeProductDetailList size: " + activeProductDetailList.size());
		return activeProductDetailList;
	}

	private List<ProductDetail> convertToProductDetails(List<ProductType> activeProductTypeList) {
		LOG.info("ViewProductTypeServiceImpl :: convertToProductDetails :: List of ProductType "+activeProductTypeList);
		List<ProductDetail> productDetailList  = new ArrayList<>();
		for(ProductType productType:activeProductTypeList) {
			ProductDetail productDetail = new ProductDetail();
			BeanUtils.copyProperties(productType, productDetail);
			// The copied status code is replaced by its display name, which setProductTypeStatus
			// later extends with the draft summary in parentheses.
			productDetail.setStatusDescription(Status.getName(productType.getStatus()));
			productDetailList.add(productDetail);
		}
		LOG.info("ViewProductTypeServiceImpl :: convertToProductDetails :: ProductDetailList "+productDetailList);
		return productDetailList;
	}

	private boolean isBrandNew(ProductTypeAggregationDto draftProductType) {
		// A null or empty reference id means the draft group is not tied to any existing live
		// product type.
		if (StringUtils.isEmpty(draftProductType.getProductTypeReferenceId())) {
			LOG.info("ViewProductTypeServiceImpl :: isBrandNew :: true");
			return true;
		}
		LOG.info("ViewProductTypeServiceImpl :: isBrandNew :: false");
		return false;
	}

	private void setStatusDescription(ProductTypeDraft productTypeDraft, ProductDetail activeProductType) {
		LOG.info("ViewProductTypeServiceImpl :: setStatusDescription()");
		String status = Status.getName(productTypeDraft.getStatus());
		LOG.info("status :" + status);
		// For example, an approved draft shows as "Approved - Rollout on " followed by its
		// formatted effective date, while any other status shows its plain name.
		if (status.equals("Approved")) {
			activeProductType.setStatusDescription("Approved - Rollout on "
					+ DateUtil.getEffectiveDateFormat(productTypeDraft.getEffectiveDate()));
		} else {
			activeProductType.setStatusDescription(status);
		}
	}

	/**
	 * Builds a comma-separated summary with one entry per draft. Approved drafts show an
	 * inactivation or rollout date depending on isActive, Draft and Awaiting Approval go through
	 * appendDraftStatus, and other statuses show their name. When several drafts are in DRAFT
	 * status, the last one's id is the one kept on the row.
	 */
	private void setActiveProductTypeStatus(ProductTypeAggregationDto draftAggregateProductType,
			ProductDetail activeProductType) {
		LOG.info("ViewProductTypeServiceImpl :: setActiveProductTypeStatus()");
		StringBuilder statusBuilder = new StringBuilder();
		for (ProductTypeDraft productTypeDraft : draftAggregateProductType.getProductTypeDraftList()) {
			// A separator is appended whenever earlier text exists. appendDraftStatus relies on
			// this trailing comma, because it deletes the last character after inserting its own
			// text.
			if (statusBuilder.toString().trim().length() > 0) {
				statusBuilder.append(",");
			}
			Status status = Status.get(productTypeDraft.getStatus());
			LOG.info("status :" + status);
			if (status.equals(Status.DRAFT)) {
				activeProductType.setProductTypeDraftId(productTypeDraft.getId());
			}
			if (status.equals(Status.APPROVED) && !productTypeDraft.isActive()) {
				statusBuilder.append("Inactive on "
						+ DateUtil.getEffectiveDateFormat(productTypeDraft.getEffectiveDate()));
			} else if (status.equals(Status.APPROVED) && productTypeDraft.isActive()) {
				statusBuilder.append("Approved - Rollout on "
						+ DateUtil.getEffectiveDateFormat(productTypeDraft.getEffectiveDate()));
			} else if (status.equals(Status.DRAFT) || status.equals(Status.AWAITING_APPROVAL)) {
				statusBuilder = appendDraftStatus(productTypeDraft, statusBuilder);
				// The creator shown for the row becomes the creator of the pending draft, or of
				// the last one if there are several.
				activeProductType.setCreatedBy(productTypeDraft.getCreatedBy());
			} else {
				statusBuilder.append(status.getName());
			}
		}
		setProductTypeStatus(activeProductType, statusBuilder);
	}

	/**
	 * Draft statuses are moved toward the front instead of being appended. With "Approved -
	 * Rollout on X," the builder becomes "Draft,Approved - Rollout on X" once the trailing comma
	 * is removed. Awaiting Approval goes right after the first comma when "Draft" is already
	 * present, so "Draft," becomes "Draft,Awaiting Approval". On an empty builder, "Draft," is
	 * trimmed to "Draft".
	 */
	private StringBuilder appendDraftStatus(ProductTypeDraft productTypeDraft, StringBuilder statusBuilder) {
		LOG.info("ViewProductTypeServiceImpl :: appendDraftStatus() :: ProductTypeDraft" + productTypeDraft);
		int index = 0;
		String status = Status.getName(productTypeDraft.getStatus());
		if (status.equals("Awaiting Approval")
				&& StringUtils.countOccurrencesOf(statusBuilder.toString(), "Draft") > 0) {
			index = statusBuilder.indexOf(",") + 1;
		}
		statusBuilder.insert(index, status + ",");
		// This removes the trailing comma that the caller appended, or, on an empty builder, the
		// one inserted here.
		statusBuilder.deleteCharAt(statusBuilder.length() - 1);
		return statusBuilder;
	}

	/**
	 * Only the first two entries are kept. For example, "Draft,Awaiting Approval,Inactive on X"
	 * has two commas, so the text is cut at the second one, giving "<name>(Draft,Awaiting
	 * Approval)". With one comma or none, the whole summary goes in the parentheses, so an empty
	 * summary yields "()".
	 */
	private void setProductTypeStatus(ProductDetail activeProductType, StringBuilder status) {
		LOG.info("ViewProductTypeServiceImpl :: setProductTypeStatus() :: ProductDetail" + activeProductType);
		if (StringUtils.countOccurrencesOf(status.toString(), ",") > 1) {
			int index = status.indexOf(",", status.indexOf(",") + 1);
			activeProductType.setStatusDescription(
					activeProductType.getStatusDescription() + "(" + status.substring(0, index) + ")");
		} else {
			activeProductType.setStatusDescription(
					activeProductType.getStatusDescription() + "(" + status.toString() + ")");
		}
	}

	/**
	 * The date must be in yyyy-MM-dd form. A ParseException propagates unwrapped, while
	 * data-access failures are wrapped.
	 */
	@Override
	public List<ProductTypeDraft> getAllProductTypeByIdAndStatus(String effectiveDate, boolean active)
			throws ProductTypeServiceException, ParseException {
		try {
			Date fromDate = DateUtil.formatDate(effectiveDate, "yyyy-MM-dd");
			List<String> approvedIds = regionRepository.getAllIdsByModuleAndStatus("ProductType",
					"Draft");
			// A null or empty id list returns an empty list without querying drafts.
			if (approvedIds != null && !approvedIds.isEmpty()) {
				// The window runs from the parsed date to exactly one day later.
				return productTypeDraftRepository.getProductTypeByIdAndStatus(fromDate,
						DateUtils.addDays(fromDate, 1), active, approvedIds);
			}
			return Collections.emptyList();
		} catch (ProductTypeDataAccessException | RegionDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getAllProductTypeByIdAndStatus :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	/**
	 * Finds the spend category's attributes that depend on the draft's selected "Group"
	 * attributes.
	 */
	@Override
	public List<SpecAttribute> findAllGroupDependentAttributes(ProductTypeDraft productDraft, String spendCategoryId)
			throws ProductTypeServiceException {
		LOG.info(" begin ");
		List<SpecAttribute> selectedGroupSpecAttributes = new ArrayList<>();
		try {
			// If the draft selects no group attributes, an empty id list is passed to the
			// repository.
			List<Integer> selectedGroupIds = getGroupAttributeIds(productDraft);
			selectedGroupSpecAttributes = spendCategoryRepository.findAllGroupDependentAttributes(spendCategoryId,
					selectedGroupIds, "SpendCategory");
		} catch (SpendCategoryDataAccessException e) {
			LOG.error(" Error in getAllGroupDependAttributes", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
		return selectedGroupSpecAttributes;
	}

	private List<Integer> getGroupAttributeIds(ProductTypeDraft productDraft) throws ProductTypeServiceException {
		LOG.info("getGroupAttributeIds  :: begin ");
		List<Integer> selectedGroupIds = new ArrayList<>();
		if (!productDraft.getSpecAttributes().isEmpty()) {
			// Only attributes whose data type is exactly "Group" contribute their attribute id.
			// Duplicates are kept and order is preserved.
			selectedGroupIds = productDraft.getSpecAttributes().stream()
					.filter(x -> "Group".equals(x.getDataType())).map(SpecAttribute::getAttributeId)
					.collect(Collectors.toList());
		}
		return selectedGroupIds;
	}
	
	@Override
	public ProductTypeAggregationDto getFutureRoleOutDates(String productTypeId) throws ProductTypeServiceException {
		try {
			// This is a pass-through to the draft repository; only the exception type changes.
			return productTypeDraftRepository.getFutureRoleOutDates(productTypeId, "ProductTypeDraft");
		} catch ( ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getFutureRoleOutDates :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}
	
	@Override
	public ProductTypeAggregationDto getRoleOutDatesForSpendCategoryId(String spendCategoryId) throws ProductTypeServiceException {
		try {
			return productTypeDraftRepository.getRoleOutDatesForSpendCategoryId(spendCategoryId, "ProductTypeDraft");
		} catch ( ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getRoleOutDatesForSpendCategoryId :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}
	/**
	 * The approval status goes to the repository as given, with no translation here.
	 */
	@Override
	public List<ProductTypeDraft> getAllDraftBySpendCategoryId(String spendCategoryId, int approvalStatus)
			throws ProductTypeServiceException {
		try {
			return productTypeDraftRepository.getAllDraftBySpendCategoryIdAndStatus(spendCategoryId,approvalStatus);
		} catch ( ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getAllDraftBySpendCategoryId :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}
	
	/**
	 * Unlike getAllProductTypeByIdAndStatus, only a null id list short-circuits; an empty list
	 * still reaches the repository.
	 */
	@Override
	public List<ProductTypeDraft> getApprovedProductTypeForJob(String effectiveDate, boolean isActive,String event)
			throws ProductTypeServiceException, ParseException {
		try {
			Date fromDate = DateUtil.formatDate(effectiveDate,
					"yyyy-MM-dd");
			List<String> approvedIds = regionRepository.getAllIdsByModuleAndStatus(
					"ProductType", "Draft");
			if (approvedIds == null) {
				return Collections.emptyList();
			}
			List<ProductTypeDraft> productTypeDraftList;
			// The match is case-insensitive, so "active" or "ACTIVE" selects the activation query.
			// Any other event value selects the update or inactivation query over the same one-day
			// window.
			if(event.equalsIgnoreCase("active")) {
			 productTypeDraftList = productTypeDraftRepository
					.fetchApprovedPDForActivation(fromDate,
							DateUtils.addDays(fromDate, 1), approvedIds,
							isActive);
			}else {
				productTypeDraftList = productTypeDraftRepository
						.fetchApprovedPDForUpdateOrInActivation(fromDate,
								DateUtils.addDays(fromDate, 1), approvedIds,
								isActive);
			}
			return productTypeDraftList;
		} catch (ProductTypeDataAccessException | RegionDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getApprovedProductTypeForUpdate :: Exception:",
					e);
			throw new ProductTypeServiceException(e.getMessage(),
					"sc10100", e);
		}
	}
	
	/**
	 * Returns null, not an empty list, when the id list is null or empty, so callers must handle
	 * null.
	 */
	@Override
	public List<ProductType> getProductTypes(List<String> productTypeIds) throws ProductTypeServiceException {
		LOG.info("getProductTypes  :: begin ");
		List<ProductType> productTypes = null;
		try {
			if (!CollectionUtils.isEmpty(productTypeIds)) {
				productTypes = productTypeRepository.findAll(productTypeIds);
			}

		} catch (ProductTypeDataAccessException e) {
			LOG.error("ViewProductTypeServiceImpl ::getProductTypes :: Exception:", e);
			throw new ProductTypeServiceException(e.getMessage(),
					"sc10100", e);
		}
		return productTypes;
	}

}
