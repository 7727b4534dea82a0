/*
 * Applies edits and approvals to product types. A draft edit is validated, timestamped and saved.
 * If the draft awaits approval and has an effective date, it is also sent into the approval
 * workflow. Approving a draft builds a new ProductType from it under the existing record's id: an
 * active approval bumps the version and pushes name and attribute changes into other drafts, while
 * an inactive approval sets an end date. After the save, an EBS request is recorded, the previous
 * version is copied to history, and drafts are purged. Data-access, workflow and spend-category
 * failures are logged and rethrown as ProductTypeServiceException with code "sc10100".
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.dto.ValidationError;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.ProductTypeHistory;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeDraftRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeHistoryRepository;
import com.mireren.cel.spendcategory.producttype.repository.ProductTypeRepository;
import com.mireren.cel.spendcategory.producttype.service.CreateProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsAgent;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeEbsRequestService;
import com.mireren.cel.spendcategory.producttype.service.UpdateProductTypeService;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.validator.Validator;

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
public class UpdateProductTypeServiceImpl implements UpdateProductTypeService {

	@Autowired
	private ProductTypeDraftRepository productTypeDraftRepository;
	
	@Autowired
	private ProductTypeRepository productTypeRepository;
	
	@Autowired
	private ProductTypeHistoryRepository productTypeHistoryRepository;
	
	@Autowired
	private ProductTypeEbsAgent productTypeEbsAgent;
	
	@Autowired
	private ProductTypeEbsRequestService productTypeEbsRequestService;
	
	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;
	
	/**
	 * Validator for drafts; updateProductTypeDraft calls it with the "Edit" context.
	 */
	@Autowired
	@Qualifier("defaultProductTypeValidator")
	Validator<ProductTypeDraft> productValidator;
	
	@Autowired
	private ApprovalWorkflowService approvalWorkflowService;

	@Autowired
	private CreateProductTypeService createProductTypeService;
	
	private static final Logger LOG = LoggerFactory.getLogger(UpdateProductTypeServiceImpl.class);

	@Override
	public void updateProductTypeDraft(ProductTypeDraft productTypeDraft)
			throws ProductTypeServiceException,ProductTypeValidationException {
		try {
			// The validator adds problems to this list. Any entry rejects the draft before
			// anything is saved.
			List<ValidationError> errors = new ArrayList<>();
			productValidator.validate(productTypeDraft, "Edit", errors);
			if(!errors.isEmpty()) {
			throw new ProductTypeValidationException("Product type validation fails", errors);
			}
			LOG.info("UpdateProductTypeServiceImpl :: updateProductTypeDraft ::  update product draft validation completed ");
			productTypeDraft.setModifiedDate(new Date());
			if (productTypeDraft.getEffectiveDate()!=null) {
				// The effective date is also stored as epoch milliseconds; for example, one second
				// after the epoch is stored as 1000.
				productTypeDraft.setEffectiveDateInMilliSeconds(productTypeDraft.getEffectiveDate().getTime());
			}
			// The draft is saved before the workflow is contacted. If the workflow call then
			// fails, the draft stays saved and the caller gets a ProductTypeServiceException.
			productTypeDraftRepository.save(productTypeDraft,"ProductTypeDraft");
			
			// Send for approval when the draft awaits approval and has an effective date
			if (productTypeDraft.getStatus() == Status.AWAITING_APPROVAL.getCode()
					&& productTypeDraft.getEffectiveDate() != null) {
				// The approval payload is built by CreateProductTypeService from the draft.
				// Approval comments are stored under the draft id, with its reason for change,
				// only after the send succeeds.
				SpendCategoryApprovalDto spendCategoryApprovalDto = createProductTypeService
						.getApprovalSpendCategory(productTypeDraft);

				approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);

				approvalWorkflowService.createApprovalComments(productTypeDraft.getId(),
						productTypeDraft.getReasonForChange());
				
			}

		} catch (ProductTypeDataAccessException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateProductTypeDraft :: Error in updating Product Type", e);
			// All three failure kinds map to the same error code, so callers cannot tell them
			// apart by code.
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		} catch (ApprovalWorkflowServiceException e) {
			LOG.error("Error in updating Product Type in Approval Workflow Service", e);
			throw new ProductTypeServiceException(e.getMessage(),"sc10100", e);
		}catch (SpendCategoryServiceException e) {
			LOG.error("Error in updating Product Type in Approval Workflow Service", e);
			throw new ProductTypeServiceException(e.getMessage(),"sc10100", e);
		}
	}
	
	@Override
	public void updateProductType(ProductTypeDraft approvedProductType)
			throws ProductTypeServiceException,ProductTypeValidationException {
		// The new ProductType takes every property of the approved draft except "id". The id is
		// then set from the current record, so the new version replaces that record instead of
		// using the draft's id.
		ProductType productType = new ProductType();
		try {
			// The lookup must return a record, because its id and version are read on both
			// branches below.
			ProductType oldVersion = productTypeRepository
					.findByProductTypeId(approvedProductType.getProductTypeReferenceId(),"ProductType");
			BeanUtils.copyProperties(approvedProductType, productType, new String[] {"id"});
			if (approvedProductType.isActive()) {
				// On the active branch, the other drafts are reconciled before the new version is
				// saved. Drafts are therefore rewritten even if that save later fails.
				setActiveProductTypeDetails(approvedProductType.getEffectiveDate(), oldVersion.getId(), oldVersion.getVersion(), productType);
				reconcileDraftRecords(productType, oldVersion);
			} else {
				setInActiveProductTypeDetails(approvedProductType.getEffectiveDate(), productType, oldVersion.getId());
			}
			//Saving the Latest Version Product Type
			ProductType newVersion = productTypeRepository.save(productType,"ProductType");
			productTypeEbsRequestService.saveProductTypeEbsRequest(productType);
			if (newVersion != null) {	
				// The record read before the save is archived, not the new version.
				updateHistory(oldVersion);
				purgeProductTypeDraft(approvedProductType);
			}
			LOG.info("updateProductType productTypeDraft" +approvedProductType);	
		} catch (ProductTypeDataAccessException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateProductType :: Error in updating Product Type", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}
	/**
	 * Marks the copy active from the approved effective date and gives it the next version number.
	 * For example, version 2.0 becomes 3.0. The increment changes only the parameter, so the old
	 * record's version is not modified.
	 */
	private void setActiveProductTypeDetails(Date effectiveDate, String productTypeId, double version, ProductType productType) {
		LOG.info("UpdateProductTypeServiceImpl ::  setActiveProductTypeDetails :: effectiveDate " +effectiveDate+ " :: productTypeId " + productTypeId +" :: version  " +version);
		productType.setEffectiveStartDate(effectiveDate);
		productType.setId(productTypeId);
		productType.setStatus(Status.ACTIVE.getCode());
		productType.setVersion(version += 1.0);
		productType.setModifiedDate(new Date());
		LOG.info("UpdateProductTypeServiceImpl ::  setActiveProductTypeDetails :: Version Existing Active ProductType completed");
	}
	
	/**
	 * Renames a draft only if the name actually changed and the draft still carries the old name.
	 * For example, with old "A" and new "B", a draft named "A" becomes "B" and one named "C" keeps
	 * its name. Both oldName and the draft's name must be non-null.
	 */
	private void propagateNameChange(String oldName, String newName, ProductTypeDraft productTypeDraft) {
		LOG.info("UpdateProductTypeServiceImpl ::  propagateNameChange :: oldName " + oldName + "  :: newName " +newName);
		if(!oldName.equals(newName) && productTypeDraft.getName().equals(oldName)) {
			productTypeDraft.setName(newName);
		}
	}

	/**
	 * Applies the difference between the old and new attribute lists to a draft: attributes only
	 * in the new list are added, and attributes only in the old list are removed. For example, old
	 * {x,y}, new {y,z} and draft {x,y,w} give {y,w,z}. Matching uses SpecAttribute equality.
	 */
	private void propagateAttributeChange(List<SpecAttribute> newVersionAttr, List<SpecAttribute> existingVersionAttr, ProductTypeDraft productTypeDraft) {
		LOG.info("UpdateProductTypeServiceImpl ::  propagateAttributeChange ");
		for (SpecAttribute linkedAttr : newVersionAttr) {
			if (!existingVersionAttr.contains(linkedAttr))
				productTypeDraft.getSpecAttributes().add(linkedAttr);
		}
		for (SpecAttribute unlinkedAttr : existingVersionAttr) {
			if (!newVersionAttr.contains(unlinkedAttr))
				productTypeDraft.getSpecAttributes().remove(unlinkedAttr);
		}
		LOG.info("UpdateProductTypeServiceImpl ::  propagateAttributeChange :: Propagating Attribute changes completed");
	}
	
	@Override
	public void updateProductTypeForActiveVersion(ProductType productType)
			throws ProductTypeServiceException{
		try {
			// Changes the current record in place without creating a version or history entry,
			// then records an EBS request for it.
			productTypeRepository.updateProductTypeForActiveVersion(productType);
			productTypeEbsRequestService.saveProductTypeEbsRequest(productType);
			// The product type is copied into a draft so the draft-based approval payload builder
			// can be reused.
			ProductTypeDraft productTypeDraft = new ProductTypeDraft();
			BeanUtils.copyProperties(productType, productTypeDraft);
			// Send for approval when the product type has an id
			if (StringUtils.hasText(productTypeDraft.getId())) {
				SpendCategoryApprovalDto spendCategoryApprovalDto = createProductTypeService
						.getApprovalSpendCategory(productTypeDraft);
				approvalWorkflowService.sendForApprovalWorkflow(spendCategoryApprovalDto);
				approvalWorkflowService.createApprovalComments(productTypeDraft.getId(),
						productTypeDraft.getReasonForChange());
			}
		} catch (ProductTypeDataAccessException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateProductType :: Error in updating Product Type", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		} catch (SpendCategoryServiceException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateProductType :: Error in getting Spend Category Name while updating Product Type",
					e);
			throw new ProductTypeServiceException(e.getMessage(),"sc10100", e);
		}catch (ApprovalWorkflowServiceException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateProductType :: Error in Approval Comments while updating Product Type",
					e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
		LOG.info("UpdateProductTypeServiceImpl ::  updateProductType :: ProductType Direct Description update completed");
	}

	/**
	 * Rewrites the drafts the repository returns for the new version's id and effective start
	 * date, carrying over the name and attribute changes between the two versions. Each draft is
	 * saved on its own, so a failure part-way leaves the earlier drafts already updated.
	 */
	public void reconcileDraftRecords(ProductType newVersion, ProductType oldVersion)
			throws ProductTypeDataAccessException {
		LOG.info("UpdateProductTypeServiceImpl :: reconcileDraftRecords ");
		List<ProductTypeDraft> draftRecords = productTypeDraftRepository.getAllActiveDraftByReferenceId(newVersion.getId(), "ProductTypeDraft", newVersion.getEffectiveStartDate());
		for (ProductTypeDraft productTypeDraft : draftRecords) {
			propagateAttributeChange(newVersion.getSpecAttributes(), oldVersion.getSpecAttributes(), productTypeDraft);
			propagateNameChange(oldVersion.getName(), newVersion.getName(), productTypeDraft);
			// Refreshing the modified date marks each reconciled draft as changed by this
			// approval.
			productTypeDraft.setModifiedDate(new Date());
			productTypeDraftRepository.save(productTypeDraft, "ProductTypeDraft");
			LOG.info(" Reconcilation for ProductTypeID :"+productTypeDraft.getId());
		}
		LOG.info("UpdateProductTypeServiceImpl :: reconcileDraftRecords :: Reconcilation gets completed");
	}

	/**
	 * Copies the superseded version into history, with both its end date and created date set to
	 * the current time.
	 */
	private void updateHistory(ProductType productType) throws ProductTypeServiceException {
		ProductTypeHistory productTypeHistory = new ProductTypeHistory();
		try {
			BeanUtils.copyProperties(productType, productTypeHistory);
			productTypeHistory.setEffectiveEndDate(new Date());
			productTypeHistory.setCreatedDate(new Date());
			productTypeHistoryRepository.save(productTypeHistory, "ProductTypeHistory");
			LOG.info("UpdateProductTypeServiceImpl :: updateHistory :: Updating History Records completed");
		} catch (ProductTypeDataAccessException e) {
			LOG.error("UpdateProductTypeServiceImpl :: updateHistory :: Error in creating ProductTypeHistory", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	/**
	 * Deactivation keeps the current record's id, sets the approved effective date as the end
	 * date, and leaves the start date as copied from the draft.
	 */
	private void setInActiveProductTypeDetails(Date effectiveDate, ProductType productType, String productTypeId) {
		LOG.info("UpdateProductTypeServiceImpl :: setInActiveProductTypeDetails :: productTypeId " + productTypeId);
		productType.setEffectiveEndDate(effectiveDate);
		productType.setStatus(Status.INACTIVE.getCode());
		productType.setId(productTypeId);
		productType.setModifiedDate(new Date());
	} 
	
	/**
	 * An active approval deletes only the approved draft and its region rows. An inactive approval
	 * removes every draft with the same product type reference.
	 */
	private void purgeProductTypeDraft(ProductTypeDraft approvedProductType) throws ProductTypeServiceException {
		LOG.info("UpdateProductTypeServiceImpl :: purgeProductTypeDraft :: status " + approvedProductType.isActive() );
		try {
			if (approvedProductType.isActive()) {
				productTypeDraftRepository.deleteProductTypeDraft(approvedProductType.getId(), "ProductTypeDraft");
				regionRepository.delete("ProductType","Draft", approvedProductType.getId());
			} else {
				// The drafts are read before the bulk delete because their records are still
				// needed afterwards to remove the matching region rows.
				List<ProductTypeDraft> approvedRecords = productTypeDraftRepository.getAllDraftByProductTypeReferenceId(approvedProductType.getProductTypeReferenceId());
				productTypeDraftRepository.deleteAllDraftByReferenceId(approvedProductType, "ProductTypeDraft");
				regionRepository.deleteAll("ProductType", "Draft", approvedRecords.toArray());
			}
			LOG.info("UpdateProductTypeServiceImpl :: purgeProductTypeDraft :: Purge ProductTypeDraft records completed ");
		} catch (ProductTypeDataAccessException | RegionDataAccessException  e) {
			LOG.error("UpdateProductTypeServiceImpl :: purgeProductTypeDraft :: Error in purging ProductTypeDraft", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}

	/**
	 * Delegates the status change to the draft repository and returns whatever draft it gives
	 * back.
	 */
	@Override
	public ProductTypeDraft updateProductTypeServiceByStatus(String productTypeId, int approvalStatus) throws ProductTypeServiceException {
		try {
			return productTypeDraftRepository.updateProductTypeDraftByStatus(productTypeId, approvalStatus);
		} catch (ProductTypeDataAccessException e) {
			LOG.error("Error in update Product Type Draft By Status :: Exception :", e);
			throw new ProductTypeServiceException(e.getMessage(), "sc10100", e);
		}
	}
}
