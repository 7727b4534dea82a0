/*
 * Implements the spend category service as a thin facade. Each operation but one passes its
 * arguments unchanged to one of the injected create, update, view, export, bulk upload, delete or
 * spec attribute group services and returns that service's result, so both behaviour and
 * exceptions come from those collaborators. The one method with logic of its own builds spend
 * category IDs from a region ID, a value from the sequence generator and the current day. The
 * class holds no mutable state beyond its injected beans, and none of its methods relies on
 * another having been called first.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.dto.SpecAttributeGroupVO;
import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.service.BulkUploadService;
import com.mireren.cel.spendcategory.service.CreateSpecAttributeGroupService;
import com.mireren.cel.spendcategory.service.CreateSpendCategoryService;
import com.mireren.cel.spendcategory.service.DeleteSpendCategoryService;
import com.mireren.cel.spendcategory.service.ExportSpendCategoryService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.service.UpdateSpendCategoryService;
import com.mireren.cel.spendcategory.service.ViewSpendCategoryService;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class SpendCategoryServiceImpl implements SpendCategoryService {

	/**
	 * Collaborators are field-injected by Spring, so an instance built with new has them all null.
	 * Each one is used only by the methods that forward to it.
	 */
	@Autowired
	private CreateSpendCategoryService createSpendCategoryService;
	
	@Autowired
	private UpdateSpendCategoryService updateSpendCategoryService;
	
	@Autowired
	private ViewSpendCategoryService viewSpendCategoryService;
	
	@Autowired
	private ExportSpendCategoryService exportSpendCategoryService;
	
	@Autowired
	private BulkUploadService bulkUploadService;
	
	@Autowired
	private DeleteSpendCategoryService deleteSpendCategoryService;
	
	/**
	 * Only generateSpendCategoryID uses it, reading the counter named scDraftSequence.
	 */
	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;
	
	@Autowired
    private CreateSpecAttributeGroupService createSpecAttributeGroupService;
	
	@Override
	public SpendCategoryDraft createSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		return createSpendCategoryService.createSpendCategoryDraft(spendCategoryDraft);
	}

	@Override
	public void updateSpendCategory(SpendCategory spendCategory) throws SpendCategoryServiceException, SpendCategoryValidationException {
		updateSpendCategoryService.updateSpendCategory(spendCategory);
	}

	@Override
	public SpendCategoryDto getSpendCategoryDetailsById(String spendCategoryId) throws SpendCategoryServiceException {
		return viewSpendCategoryService.getSpendCategoryDetailsById(spendCategoryId);
	}

	@Override
	public ExportDto exportSpendCategoryListAsExcel() throws SpendCategoryServiceException, SpendCategoryValidationException {
		return exportSpendCategoryService.exportSpendCategoryListAsExcel();
	}

	@Override
	public ExportDto exportSpendCategoryListAsCSV() throws SpendCategoryServiceException, SpendCategoryValidationException {
		return exportSpendCategoryService.exportSpendCategoryListAsCSV();
	}

	@Override
	public ExportDto exportSpecificSpendCategoryAsExcel(String spendCategoryId) throws SpendCategoryServiceException {
		return exportSpendCategoryService.exportSpecificSpendCategoryAsExcel(spendCategoryId);
	}

	@Override
	public ExportDto exportSpecificSpendCategoryAsCSV(String spendCategoryId) throws SpendCategoryServiceException {
		return exportSpendCategoryService.exportSpecificSpendCategoryAsCSV(spendCategoryId);
	}

	@Override
	public Resource downloadSpendCategoryTemplate() throws SpendCategoryServiceException {
		return exportSpendCategoryService.downloadSpendCategoryTemplate();	
	}

	@Override
	public List<SpendCategoryDto> getAllSpendCategory() throws SpendCategoryValidationException, SpendCategoryServiceException {
		return viewSpendCategoryService.getAllSpendCategory();
	}

	@Override
	public void deleteSpendCategoryById(String spendCategoryId) throws SpendCategoryServiceException {
		deleteSpendCategoryService.deleteSpendCategoryById(spendCategoryId);
		
	}
	/**
	 * The multipart file goes straight through to the bulk upload service. The signature also lets
	 * IOException and the spend category and region data access exceptions propagate from that
	 * service.
	 */
	@Override
	public ResponseDetail uploadSpendCategory(MultipartFile file) throws IOException, SpendCategoryServiceException, SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {
		return bulkUploadService.uploadSpendCategory(file);
	}
	/**
	 * The file is looked up by the bulk upload service's error file download, not by the export
	 * service that serves the template.
	 */
	@Override
	public Resource downloadSpendCategoryErrorFile(String fileName) throws SpendCategoryServiceException {
		return bulkUploadService.downloadBulkUploadErrorFile(fileName);
	}
	@Override
	public String getSpendCategoryName(String spendCategoryId, String collectionName) throws SpendCategoryServiceException {
		return viewSpendCategoryService.getSpendCategoryName(spendCategoryId, collectionName);
	}

	@Override
	public SpendCategoryDraft updateSpendCategoryDraft(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		return updateSpendCategoryService.updateSpendCategoryDraft(spendCategoryDraft);
	}

	@Override
	public SpendCategoryDraft createSpecAttributeGroupFromActive(String spendCategoryId, SpecAttributeGroupVO specAttrGrp)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		return createSpecAttributeGroupService.createSpecAttributeGroupFromActive(spendCategoryId, specAttrGrp);
	}

	@Override
	public SpendCategoryDraft createSpecAttributeGroupFromDraft(String spendCategoryId, SpecAttributeGroupVO specAttrGrp)
			throws SpendCategoryServiceException, SpendCategoryValidationException {
		return createSpecAttributeGroupService.createSpecAttributeGroupFromDraft(spendCategoryId, specAttrGrp);
	}

	@Override
	public SpendCategoryDraft updateSpendCategoryDraftByStatus(String spendCategoryId, int approvalStatus)
			throws SpendCategoryServiceException {
		// The approval status is forwarded to the update service's approval workflow method, so
		// what each status value does to the draft is decided there.
		return updateSpendCategoryService.updateSpendCategoryDraftByApprovalWorkflow(spendCategoryId, approvalStatus);
	}

	@Override
	 public String generateSpendCategoryID(String regionId) {		
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, out of
		// shared state. It formats in the JVM default time zone as two-digit day, month and year.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
	    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
	    Integer id=sequenceGeneratorUtility.getNextSequence("scDraftSequence",true);
	    // The parts are joined as region, sequence, underscore, date, with no separator between
	    // region and sequence. Region "R1" with sequence 42 gives "R142_" followed by the six date
	    // digits. A null regionId throws NullPointerException.
	    return regionId.concat(id.toString()).concat("_").concat(sdf.format(timestamp));
	}
	
	@Override
	public SpendCategoryAggregationDto getFutureRoleOutDates(String spendCategoryId) throws SpendCategoryServiceException{
		return viewSpendCategoryService.getFutureRoleOutDates(spendCategoryId);
	}

	@Override
	public List<SpendCategory> getSpendCategories(List<String> spendCategoryIds) throws SpendCategoryServiceException 
	{
		return viewSpendCategoryService.getSpendCategories(spendCategoryIds);
	}

	@Override
	public void validateCreateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		// Returns nothing, so a versioning conflict reaches the caller only as an exception thrown
		// by the create service.
		createSpendCategoryService.validateCreateSpendCategoryVersioningConflict(spendCategoryDraft);
		
	}

	@Override
	public void validateUpdateSpendCategoryVersioningConflict(SpendCategoryDraft spendCategoryDraft) throws SpendCategoryServiceException, SpendCategoryValidationException {
		// As for create, a conflict is signalled only by an exception from the update service.
		updateSpendCategoryService.validateUpdateSpendCategoryVersioningConflict(spendCategoryDraft);
		
	}
}
