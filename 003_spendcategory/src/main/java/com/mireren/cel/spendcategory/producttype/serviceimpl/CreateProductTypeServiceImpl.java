/*
 * Creates product types in two stages. createProductTypeDraft validates a submitted draft, gives
 * it a generated id and a created date, stores it, and registers its id under the current region's
 * "ProductType.Draft" key. If the saved draft is awaiting approval and has an effective date, it
 * builds a request through getApprovalSpendCategory and sends it to the approval workflow.
 * createProductType later turns a draft into an active product type with a fresh id and version
 * 1.0, records it under the region's "ProductType.Active" key, queues an EBS request, then removes
 * the draft and its region entry. Checked failures from repositories, date handling and workflow
 * services are rewrapped as ProductTypeServiceException with code "sc10100".
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;
import com.mireren.cel.spendcategory.producttype.service.CreateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsRequestService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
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

/**
 * 
 * This is Create ProductType Service Implementation class and will have methods
 * to create Product Type drafts and active Product Types. It is using the
 * product type validator to validate the Request Input.
 *
 */
@Service
public class CreateProductTypeServiceImpl implements CreateProductTypeService {

	@Autowired
	private ProductTypeDraftRepository productTypeDraftRepository;
	@Autowired
	private ProductTypeRepository productTypeRepository;
	/**
	 * Supplies generateProductTypeId, which gives ids both to new drafts and to the active types
	 * created from them.
	 */
	@Autowired
	private ProductTypeService productTypeService;
	@Autowired
	private ProductTypeEbsRequestService productTypeEbsRequestService;

	/**
	 * The qualifier selects the "defaultProductTypeValidator" bean among several Validator
	 * implementations; it is called with the "Create" mode.
	 */
	@Autowired
	@Qualifier("defaultProductTypeValidator")
	Validator<ProductTypeDraft> productValidator;

	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;

	@Autowired
	private ApprovalWorkflowService approvalWorkflowService;

	@Autowired
	private SpendCategoryService spendCategoryService;

	private static final Logger LOG = LoggerFactory.getLogger(CreateProductTypeServiceImpl.class);

