/*
 * Validates an uploaded .xlsx of spend categories, then either saves them all as drafts or writes
 * a copy of the sheet with per-row errors for later download. uploadSpendCategory checks the file,
 * opens the first sheet and walks its rows. A row labelled "SPEND CATEGORY NAME" starts a
 * category, and the rows after it, up to the next such label, become its specification attributes.
 * Each field goes through UploadValidator, where a non-empty returned message rejects the value,
 * and each row's messages are joined into a map keyed by row number. After the count limits,
 * processSpendCategories saves only when no row has an error; otherwise writeErrorInTemplate fills
 * status columns and writeToErrorFile stores the workbook under errorFilePath, where
 * downloadBulkUploadErrorFile later finds it by name.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.entity.Constraints;
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.repository.RegionBasedSpendCategoryRepository;
import com.mireren.cel.spendcategory.repository.SpendCategoryDraftRepository;
import com.mireren.cel.spendcategory.service.BulkUploadService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.service.UploadValidator;
import com.mireren.cel.spendcategory.util.ExportConstants;
import com.mireren.cel.spendcategory.util.ExportUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps no per-upload state in fields: each call's drafts, error map, error flag and workbook live
 * in locals and are passed between the private methods.
 */
@Service
public class BulkUploadServiceImpl implements BulkUploadService {
	
	private static final Logger LOG = LoggerFactory.getLogger(BulkUploadServiceImpl.class);
	
	/**
	 * Each validate call returns an error message, and an empty result means the value is
	 * accepted; every setter below relies on that convention and stores a value only in that case.
	 */
	@Autowired
	private UploadValidator uploadValidator;
	
	/**
	 * Supplies cell reads by column index as strings or numbers, the empty-sheet and template
	 * checks, and the title, error and success cell styles.
	 */
	@Autowired
	private ExportUtil exportUtil;
	
	/**
	 * Receives every parsed draft in one saveAll call, and only when the whole sheet had no row
	 * errors.
	 */
	@Autowired
	private SpendCategoryDraftRepository spendCategoryDraftRepository;
	
	/**
	 * Records the ids of newly saved drafts under the SpendCategory Draft entry; its failures are
	 * logged and do not fail the upload.
	 */
	@Autowired
	private RegionBasedSpendCategoryRepository regionRepository;
	
	/**
	 * Messages are looked up by code with no arguments and a null locale.
	 */
	@Autowired
	MessageSource messageSource;
	
	//Error file path
	@Value("${upload.error.file.path}")
	String errorFilePath;
	
	//Max number of spend categories per upload
	@Value("${no.of.spendcategories.allowed.for.bulkupload}")
	String spendCategoriesLimit;
	
	//Max number of specification attributes per spend category
	@Value("${no.of.spendattributes.allowed.for.bulkupload}")
	String specAttributesLimit;
	
	//MB
	@Value("${bulkupload.spendcategory.filesize.limit.in.MB}")
	Integer fileSizeLimit;
	
	/**
	 * Used here only to generate a spend category id for the request's region.
	 */
	@Autowired
	private SpendCategoryService spendCategoryService;
	
	/**
	 * Issues attribute ids from a sequence named after each spend category id, so attributes are
	 * numbered separately per category.
	 */
	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;

	/**
	 * This is the service method to upload the bulk spend category .xlsx file . The file will be validated and the spend categories saved, or an error file written when validation fails
	 * @param file
	 * @return ResponseDetail, the message of success/failure
	 * @throws SpendCategoryDataAccessException 
	 */
	@Override
	public ResponseDetail uploadSpendCategory(MultipartFile file) throws SpendCategoryServiceException, SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {
		List<String> errorMessageForSpecAttr = new ArrayList<>();
		List<SpecAttributeDraft> attributeList = new ArrayList<>();
		SpendCategoryDraft spendCategoryDraft = new SpendCategoryDraft();
		Constraints constraints = new Constraints();
		SpecAttributeDraft attribute = new SpecAttributeDraft();
		// Replaced with a new list at each category header, so messages never carry over from one
		// category to the next.
		List<String> errorMessageForSpendCategory = new ArrayList<>();
		// Header row of the current category; it stays null until the first header, and its row
		// number is the key under which category-level errors are stored.
		XSSFRow spendCategoryRow = null;
		
		ResponseDetail spendCategoryResponse = new ResponseDetail();
		
		// The MB setting is multiplied by CONVERT_BYTES twice, once to KB and once to bytes;
		// fileSizeLimit must be configured, since it is unboxed here before any file check runs.
		Integer fileSizeInKB = fileSizeLimit*ExportConstants.CONVERT_BYTES.intValue(); //To convert into KB
		Long fileSizeInBytes = (long)(fileSizeInKB*ExportConstants.CONVERT_BYTES); //To convert into Bytes
		
		// Each check below returns a 422 response before the workbook is opened, so rejected files
		// are never parsed.
		if (file == null) {
			LOG.info("BulkUploadServiceImpl::uploadSpendCategory::file is empty");
			spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
			spendCategoryResponse.setMessage(messageSource.getMessage("file cannot be empty", null, null));
			return spendCategoryResponse;
		}
		// The suffix test is case-sensitive, so a name ending in ".XLSX" is rejected.
		if(!file.getOriginalFilename().endsWith(".xlsx")) {
			LOG.info("BulkUploadServiceImpl::uploadSpendCategory::file extension is incorrect");
			spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
			spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.upload.file.extension.invalid", null, null));
			return spendCategoryResponse;		
		}
		// A file exactly at the limit passes; only larger files are refused.
		if(file.getSize()>fileSizeInBytes) {
			LOG.info("BulkUploadServiceImpl::uploadSpendCategory::file size limit exceeded");
			spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
			spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.upload.file.size", null, null));
			return spendCategoryResponse;		
		}
		// Zero-byte files are reported as corrupted rather than as too large or wrongly named.
		if(file.getSize()==0L) {
			LOG.info("BulkUploadServiceImpl::uploadSpendCategory::uploaded a corrupted file, fize size is 0");
			spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
			spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.upload.file.corrupted", null, null));
			return spendCategoryResponse;			
		}
		
		try {
			// Becomes true once any row records a non-empty message and never goes back to false.
			Boolean isErrorExist = false;
			// Keys are POI's 0-based row numbers; an empty string value marks a row that was
			// checked and passed, which the error file later shows as Success.
			Map<Integer,String> errorMessagesForTemplate = new HashMap<Integer,String>();
			
			// Only the first sheet is read; any other sheets are ignored.
			XSSFWorkbook workBook = new XSSFWorkbook(file.getInputStream());
			XSSFSheet sheet = workBook.getSheetAt(0);
			if(exportUtil.isEmptySheet(sheet)) {
				LOG.info("BulkUploadServiceImpl::uploadSpendCategory:: empty sheet");
				spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
				spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.upload.file.corrupted", null, null));
				workBook.close();
				return spendCategoryResponse;		
			}
			//Check for file Template
			if(!exportUtil.isValidTemplate(sheet)) {
				LOG.info("BulkUploadServiceImpl::uploadSpendCategory::template is Invalid");
				spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
				spendCategoryResponse.setMessage("Invalid template, Please check the file template.");
				workBook.close();
				return spendCategoryResponse;			
			}
			LOG.info("BulkUploadServiceImpl::uploadSpendCategory::template is valid");
			List<SpendCategoryDraft> spendCategoryList = new ArrayList<>();
			// rowIterator skips rows that were never created in the file, whereas sheet.getRow
			// returns null for them; the attribute loop below uses that difference to stop at a
			// gap.
			Iterator<Row> rows = sheet.rowIterator();
			
			while (rows.hasNext()) {
				
				// Set only on a header iteration, so each draft is added to spendCategoryList once
				// even though later rows also reach the add check.
				Boolean isNewSpendCategory = false;
				XSSFRow row = (XSSFRow) rows.next();
				
				if(!isEmptyRow(row)) {
					//Row with label "SPEND CATEGORY NAME" - beginning of Spend Category is detected
					if(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_NAME_LABEL, row).equals("SPEND CATEGORY NAME")) {
						LOG.info("BulkUploadServiceImpl::uploadSpendCategory::reading spendcategory row");
						
						isNewSpendCategory = true;
						errorMessageForSpendCategory = new ArrayList<>(); //reset the list on new spend category encounter.
						// A fresh draft and attribute list per header keep attributes from
						// attaching to the previous category.
						spendCategoryDraft = new SpendCategoryDraft();
						attributeList = new ArrayList<>();
						
						//Create new spend category
						errorMessageForSpendCategory = createNewSpendCategory(row,errorMessageForSpendCategory,spendCategoryDraft,spendCategoryList);
						spendCategoryRow = row;
						
						// Skip the row after the spend category row, then read attribute rows until the next spend category or the end of the sheet.
						if (rows.hasNext()) {
							// The row right after a header is consumed without being parsed; if
							// the header is the last row, row stays the header and the peek below
							// looks just past it.
							row = (XSSFRow) rows.next();
						}
						// Peeking by row number shows whether the next physical row starts a new
						// category without consuming it from the iterator.
						XSSFRow peekedRow = sheet.getRow(row.getRowNum()+1);
						// Example: header at row 4, row 5 skipped, rows 6 and 7 hold attributes
						// and row 8 is the next header; the peek at 6 enters the loop, rows 6 and
						// 7 are read, and the peek at 8 ends it, leaving the outer loop to take
						// row 8 as a header. If row 6 were already a header, the category would
						// get no attributes.
						if (peekedRow != null 
								&& !exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_NAME_LABEL, peekedRow).equals("SPEND CATEGORY NAME")){
							       // The loop continues while the peeked row is not a header and
							       // either exists or is a missing row at the end of the sheet; a
							       // missing row in the middle ends the block, and later
							       // non-header rows are then not read as attributes.
							       do {
							    	   if(!rows.hasNext()) { // last row of xlsx sheet reached
							    		   break;
							    	   }
							    	   LOG.info("BulkUploadServiceImpl::uploadSpendCategory::reading specification attribute rows");
							    	   row = (XSSFRow) rows.next();
							           // Blank rows inside a block are skipped but do not end it,
							           // as long as they exist in the file.
							           if (!isEmptyRow(row)) {
							        	   //Create new attribute
											isErrorExist = createNewAttribute(row,constraints,attribute,errorMessageForSpecAttr,attributeList,errorMessagesForTemplate,isErrorExist);
							           }
							           peekedRow = sheet.getRow(row.getRowNum()+1);
							        } while ((peekedRow == null || !exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_NAME_LABEL, peekedRow).equals("SPEND CATEGORY NAME"))
					            		  && (peekedRow != null || !rows.hasNext()));
						}
					}
					// Runs for every non-empty row and re-sets the same list on the current draft;
					// the header row always reaches it, so each listed draft has a non-null
					// attribute list for the limit check.
					spendCategoryDraft.setSpecAttributes(attributeList);
				}
				