	/**
	 * This method will be used to save new Product type and it will have
	 * validation step in it. If validation fails, it will throw
	 * ProductTypeValidationException with list of ValidationError objects
	 * 
	 * @param spendCategoryId, productDraft
	 * @return saved Product Type draft
	 */
	@Override
	public ProductTypeDraft createProductTypeDraft(String spendCategoryId, ProductTypeDraft productDraft)
			throws ProductTypeServiceException, ProductTypeValidationException {
		LOG.info("product creation starts here :: spendCategoryId" + spendCategoryId + " " + "productDraft"
				+ productDraft);
		try {
			// validation
			List<ValidationError> errors = new ArrayList<ValidationError>();

			// The validator reports problems by adding to the list rather than throwing, so an
			// empty list after the call means the draft passed; any entry stops the method before
			// an id is assigned or anything is saved.
			productValidator.validate(productDraft, "Create", errors);
			if (!errors.isEmpty()) {
				// None of the catch clauses below handle ProductTypeValidationException, so it
				// reaches the caller unwrapped and still carries the full error list.
				throw new ProductTypeValidationException("Product type validation fails", errors);
			}

			LOG.info("CreateProductTypeServiceImpl :: createProductTypeDraft ::  create product validation completed ");

			// setting product Type id
			productDraft.setId(productTypeService.generateProductTypeId());

			// setting draft created date

			productDraft.setCreatedDate(DateUtil.setCreatedDate());

			// The effective date is mirrored as epoch milliseconds; a draft without an effective
			// date leaves that field untouched.
			if (productDraft.getEffectiveDate() != null) {
				productDraft.setEffectiveDateInMilliSeconds(productDraft.getEffectiveDate().getTime());
			}

			LOG.info("CreateProductTypeServiceImpl :: createProductTypeDraft ::  product type status and id set ::product Type ID is"
					+ productDraft.getId());
			// The region key is built from the "region" attribute of ESourceContext, so a region
			// value "EU" registers the draft id under "EU.ProductType.Draft"; the draft record is
			// already stored when this registration runs.
			ProductTypeDraft productTypeDraft = productTypeDraftRepository.save(productDraft, "ProductTypeDraft");

			try {
				regionRepository.save(ESourceContext.getAttribute("region") + "." + "ProductType" + "."
						+ "Draft", productDraft.getId());

			} catch (RegionDataAccessException re) {
				LOG.error("Transaction rollback required");
				LOG.error("Error while creating spendcategory in region :: ", re);
				throw new ProductTypeServiceException(re.getMessage(), "sc10100", re);
			}
			// The approval check reads the draft returned by save, not the input; drafts in
			// another status, or without an effective date, are stored without any workflow
			// request.
			if (productTypeDraft.getStatus() == Status.AWAITING_APPROVAL.getCode()) {
				if (productTypeDraft.getEffectiveDate() != null) {
					SpendCategoryApprovalDto spendCategoryApprovalDto = getApprovalSpendCategory(productTypeDraft);
					approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);
					// The reason for change is recorded as an approval comment keyed by the draft
					// id, after the request itself has been sent.
					approvalWorkflowService.createApprovalComments(productTypeDraft.getId(), productTypeDraft.getReasonForChange());
				}
			}

			return productTypeDraft;
		} catch (ProductTypeDataAccessException e) {
			LOG.error("CreateProductTypeServiceImpl :: createProductTypeDraft :: Error in create Product Type Service",
					e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		} catch (ParseException e) {
			LOG.error("CreateProductTypeServiceImpl :: createProductTypeDraft :: Error in create Product Type Service",
					e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		} catch (ApprovalWorkflowServiceException e) {
			LOG.error("Error in create Product Type Service - in Approval Workflow Service : {}", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		} catch (SpendCategoryServiceException e) {
			LOG.error("Error in create Product Type Service - in Approval Workflow Service : {}", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	/** **********************start approval workflow******************** */

	/**
	 * Approval Workflow related
	 * 
	 * @param productTypeDraft
	 * @return
	 * @throws SpendCategoryServiceException 
	 */
	@Override
	public SpendCategoryApprovalDto getApprovalSpendCategory(ProductTypeDraft productTypeDraft) throws SpendCategoryServiceException {
		// Fills the approval request from the draft; only the spend category name lookup can
		// throw, and it propagates as SpendCategoryServiceException.
		SpendCategoryApprovalDto spendCategoryApprovalDto = new SpendCategoryApprovalDto();
		spendCategoryApprovalDto.setModule("Spend Category");
		spendCategoryApprovalDto.setDescription(productTypeDraft.getDescription());
		if (null != productTypeDraft.getEffectiveDate()) {
			spendCategoryApprovalDto.setEffectiveDate(productTypeDraft.getEffectiveDate());
		} else {
			// Without an effective date the request falls back to the current time; called from
			// createProductTypeDraft, this branch is not reached because that path requires an
			// effective date.
			spendCategoryApprovalDto.setEffectiveDate(new Date());
		}
		spendCategoryApprovalDto.setId(productTypeDraft.getId());
		spendCategoryApprovalDto.setName(productTypeDraft.getName());

		String spendCategoryName = spendCategoryService.getSpendCategoryName(productTypeDraft.getSpendCategoryId(),"SpendCategory");
		
		// For example, a draft named "Laptop" in a spend category named "IT" yields the details
		// "Product Type Laptop (IT)".
		spendCategoryApprovalDto.setDetails("Product Type" + " " + productTypeDraft.getName()+" "+"(" + spendCategoryName + ")");
		spendCategoryApprovalDto.setStatusDescription("Pending");
		spendCategoryApprovalDto.setRegion(ESourceContext.getAttribute("region"));
		spendCategoryApprovalDto.setRequestedDate(new Date());

		// Product Type editing based on active product type
		if (StringUtils.hasText(productTypeDraft.getProductTypeReferenceId()) && (productTypeDraft.isActive())) {
			spendCategoryApprovalDto.setAction("Edit");
			spendCategoryApprovalDto.setApprovalScenario("editPT");
			// Product Type inactivation based on active product type
		} else if (StringUtils.hasText(productTypeDraft.getProductTypeReferenceId()) && !(productTypeDraft.isActive())) {
			spendCategoryApprovalDto.setAction("Edit - Inactivation");
			spendCategoryApprovalDto.setApprovalScenario("inactivatePT");
			// active Product Type creation based on draft product type
		} else if (null != productTypeDraft.getEffectiveDate()) {
			spendCategoryApprovalDto.setAction("New Creation");
			spendCategoryApprovalDto.setApprovalScenario("createPT");
			// Product Type editing based on draft product type
		} else {
			spendCategoryApprovalDto.setAction("Edit");
			spendCategoryApprovalDto.setApprovalScenario("editPTDesc");
		}
		return spendCategoryApprovalDto;
	}

	/********************** End Approval workflow ******************** */

	

	/**
	 * This method will be used to create new product from existing draft product
	 * 
	 * @param existingDraft
	 * @return
	 * @throws ProductTypeValidationException
	 */

	@Override
	public ProductType createProductType(ProductTypeDraft existingDraft)
			throws ProductTypeServiceException, ProductTypeValidationException {
		LOG.info("CreateProductTypeServiceImpl :: createProductType " + existingDraft.getName());
		try {
			ProductType newProductType = new ProductType();
			// Properties with matching names are copied from the draft first, and
			// setActiveProductTypeDetails then overwrites the id, status, version and created
			// date, so the active type never keeps the draft id.
			BeanUtils.copyProperties(existingDraft, newProductType);
			setActiveProductTypeDetails(newProductType, existingDraft);
			ProductType activeProductType = productTypeRepository.save(newProductType, "ProductType");
			// If the save returns null, no region, EBS or draft cleanup happens and null is
			// returned while the draft stays in place.
			if (null != activeProductType) {
				regionRepository.save(
						ESourceContext.getAttribute("region") + "." + "ProductType" + "." + "Active",
						activeProductType.getId());
				// The EBS request is saved from the stored active type before the draft is
				// deleted, and the draft's region entry is removed last under the
				// "ProductType"/"Draft" keys.
				productTypeEbsRequestService.saveProductTypeEbsRequest(activeProductType);
				productTypeDraftRepository.deleteProductTypeDraft(existingDraft.getId(), "ProductTypeDraft");
				regionRepository.delete("ProductType", "Draft", existingDraft.getId());
			}
			return activeProductType;
		} catch (ProductTypeDataAccessException | RegionDataAccessException e) {
			LOG.error("CreateProductTypeServiceImpl :: createProductType :: Error in create Product Type Service", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	/**
	 * The draft's effective date becomes the effective start date, and every active type created
	 * here starts at version 1.0 with ACTIVE status and the current time as created date.
	 */
	private void setActiveProductTypeDetails(ProductType productType, ProductTypeDraft existingDraft)
			throws ProductTypeServiceException {
		LOG.info("reateProductTypeServiceImpl :: setActiveProductTypeDetails ");
		productType.setEffectiveStartDate(existingDraft.getEffectiveDate());
		productType.setId(productTypeService.generateProductTypeId());
		productType.setStatus(Status.ACTIVE.getCode());
		productType.setVersion(1.0);
		productType.setCreatedDate(new Date());
	}


}