				// Setters store only values that passed validation, so this test looks at accepted
				// values; before the first header the draft is the blank initial one, which also
				// keeps the still-null spendCategoryRow from being used.
				if(!(StringUtils.isEmpty(spendCategoryDraft.getSpendCategoryName()) && 
						StringUtils.isEmpty(spendCategoryDraft.getSpendCategoryDescription()) &&
						StringUtils.isEmpty(spendCategoryDraft.getType()))) { //For Non-Empty Records
					// Called on each row after a header with the same key and the same joined
					// messages, so the entry is simply overwritten with identical text.
					isErrorExist = setErrorMessage(spendCategoryRow, String.join("|", errorMessageForSpendCategory),errorMessagesForTemplate,isErrorExist);
				}
				if(spendCategoryDraft!=null && isNewSpendCategory && !(StringUtils.isEmpty(spendCategoryDraft.getSpendCategoryName()) && 
						StringUtils.isEmpty(spendCategoryDraft.getSpendCategoryDescription()) &&
						StringUtils.isEmpty(spendCategoryDraft.getType()))) { //For Non-Empty Records
					spendCategoryList.add(spendCategoryDraft);
				}
			} // end of while loop
			
			//Check if number of spend categories limit exceeded
			if(isSpendCategoriesLimitExceeded(spendCategoryList)) {
				// Limits are checked only after the whole sheet is parsed and take priority over
				// row errors: an over-limit file gets this message and no error file, even when
				// rows failed validation.
				LOG.info("BulkUploadServiceImpl::uploadSpendCategory:: Number of spendcategories limit exceeded");
				spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
				spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.sc.limit.exceeded", null, null));
				workBook.close();
				return spendCategoryResponse;
			}
			//Check if number of specification attributes limit exceeded
			if(isSpecAttributeLimitExceeded(spendCategoryList)) {
				LOG.info("BulkUploadServiceImpl::uploadSpendCategory::Number of specification attributes limit exceeded");
				spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
				spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.sa.limit.exceeded", null, null));
				workBook.close();
				return spendCategoryResponse;
			}
			
			// The workbook stays open here and is closed by either the save path or the error-file
			// path.
			return processSpendCategories(spendCategoryList, isErrorExist, errorMessagesForTemplate, workBook);
			
		}catch (IOException e) {
			LOG.error("uploadSpendCategory Exception",e);
			// IOExceptions from opening the workbook or closing it on an early return are rethrown
			// as a service exception with code sc10103, the same code the save and error-file
			// paths use.
			throw new SpendCategoryServiceException(e.getMessage(),"sc10103",e);
		}
	}
	/**
	 * Returns true as soon as any single category has more attributes than the limit; with a limit
	 * of "10", a category with 11 attributes fails the whole upload while 10 is allowed. The
	 * property must parse as an integer.
	 */
	private Boolean isSpecAttributeLimitExceeded(List<SpendCategoryDraft> spendCategories) {
		for(SpendCategoryDraft spendCategoryDraft: spendCategories) {
			if(spendCategoryDraft.getSpecAttributes().size()>Integer.parseInt(specAttributesLimit)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Strictly greater: with a limit of "50", 50 categories pass and 51 are refused; the limit
	 * string is parsed on each call, and a non-numeric value throws NumberFormatException.
	 */
	private Boolean isSpendCategoriesLimitExceeded(List<SpendCategoryDraft> spendCategories) {
		if(spendCategories.size()>Integer.parseInt(spendCategoriesLimit)) {
			return true;
		}
		return false;
	}
	/**
	 * @param workBook
	 * @param isErrorExist
	 * @param errorMessagesForTemplate
	 * @return number of rows with errors
	 */
	private int writeErrorInTemplate(XSSFWorkbook workBook, boolean isErrorExist, Map<Integer, String> errorMessagesForTemplate) {
		LOG.info("BulkUploadServiceImpl::uploadSpendCategory::writing error messages in template");
		
		// Counts only rows marked Failure; rows with an empty message are marked Success but not
		// counted.
		int noOfErrorRows = 0;
		if(isErrorExist) {
			XSSFSheet sheet = workBook.getSheetAt(0);
			sheet.setColumnWidth(ExportConstants.COLUMN_NUMBER_UPLOAD_STATUS, ExportConstants.COLUMN_WIDTH_UPDATESTATUS);
	        sheet.setColumnWidth(ExportConstants.COLUMN_NUMBER_ERROR_MESSAGE, ExportConstants.COLUMN_WIDTH_ERRORMESSAGE);
			
			Iterator<Row> rows = sheet.rowIterator();
			while (rows.hasNext()) {
				Cell cell;
				Row rowForErrorTemplate = rows.next();
				// Every row first gets blank, error-styled cells in both status columns, so
				// setStatusAndMessage can later fetch them with getCell, and rows absent from the
				// map keep these blank cells.
				rowForErrorTemplate.createCell(ExportConstants.COLUMN_NUMBER_UPLOAD_STATUS).setCellStyle(exportUtil.errorStyle(workBook));
				rowForErrorTemplate.createCell(ExportConstants.COLUMN_NUMBER_ERROR_MESSAGE).setCellStyle(exportUtil.errorStyle(workBook));
				
				// The new cells are blank, so a row that was empty before is still treated as
				// empty and gets no status text.
				if(isEmptyRow((XSSFRow) rowForErrorTemplate)) {
					continue;
				}
				// A row with "SPECIFICATION ATTRIBUTE NAME" in the attribute-name column is
				// treated as a column-title row and gets the two new column headings instead of a
				// status.
				if(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_NAME, (XSSFRow) rowForErrorTemplate)
						.equals("SPECIFICATION ATTRIBUTE NAME")) {
					cell = rowForErrorTemplate.createCell(ExportConstants.COLUMN_NUMBER_UPLOAD_STATUS);
					cell.setCellValue("Upload Status");
					cell.setCellStyle(exportUtil.titleStyle(workBook));
					
					cell = rowForErrorTemplate.createCell(ExportConstants.COLUMN_NUMBER_ERROR_MESSAGE);
					cell.setCellValue("Error Message");
					cell.setCellStyle(exportUtil.titleStyle(workBook));
					continue;
				}
				// The map is scanned in full for each row, and at most one key can match the row
				// number; a non-empty message yields Failure, and an empty one yields Success with
				// "NA".
				for (Map.Entry<Integer,String> entry : errorMessagesForTemplate.entrySet()) {
					  if(rowForErrorTemplate.getRowNum() == entry.getKey() && !StringUtils.isEmpty(entry.getValue())) {
						  noOfErrorRows++;
						  setStatusAndMessage(rowForErrorTemplate, entry.getValue(), exportUtil.errorStyle(workBook),"Failure");
						  continue;
					  }
					  if(rowForErrorTemplate.getRowNum() == entry.getKey() && StringUtils.isEmpty(entry.getValue())) {
						  setStatusAndMessage(rowForErrorTemplate, "NA", exportUtil.successStyle(workBook),"Success");
					  }
					}
				
				}
			}
		return noOfErrorRows;
	}

	/**
	 * @param row
	 * @param errorMessage
	 * @param style
	 * @param status
	 */
	private void setStatusAndMessage(Row row, String errorMessage, XSSFCellStyle style, String status) {
		// Expects both cells to exist already; writeErrorInTemplate creates them before calling,
		// and without that getCell would return null.
		row.getCell(ExportConstants.COLUMN_NUMBER_UPLOAD_STATUS).setCellValue(status);
		row.getCell(ExportConstants.COLUMN_NUMBER_UPLOAD_STATUS).setCellStyle(style);
		
		row.getCell(ExportConstants.COLUMN_NUMBER_ERROR_MESSAGE).setCellValue(errorMessage);
		row.getCell(ExportConstants.COLUMN_NUMBER_ERROR_MESSAGE).setCellStyle(style);
	}

	/**
	 * This method is to create new attribute
	 * 
	 * @param row
	 * @param constraints
	 * @param attribute (to hold attribute data)
	 * @param errorMessageForSpecAttr
	 * @param attributeList
	 * @return Boolean
	 */
	private boolean createNewAttribute(XSSFRow row, Constraints constraints, SpecAttributeDraft attribute, List<String> errorMessageForSpecAttr, List<SpecAttributeDraft> attributeList,Map<Integer,String> errorMessagesForTemplate,Boolean isErrorExist) {
		// The incoming constraints, attribute and message list are replaced by new objects, so
		// each attribute row starts clean and the caller's instances are not filled.
		constraints = new Constraints();
		attribute = new SpecAttributeDraft();
		errorMessageForSpecAttr = new ArrayList<>();
		String errorMessage = null;
		// cellIterator yields only cells present in the row, so a column with no cell is neither
		// validated nor set; setters that need the data type or options read those columns
		// straight from the row, so the result does not depend on cell order.
		Iterator<Cell> cells = row.cellIterator();
		while (cells.hasNext()) {
			XSSFCell cell = (XSSFCell) cells.next();
			
			setAttributeValues(row, cell, attribute, constraints, errorMessageForSpecAttr, attributeList);
		}
		// The range check runs only when both bounds were parsed.
		if(constraints.getMinValue()!=null && constraints.getMaxValue()!=null) {
			String errorMessageMinMaxRange = uploadValidator.validateMinMaxRange(constraints.getMinValue(), constraints.getMaxValue());
			if(StringUtils.hasText(errorMessageMinMaxRange)) {
				errorMessageForSpecAttr.add(errorMessageMinMaxRange);
			}
		}
		if (StringUtils.isEmpty(errorMessage)) {
			// Constraints are attached only when both min and max were stored; a single bound is
			// not kept on the attribute.
			if(!StringUtils.isEmpty(constraints.getMinValue()) && !StringUtils.isEmpty(constraints.getMaxValue())) {
				attribute.setConstraints(constraints);
			}
		}else if(StringUtils.hasText(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
		// The attribute is listed even when it has errors, so it counts toward the attribute limit
		// and is visible to validateAttributeName for the rows after it.
		attributeList.add(attribute);
		// The row's joined messages are recorded even when empty, so the error file can mark the
		// row Success.
		isErrorExist = setErrorMessage(row,String.join("|", errorMessageForSpecAttr),errorMessagesForTemplate,isErrorExist);
		return isErrorExist;
	}
	/**
	 * @param spendCategoryList
	 * @param isErrorExist
	 * @param errorMessagesForTemplate
	 * @param workBook
	 * @return ResponseDetail
	 * @throws SpendCategoryServiceException 
	 */
	private ResponseDetail processSpendCategories(List<SpendCategoryDraft> spendCategoryList, Boolean isErrorExist,
			Map<Integer, String> errorMessagesForTemplate, XSSFWorkbook workBook) throws SpendCategoryServiceException {
		
		// Exactly one branch fills this response: the error-file path with a 422 and the file
		// name, or the save path with its outcome.
		ResponseDetail spendCategoryResponse = new ResponseDetail();
		
		if(isErrorExist) {
			int errorRows = writeErrorInTemplate(workBook,isErrorExist,errorMessagesForTemplate);
			writeToErrorFile(workBook, errorRows,spendCategoryResponse);
			
		}else {
			//persist data in database if no error found in the xlsx file
			saveAllSpendcategories(spendCategoryList, workBook,spendCategoryResponse);
		}
		return spendCategoryResponse;
	
	}
	private boolean isEmptyRow(XSSFRow row) {
	    // getFirstCellNum and getLastCellNum are -1 for a row without cells, so the loop does not
	    // run and the row counts as empty; otherwise the row is non-empty only when some cell
	    // outside the data type and optional columns holds non-blank text, e.g. a row holding only
	    // "Yes" in the optional column is empty.
	    for (int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++) {
	        Cell cell = row.getCell(cellNum);
	        
			// values in the data type and optional columns alone do not make a row non-empty
			if (cell != null && !StringUtils.isEmpty(cell.toString().trim())
					&& cell.getCellType() != Cell.CELL_TYPE_BLANK
					&& cell.getColumnIndex() != ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE
					&& cell.getColumnIndex() != ExportConstants.COLUMN_NUMBER_OPTIONAL_FIELD) {
				return false;
			}
	    }
	    return true;
	}

	private void setAttributeValues(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr,
			Constraints constraints, List<String> errorMessageForSpecAttr, List<SpecAttributeDraft> attributeList) {
		// Each cell is routed by its column index; min and max go to the constraints object, the
		// other known columns go to the attribute, and cells in any other column are ignored.
		if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_NAME) {
			setSpecAttributeName(row, cell, attr, errorMessageForSpecAttr, attributeList);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DESCRIPTION) {
			setSpecAttributeDescription(row, cell, attr, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE) {
			setSpecAttributeDataType(row, cell, attr, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_VALUES) {
			setSpecAttributeOptions(row, cell, attr, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE) {
			setSpecAttributeDefaultValue(row, cell, attr, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_OPTIONAL_FIELD) {
			setSpecAttributeOptional(row, cell, attr, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_MIN_VALUE) {
			setSpecAttributeMinValue(row, cell, constraints, errorMessageForSpecAttr);
		}else if (cell.getColumnIndex() == ExportConstants.COLUMN_NUMBER_MAX_VALUE) {
			setSpecAttributeMaxValue(row, cell, constraints, errorMessageForSpecAttr);
		}
		
	}
	
	/*
	 * This method is to create new spend category.
	 * spendCategoryList used for validation - for duplicate spendcategory
	 */
	private List<String> createNewSpendCategory(XSSFRow row, List<String> errorMessageForSpendCategory,
			SpendCategoryDraft spendCategoryDraft, List<SpendCategoryDraft> spendCategoryList) throws SpendCategoryServiceException, SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {
		
		
		// Runs of whitespace in the name collapse to one space and the ends are trimmed before
		// validation and storage, e.g. "  Office   Supplies " becomes "Office Supplies";
		// description and type are passed as read.
		setSpendCategoryName(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_NAME, row).replaceAll("\\s+", " ").trim(), spendCategoryDraft, errorMessageForSpendCategory, spendCategoryList);
		setSpendCategoryDescription(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_DESCRIPTION, row), spendCategoryDraft, errorMessageForSpendCategory);
		// The status is set even when fields failed, and saveAllSpendcategories sets it again
		// before saving.
		spendCategoryDraft.setStatus(Status.DRAFT.getCode());
		
		setSpendCategoryType(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPENDCATEGORY_TYPE, row), spendCategoryDraft, errorMessageForSpendCategory);
	    
	    return errorMessageForSpendCategory;
	}

	/**
	 * This method is to set spendCategory Type to the spendCategoryDraft
	 */
	private void setSpendCategoryType(String spendCategoryType, SpendCategoryDraft spendCategoryDraft,
			List<String> errorMessageForSpendCategory) {
        // Type, description and name all follow the same rule: store on an empty validator
        // message, otherwise append it to the category's list.
        String errorMessage = uploadValidator.validateSpendCategoryType(spendCategoryType);
        if (StringUtils.isEmpty(errorMessage)) {
            spendCategoryDraft.setType(spendCategoryType);
        }
        if(!StringUtils.isEmpty(errorMessage)) {
            errorMessageForSpendCategory.add(errorMessage);
        }
	}

	/**
	 * This method is to set spendCategory Description to the spendCategoryDraft
	 */
	private void setSpendCategoryDescription(String spendCategoryDescription, SpendCategoryDraft spendCategoryDraft,
			List<String> errorMessageForSpendCategory) {
		String errorMessage = uploadValidator.validateSpendCategoryDescription(spendCategoryDescription);
		if(StringUtils.isEmpty(errorMessage)) {
			spendCategoryDraft.setSpendCategoryDescription(spendCategoryDescription);
		}
		if(!StringUtils.isEmpty(errorMessage)) {
			errorMessageForSpendCategory.add(errorMessage);
		}
	}

	/**
	 * This method is to set spendCategory name to the spendCategoryDraft
	 */
	private void setSpendCategoryName(String spendCategoryName, SpendCategoryDraft spendCategoryDraft,
			List<String> errorMessageForSpendCategory, List<SpendCategoryDraft> spendCategoryList) throws SpendCategoryServiceException, SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {
		// The region comes from the request context and goes to the validator together with the
		// categories already parsed from this file; the current draft is not yet in that list.
		String region = ESourceContext.getAttribute("region");
		String errorMessage = uploadValidator.validateSpendCategoryName(spendCategoryName,spendCategoryList,region);
		if (StringUtils.isEmpty(errorMessage)) {
			spendCategoryDraft.setSpendCategoryName(spendCategoryName);
		}
		if (!StringUtils.isEmpty(errorMessage)) {
			errorMessageForSpendCategory.add(errorMessage);
		}
	}

	/**
	 * This method is to set Specification Attribute max value to Constraints
	 */
	private void setSpecAttributeMaxValue(XSSFRow row, XSSFCell cell, Constraints cons, List<String> errorMessageForSpecAttr) {
		// The cell is switched to string type first so that a numeric bound can be read as text;
		// this also changes the cell in the workbook that may later be written out as the error
		// file.
		cell.setCellType(Cell.CELL_TYPE_STRING);
		String errorMessage = uploadValidator.validateAttributeMaxValue(exportUtil.getStringCell(cell.getColumnIndex(), row).trim(), exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row));
		// An empty, valid cell leaves the bound null, which later keeps createNewAttribute from
		// attaching constraints.
		if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_MAX_VALUE, row))) {
			// The accepted text is parsed with Integer.parseInt, so the stored bound is a whole
			// number.
			cons.setMaxValue(Integer.parseInt(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_MAX_VALUE, row)));
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}

	/**
	 * This method is to set Specification Attribute min value to Constraints
	 */
	private void setSpecAttributeMinValue(XSSFRow row, XSSFCell cell, Constraints cons, List<String> errorMessageForSpecAttr) {
		// Same steps as setSpecAttributeMaxValue, writing the lower bound.
		cell.setCellType(Cell.CELL_TYPE_STRING);
		String errorMessage = uploadValidator.validateAttributeMinValue(exportUtil.getStringCell(cell.getColumnIndex(), row).trim(), exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row));
		if (StringUtils.isEmpty(errorMessage) && !StringUtils.isEmpty(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_MIN_VALUE, row))) {
			cons.setMinValue(Integer.parseInt(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_MIN_VALUE, row)));
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}

	/**
	 * This method is to set Specification Attribute isOptional to SpecAttributeDraft
	 */
	private void setSpecAttributeOptional(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr, List<String> errorMessageForSpecAttr) {
		String errorMessage = uploadValidator.validateOptionalField(exportUtil.getStringCell(cell.getColumnIndex(), row));
		// Only "Yes", in any letter case, sets optional to true; any other accepted value leaves
		// the field as it is.
		if (StringUtils.isEmpty(errorMessage) && exportUtil.getStringCell(cell.getColumnIndex(), row).equalsIgnoreCase("Yes")) {
			attr.setOptional(true);
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}

	/**
	 * This method is to set Specification Attribute DefaultValue to SpecAttributeDraft
	 */
	private void setSpecAttributeDefaultValue(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr, List<String> errorMessageForSpecAttr) {
		// Numeric cells are read through getIntegerCell, cast to int and turned into text, so in
		// either branch the validator and the stored default get a string.
		if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC) { //for numeric values
			// The default is validated against the options and data type columns of the same row,
			// read directly rather than from the attribute.
			String errorMessage = uploadValidator.validateAttributeDefaultValue(String.valueOf((int)exportUtil.getIntegerCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE, row)),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_VALUES, row),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row));
			if(StringUtils.isEmpty(errorMessage)) {
				attr.setDefaultValue(String.valueOf((int)exportUtil.getIntegerCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE, row)));
			}else if(!StringUtils.isEmpty(errorMessage)){
				errorMessageForSpecAttr.add(errorMessage);
			}
		}else { //for String attributes
			String errorMessage = uploadValidator.validateAttributeDefaultValue(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE, row),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_VALUES, row),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row));
			if(StringUtils.isEmpty(errorMessage)) {
				attr.setDefaultValue(exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE, row));
			}else if(!StringUtils.isEmpty(errorMessage)){
				errorMessageForSpecAttr.add(errorMessage);
			}
		}
	}

	/**
	 * This method is to set Specification Attribute Options to SpecAttributeDraft
	 */
	private void setSpecAttributeOptions(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr,List<String> errorMessageForSpecAttr) {
		// The validator sees the raw text, while the stored options are split on commas after
		// trimming, with each entry trimmed and blank ones dropped: " Red , Blue,,Green " becomes
		// Red, Blue and Green.
		String errorMessage = uploadValidator.validateAttributeDropDown(exportUtil.getStringCell(cell.getColumnIndex(), row),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row));
		List<String> values = new ArrayList<>(Arrays.asList(exportUtil.getStringCell(cell.getColumnIndex(), row).trim().split(",")));
		
		if (StringUtils.isEmpty(errorMessage)) {
			List<String> valuesAfterTrim = new ArrayList<>();
			for(String options : values) {
				if(StringUtils.hasText(options)) { //for removing blank options when values are provided like as "first, ,second,third"
					valuesAfterTrim.add(options.trim());
				}
			}
			attr.setOptions(valuesAfterTrim);
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
		
	}

	/**
	 * This method is to set Specification Attribute DataType to SpecAttributeDraft
	 * 
	 */
	private void setSpecAttributeDataType(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr,List<String> errorMessageForSpecAttr) {
		// The data type is stored as read from the cell, without normalizing.
		String errorMessage = uploadValidator.validateAttributeDataType(exportUtil.getStringCell(cell.getColumnIndex(), row));
		if (StringUtils.isEmpty(errorMessage)) {
			attr.setDataType(exportUtil.getStringCell(cell.getColumnIndex(), row));
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}
	
	/**
	 * This method is to set Specification Attribute Description to SpecAttributeDraft
	 * 
	 */
	private void setSpecAttributeDescription(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr,List<String> errorMessageForSpecAttr) {
		String errorMessage = uploadValidator.validateAttributeDescription(exportUtil.getStringCell(cell.getColumnIndex(), row));
		if (StringUtils.isEmpty(errorMessage)) {
			attr.setDescription(exportUtil.getStringCell(cell.getColumnIndex(), row));
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}
	
	/**
	 * This method is to set Specification Attribute name to SpecAttributeDraft
	 * 
	 */
	private void setSpecAttributeName(XSSFRow row, XSSFCell cell, SpecAttributeDraft attr,List<String> errorMessageForSpecAttr,List<SpecAttributeDraft> attributeList) {
		
		// The name is validated in trimmed form against the data type and the attributes already
		// listed for this category, but stored as read from the cell.
		String errorMessage = uploadValidator.validateAttributeName(exportUtil.getStringCell(cell.getColumnIndex(), row).trim(),exportUtil.getStringCell(ExportConstants.COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE, row),attributeList);
		if (StringUtils.isEmpty(errorMessage)) {
			attr.setName(exportUtil.getStringCell(cell.getColumnIndex(), row));
		}else if(!StringUtils.isEmpty(errorMessage)){
			errorMessageForSpecAttr.add(errorMessage);
		}
	}
	/**
	 * This method is to set the error message against each row
	 * @param row
	 * @param errorMessage
	 * @param errorMessagesForTemplate
	 * @param isErrorExist
	 * @return true if an error exists so far
	 */
	public boolean setErrorMessage(XSSFRow row,String errorMessage,Map<Integer,String> errorMessagesForTemplate, Boolean isErrorExist) {
		// Every call records its message, even an empty one, and a later call for the same row
		// number overwrites it.
		errorMessagesForTemplate.put(row.getRowNum(),errorMessage);
		// Returns true for a non-empty message and otherwise passes the incoming flag through, so
		// once true it stays true across rows.
		return StringUtils.isEmpty(errorMessage)? isErrorExist : true;
	}
	/**
	 * This function is to read the resource from given path and provide to client manage the download process.
	 * @param fileName
	 * @return Resource
	 * @throws SpendCategoryServiceException 
	 */
	@Override
	public Resource downloadBulkUploadErrorFile(String fileName) throws SpendCategoryServiceException {
		try {
			// fileName is looked up under errorFilePath, the directory writeToErrorFile writes to;
			// a missing file is rethrown as a service exception that keeps the original error
			// code.
			return new  ExportUtil().loadAsResource(fileName , errorFilePath);
		} catch (ResourceNotFoundException e) {
			LOG.error("downloadBulkUploadErrorFile Exception",e);
			throw new SpendCategoryServiceException(e.getMessage(),e.getErrorCode(),e);
		}
	}
	
	/**
	 * This method is to save spend categories in database.
	 * 
	 * @param spendCategoryList
	 * @param workBook
	 * @throws SpendCategoryServiceException 
	 */
	private void saveAllSpendcategories(List<SpendCategoryDraft> spendCategoryList, XSSFWorkbook workBook,ResponseDetail spendCategoryResponse) throws SpendCategoryServiceException {
		LOG.info("uploadSpendCategory::saving spend categories");
		try {
			// All drafts of one upload get ids from the same request region.
			String region = ESourceContext.getAttribute("region");
			for(SpendCategoryDraft draft : spendCategoryList) {
				// The category id must be set before its attributes are numbered, since the
				// attribute sequence name is built from it.
				draft.setSpendCategoryId(spendCategoryService.generateSpendCategoryID(region));
				draft.setCreatedBy("ACME");
				draft.setCreatedDate(new Date());
				draft.setModifiedBy("ACME");
				draft.setStatus(Status.DRAFT.getCode());
				draft.setActive(true);
				
				for(SpecAttributeDraft attrDraft : draft.getSpecAttributes()) {
					
					// Each category has its own sequence, named by its id plus "_Attributes".
					String attCollectionName = draft.getSpendCategoryId().concat("_Attributes");
					Integer id = sequenceGeneratorUtility.getNextSequence(attCollectionName, true);
					attrDraft.setAttributeId(id);
					// New attributes are saved inactive and hidden, and their display order copies
					// the attribute id, so display follows the order in which ids were issued.
					attrDraft.setActive(false); // makes all new attributes inactive initially
					attrDraft.setShow(false);
					attrDraft.setDisplayOrder(attrDraft.getAttributeId());
				}
			}
			
			// All drafts are written in one call to the SpendCategoryDraft collection; the region
			// record is updated only after this.
			spendCategoryDraftRepository.saveAll(spendCategoryList,"SpendCategoryDraft");
			//Building the response message
			if(spendCategoryList.size()==1) {
				spendCategoryResponse.setCode(HttpStatus.OK.value());
				spendCategoryResponse.setMessage("Spend Category "+spendCategoryList.get(0).getSpendCategoryName()+" created as Draft.");
			}else if(spendCategoryList.isEmpty()) {
				// A sheet that yielded no categories ends here with the corrupted-file message and
				// a 422, after saveAll has been called with the empty list.
				spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
				spendCategoryResponse.setMessage(messageSource.getMessage("error.msg.upload.file.corrupted", null, null));
			}
			else {
				spendCategoryResponse.setCode(HttpStatus.OK.value());
				// For more than one category the message gives only the count, e.g. "3 created as
				// Draft.".
				spendCategoryResponse.setMessage(spendCategoryList.size()+" created as Draft.");
			}
			workBook.close();
			/*
			 Save the ids of the imported spend categories in the draft region collection*/
			try {
			// A failure here is only logged, so the response still reports success while the
			// region record may lack the new ids.
			regionRepository.saveAll("SpendCategory", "Draft", getSpendCategoryIds(spendCategoryList));
			}catch(RegionDataAccessException e) {
				LOG.error("Error while saving all in region",e);
			}
		} catch (SpendCategoryDataAccessException | IOException e) {
			// Data access and IO errors both leave the method as a service exception with code
			// sc10103.
			throw new SpendCategoryServiceException(e.getMessage(),"sc10103",e);
		}
	}
	/**
	 * This function is to write the workbook with error messages to the error file directory
	 * @param workBook
	 * @param errorRows
	 * @param spendCategoryResponse
	 * @throws SpendCategoryServiceException 
	 */
	private void writeToErrorFile(XSSFWorkbook workBook, int errorRows,ResponseDetail spendCategoryResponse) throws SpendCategoryServiceException {
		FileOutputStream outputStream = null;
		try {
			//creating error file and writing to location
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());
			// The name carries the current time in milliseconds; errorFilePath is prefixed with no
			// separator added, so the property must end with one.
			String fileName = "CEL_SpendCategory_Bulkupload_Error_"+timestamp.getTime()+".xlsx";
			outputStream = new FileOutputStream(errorFilePath + fileName);
			workBook.write(outputStream);
			workBook.close();
			
		
			spendCategoryResponse.setCode(HttpStatus.UNPROCESSABLE_ENTITY.value());
			spendCategoryResponse.setMessage("Upload Failed, "+errorRows+" records with error.");
			// Only the file name is returned, and the client passes it back to
			// downloadBulkUploadErrorFile.
			spendCategoryResponse.setResource(fileName);
			
		} catch (IOException e) {
			throw new SpendCategoryServiceException(e.getMessage(),"sc10103",e);
		} finally {
			// The stream is closed in finally even when writing fails, and a failure while closing
			// is only logged.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					LOG.error("Error while closing error file stream",e);
				}
			}
		}
	}
	
	/**
	 * This method is to extract all saved spend category ids
	 * 
	 */
	private List<String> getSpendCategoryIds(List<SpendCategoryDraft> spendCategoryList) {
		// Ids are collected in list order, one per saved draft.
		List<String> spendCategoryIdList = new ArrayList<>();
		for(SpendCategoryDraft scDraft : spendCategoryList) {
			spendCategoryIdList.add(scDraft.getSpendCategoryId());
		}
		return spendCategoryIdList;
	}
}
