package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.service.ExportSpendCategoryService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.util.ExportConstants;
import com.mireren.cel.spendcategory.util.ExportUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Builds spend category exports: Excel workbooks filled from templates under path, and CSV text.
 * Every export except the template download reads the "region" attribute from ESourceContext.
 * Without a region, the list exports return an ExportDto with nothing generated.
 */
@Service
public class ExportSpendCategoryServiceImpl implements ExportSpendCategoryService {

	/**
	 * Directory from which both the export templates and the bulk-upload template are loaded.
	 */
	@Value("${download.template.path}")
	String path;

	@Autowired
	private ExportUtil exportUtil;

	@Autowired
	private SpendCategoryService spendCategoryService;

	/**
	 * File name of the bulk-upload template, resolved against path.
	 */
	@Value("${bulkupload.download.template.name.from.directory}")
	String filename;

	/**
	 * Logger for this class
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(ExportSpendCategoryServiceImpl.class);
	/**
	 * Exports spend category list as an excel
	 */
	@Override
	public ExportDto exportSpendCategoryListAsExcel() throws SpendCategoryServiceException,SpendCategoryValidationException {

		ExportDto exportSpendCatDto = new ExportDto();
		String exportSpendCategoryListFileName = "CEL_Export_SpendcategoryList.xlsx";
		
		try {
			String regionId = ESourceContext.getAttribute("region");

			// With no region in the context, the method returns an ExportDto with no workbook set.
			// The same happens when the template has no sheet with this exact name, so callers
			// must check for a missing workbook.
			if (regionId != null) {
				Resource resource = exportUtil.loadAsResource(exportSpendCategoryListFileName, path);
				// Each call reads a fresh workbook from the template file under path, so cells
				// written here never reach the file on disk.
				XSSFWorkbook exportSpendCatWorkBook = new XSSFWorkbook(resource.getInputStream());
			
				XSSFCellStyle exportSpendCatDataStyle = ExportUtil.dataStyle(exportSpendCatWorkBook);
				XSSFSheet exportSpendCatSheet = exportSpendCatWorkBook.getSheet("CEL_Export_SpendcategoryList");
				if (exportSpendCatSheet != null) {
					//creates spend category export date row
					createSpendCategoryDateRow(
							ExportConstants.COLUMN_NUMBER_EXPORTLIST_EXPORTED_DATE,
							exportSpendCatSheet);
					//creates spend category region row
					createSpendCategoryListRegionRow(ExportConstants.COLUMN_NUMBER_EXPORTLIST_REGION,
							exportSpendCatSheet, regionId);
					//creates spend category list detail row
					createSpendCategoryListDataRow(regionId,exportSpendCatSheet,exportSpendCatDataStyle);
					// The workbook is handed to the caller unclosed. Writing it out and closing it
					// belong to the caller.
					exportSpendCatDto.setGeneratedExcel(exportSpendCatWorkBook);
				
				}
			}
		} catch (ResourceNotFoundException | IOException e) {
			LOG.error("Exception occured :: ",e);
			// A missing template and a read failure both surface as SpendCategoryServiceException
			// with code "sc10103".
			throw new SpendCategoryServiceException(e.getMessage(),
					"sc10103",
					e);
		}

		return exportSpendCatDto;
	}
	/**
	 * Export spend category list as a csv
	 */
	@Override
	public ExportDto exportSpendCategoryListAsCSV() throws SpendCategoryServiceException,
			SpendCategoryValidationException {

		String regionId = ESourceContext.getAttribute("region");
		ExportDto exportSpendCatDto = new ExportDto();

		if (regionId != null) {
			
			StringBuilder resultCSVString = new StringBuilder();

			// building new row for export date
			resultCSVString.append("Exported Date: "
					+ DateUtil.dateFormatForExport());
			// line.separator follows the server's platform, so the CSV ends lines with "\r\n" on
			// Windows and "\n" elsewhere.
			resultCSVString.append(System.getProperty("line.separator"));
			
			//building new row for region
			resultCSVString.append("Region: " + regionId);
			resultCSVString.append(System.getProperty("line.separator"));
			
			//building column headers row
			resultCSVString.append(createListSpendCatHeaderRowCSV());
			resultCSVString.append(System.getProperty("line.separator"));
			
			//building spend category list details row
			resultCSVString.append(createSpendCatListDataRowAsCSV());
			
			//setting csv string to exportDto
			exportSpendCatDto.setGeneratedCSV(resultCSVString.toString());
			
		}
		return exportSpendCatDto;
		
	}
	/**
	 * Exports a specific spend category as an excel file
	 */
	@Override
	public ExportDto exportSpecificSpendCategoryAsExcel(String spendCategoryId) throws SpendCategoryServiceException {
		LOG.info("spendCategoryId :: " + spendCategoryId);
		ExportDto exportSpendCatDto = new ExportDto();
		String exportSpecificSpendCategoryFileName = "CEL_Export_Spendcategory.xlsx";
		Resource resource = null;

		try {
			resource = exportUtil.loadAsResource(
				exportSpecificSpendCategoryFileName, path);
			XSSFWorkbook exportSpendCatWorkBook = new XSSFWorkbook(resource.getInputStream());
			XSSFCellStyle exportSpendCatDataStyle = ExportUtil
					.dataStyle(exportSpendCatWorkBook);
			
			XSSFSheet exportSpendCatSheet = exportSpendCatWorkBook
					.getSheet("Download Spend Category Details");
			if (exportSpendCatSheet != null) {
			
				SpendCategoryDto spendCategoryDto = spendCategoryService
						.getSpendCategoryDetailsById(spendCategoryId);
				// An unknown id throws with the same code "sc10103" used for template failures.
				// The template is loaded first, so a missing template is reported before the id is
				// checked.
				if(spendCategoryDto == null) {
					LOG.error("Invalid Spend Category Id");
					throw new SpendCategoryServiceException(
							"sc10103");
					
				}
				
				String regionId = ESourceContext.getAttribute("region");
				// Without a region nothing is written. The DTO then comes back with neither a
				// workbook nor a name, even though the id was valid.
				if (regionId != null) {
					// Creating Export Date row
					createSpendCategoryDateRow(
							ExportConstants.COLUMN_NUMBER_EXPORTSPECIFIC_EXPORTED_DATE,
							exportSpendCatSheet);
					// Creating Spend Category Data Row
					createSpecificSpendCategoryDataRow(spendCategoryDto,
							exportSpendCatSheet, exportSpendCatDataStyle,
							exportSpendCatDto, regionId);
					//creating Specification Attribute Data Row
					createSpecAttributeDataRow(spendCategoryDto, exportSpendCatSheet,
							exportSpendCatDataStyle);
					exportSpendCatDto.setGeneratedExcel(exportSpendCatWorkBook);
					exportSpendCatDto.setSpendCategoryName(spendCategoryDto
							.getSpendCategoryName());
				}

			}
		} catch (ResourceNotFoundException | IOException e) {
			LOG.error("Exception Occured", e);
			throw new SpendCategoryServiceException(e.getMessage(),
					"sc10103",
					e);
		}
		return exportSpendCatDto;
	}
	
	/**
	 * Export specific spend category as a csv file
	 */
	@Override
	public ExportDto exportSpecificSpendCategoryAsCSV(String spendCategoryId)
			throws SpendCategoryServiceException {
		ExportDto exportSpendCatDto = new ExportDto();
		
		StringBuilder resultCSVString = new StringBuilder();
		SpendCategoryDto spendCategory = spendCategoryService
				.getSpendCategoryDetailsById(spendCategoryId);

		// The id is looked up before the region check, so an unknown id throws even when no region
		// is set. A missing region returns a DTO with no CSV.
		if (spendCategory != null) {
			String regionId = ESourceContext.getAttribute("region");

			if (regionId != null) {
				//leading empty column
				resultCSVString.append(",");
				
				//building new row for export date
				resultCSVString.append("Exported Date: "
						+ DateUtil.dateFormatForExport());
				resultCSVString.append(System.getProperty("line.separator"));
				
				//building blank row
				resultCSVString.append(",");
				resultCSVString.append(System.getProperty("line.separator"));
				
				//leading empty column
				resultCSVString.append(",");
				
				//building new row for spend category details title
				resultCSVString.append("SPEND CATEGORY DETAILS");
				resultCSVString.append(System.getProperty("line.separator"));
				
				//leading empty column
				resultCSVString.append(",");
				
				//building column headers row
				resultCSVString.append(createSpecificSpendCatHeaderRowCSV());
				
				//building spend category details row
				resultCSVString.append(System.getProperty("line.separator"));
				resultCSVString.append(createSpecificSpendCatDataRowCSV(spendCategory, regionId));
				resultCSVString.append(System.getProperty("line.separator"));
				
				//building blank row
				resultCSVString.append(",");
				resultCSVString.append(System.getProperty("line.separator"));
				
				//building blank row
				resultCSVString.append(",");
				resultCSVString.append(System.getProperty("line.separator"));
				
				//building new row for specification attribute details title
				resultCSVString.append("SPECIFICATION ATTRIBUTE DETAILS");
				
				//building column headers row
				resultCSVString.append(System.getProperty("line.separator"));
				resultCSVString.append(createSpecAttributeHeaderRowCSV());
				
				//building spend cat specification attribute list details row
				resultCSVString.append(System.getProperty("line.separator"));
				resultCSVString.append(createSpecAttributeRowCSV(spendCategory.getSpecAttributes()));
	
				//setting csv string to exportDto
				exportSpendCatDto.setGeneratedCSV(resultCSVString.toString());
				exportSpendCatDto.setSpendCategoryName(spendCategory.getSpendCategoryName());
			}
		} else {
			LOG.error("Invalid Spend Category Id");
			throw new SpendCategoryServiceException("sc10103");
		}
		return exportSpendCatDto;
	}
	/**
	 * export whole list of spend category data export row
	 * @param regionId
	 * @param exportSpendCatSheet
	 * @param exportSpendCatDataStyle
	 * @throws SpendCategoryValidationException
	 * @throws SpendCategoryServiceException
	 */
	private void createSpendCategoryListDataRow(String regionId,
			XSSFSheet exportSpendCatSheet, XSSFCellStyle exportSpendCatDataStyle)
			throws SpendCategoryValidationException,
			SpendCategoryServiceException {
		
			List<SpendCategoryDto> spendCategories = spendCategoryService
					.getAllSpendCategory();
				
				//sorting spend category list
				spendCategories = exportUtil.sortListOfSpendCategories(spendCategories); 
	
				// Data rows start at sheet index 4 (zero-based), because rowCount is incremented
				// before each createRow. Rows 0 to 3 of the template are left untouched by this
				// loop.
				int rowCount = 3;
				int siNo = 1;
				// Rows follow the order returned by sortListOfSpendCategories. The serial number
				// counts from 1 in that order.
				for (SpendCategoryDto spendCategoryDto : spendCategories) {
					rowCount++;
					XSSFRow spendCategoriesDataRow = exportSpendCatSheet
							.createRow(rowCount);
					if (spendCategoriesDataRow != null) {
						//setting data for spend category excel column sino
						exportUtil.createIntegerCell(ExportConstants.COLUMN_NUMBER_EXPORTLIST_SINO,
								spendCategoriesDataRow,
								siNo++,
								exportSpendCatDataStyle);
						
						//setting data for spend category name excel column
						exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_NAME,
								spendCategoriesDataRow,
							StringUtils.hasText(spendCategoryDto.getSpendCategoryName()) ? spendCategoryDto.getSpendCategoryName():"NA",
								exportSpendCatDataStyle);
						
						//setting data for spend category description excel column
						exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_DESCRIPTION,
								spendCategoriesDataRow,
							StringUtils.hasText(spendCategoryDto.getSpendCategoryDescription()) ? spendCategoryDto.getSpendCategoryDescription() : "NA",
								exportSpendCatDataStyle);
						
						//setting data for spend category status excel column
						exportUtil.createStringCell(
								ExportConstants.COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_STATUS,
								spendCategoriesDataRow,
								Status.get(spendCategoryDto.getStatus()) != null ? Status
										.getName(spendCategoryDto.getStatus())
										: "NA", exportSpendCatDataStyle);
						
						//setting data for spend category type excel column
						exportUtil.createStringCell(
								ExportConstants.COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_TYPE,
								spendCategoriesDataRow,
								spendCategoryDto.getType(),
								exportSpendCatDataStyle);
					} else {
						LOG.error("spendCategoriesDataRow creation failed for spend cateogry :: "
								+ spendCategoryDto.getSpendCategoryId());
					}
				}
			LOG.info("createSpendCategoryListDataRow success");
	}
	

	/**
	 * export spend category export date row
	 * @param dateRowColumnNumber
	 * @param exportSpendCatSheet
	 */
	private void createSpendCategoryDateRow(int dateRowColumnNumber,XSSFSheet exportSpendCatSheet) {
		XSSFRow spendCategoriesDateRow = exportSpendCatSheet
				.getRow(ExportConstants.ROW_NUMBER_EXPORTED_DATE);
		if (spendCategoriesDateRow != null) { 
			
				// The template must already hold a cell at this column in the date row, because
				// POI getCell returns null for a missing cell. If the row itself is missing, the
				// date is silently not written.
				spendCategoriesDateRow.getCell(dateRowColumnNumber).setCellValue("Exported Date: " + DateUtil.dateFormatForExport());
			LOG.info("createSpendCategoriesDateRow success");
		}
	}
	
	/**
	 * Spend cat specification attribute list data row
	 * @param spendCategoryDto
	 * @param exportSpendCatSheet
	 * @param exportSpendCatDataStyle
	 */
	private void createSpecAttributeDataRow(SpendCategoryDto spendCategoryDto,
			XSSFSheet exportSpendCatSheet, XSSFCellStyle exportSpendCatDataStyle) {
		
		createSpecAttributeRow(spendCategoryDto.getSpecAttributes(),exportSpendCatSheet,exportSpendCatDataStyle);
		
		LOG.info("createSpecAttributeDataRow success");
	}
	/**
	 * spend category specification attribute row
	 * @param specAttributes
	 * @param exportSpendCatSheet
	 * @param exportSpendCatDataStyle
	 */
	private void createSpecAttributeRow(List<? extends SpecAttribute> specAttributes,XSSFSheet exportSpendCatSheet, XSSFCellStyle exportSpendCatDataStyle) {
		
		// Attribute rows start one below ROW_NUMBER_EXPORT_ATTRIBUTE_DETAILS, because the count is
		// incremented before each createRow. An empty list writes no rows.
		int rowCount = ExportConstants.ROW_NUMBER_EXPORT_ATTRIBUTE_DETAILS;
		int siNo = 0;
		for(SpecAttribute attribute : specAttributes){
			rowCount++;
			XSSFRow specAttributeRow = exportSpendCatSheet.createRow(rowCount);
			
			// This uses the same numbering rule as the CSV export. Only attributes with no group
			// id get a serial number, counting 1, 2, and so on. Attributes with a group id get no
			// serial cell at all.
			if(null == attribute.getGroupId()) {
				//setting data for spend category export specification attribute sino excel column
				exportUtil.createIntegerCell(ExportConstants.COLUMN_NUMBER_EXPORT_SINO, specAttributeRow, ++siNo,exportSpendCatDataStyle);
			}
		  
			// The name is bold when the data type is "Group" in any letter case. The columns below
			// switch to "NA" only on the exact spelling "Group".
			if(attribute.getDataType().equalsIgnoreCase("Group")) {
				//setting data for spend category export specification attribute name excel column
				exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_NAME, specAttributeRow, attribute.getName(),ExportUtil.boldStyle(exportSpendCatSheet.getWorkbook()));
			} else {
				exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_NAME, specAttributeRow, attribute.getName(),exportSpendCatDataStyle);
			}
			//setting data for spend category export specification attribute description excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_DESCRIPTION, specAttributeRow, "Group".equals(attribute.getDataType()) ? "NA" : exportUtil.validateSpecDescription(attribute.getDescription()),exportSpendCatDataStyle);
			
			//setting data for spend category export specification attribute datatype excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_DATATYPE, specAttributeRow, "Group".equals(attribute.getDataType()) ? "NA" : attribute.getDataType(),exportSpendCatDataStyle);
			
			//setting data for spend category export specification attribute values excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_VALUES, specAttributeRow, "Group".equals(attribute.getDataType()) ? "NA" : generateSpecAttributeDropDownValues(attribute.getOptions()),exportSpendCatDataStyle);
			
			//setting data for spend category export specification attribute default value excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_ATTRIBUTE_DEFAULT_VALUE, specAttributeRow,"Group".equals(attribute.getDataType()) ? "NA" : (StringUtils.hasText(attribute.getDefaultValue()) ? attribute.getDefaultValue() : "NA"),exportSpendCatDataStyle);
			
			//setting data for spend category export specification attribute optional fields excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_OPTIONAL_FIELD, specAttributeRow, "Group".equals(attribute.getDataType()) ? "NA" : (attribute.isOptional() ? "Yes" : "No"),exportSpendCatDataStyle);
		}
		
		LOG.info("createSpecAttributeRow success");
	}
	/**
	 * spend category data row
	 * @param spendCategoryDto
	 * @param exportSpendCatSheet
	 * @param exportSpendCatDataStyle
	 * @param exportSpendCatDto
	 * @param region
	 */
	private void createSpecificSpendCategoryDataRow(
			SpendCategoryDto spendCategoryDto, XSSFSheet exportSpendCatSheet,
			XSSFCellStyle exportSpendCatDataStyle, ExportDto exportSpendCatDto,
			String region) {
		
		XSSFRow specificSpendCategoryDataRow = exportSpendCatSheet.createRow(ExportConstants.ROW_NUMBER_EXPORT_SPENDCATEGORY);
		if(specificSpendCategoryDataRow != null) {
			exportSpendCatDto.setSpendCategoryName(spendCategoryDto.getSpendCategoryName());
			//setting data for spend category export name excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_SPENDCATEGORY_NAME, specificSpendCategoryDataRow, spendCategoryDto.getSpendCategoryName(),exportSpendCatDataStyle);
			
			//setting data for spend category export description excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_SPENDCATEGORY_DESCRIPTION, specificSpendCategoryDataRow, StringUtils.hasText(spendCategoryDto.getSpendCategoryDescription()) ? spendCategoryDto.getSpendCategoryDescription() : "NA",exportSpendCatDataStyle);
			
			//setting data for spend category export status excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_SPENDCATEGORY_STATUS, specificSpendCategoryDataRow, Status.getName(spendCategoryDto.getStatus()),exportSpendCatDataStyle);
			
			//setting data for spend category export region excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_SPENDCATEGORY_REGION, specificSpendCategoryDataRow, region,exportSpendCatDataStyle);
			
			//setting data for spend category export type excel column
			exportUtil.createStringCell(ExportConstants.COLUMN_NUMBER_EXPORT_SPENDCATEGORY_TYPE, specificSpendCategoryDataRow, StringUtils.hasText(spendCategoryDto.getType()) ? spendCategoryDto.getType() : "NA",exportSpendCatDataStyle);
			
			LOG.info("createSpecificSpendCategoryDataRow success");
		}

		
	}
	/**
	 * downloads the spend category template
	 */
	@Override
	public Resource downloadSpendCategoryTemplate()
			throws SpendCategoryServiceException {
		try {
			// This returns the bulk-upload template file as it is. A missing file becomes
			// SpendCategoryServiceException with code "sc10103".
			return exportUtil.loadAsResource(filename, path);
		} catch (ResourceNotFoundException e) {
			LOG.error("downloadSpendCategoryTemplate exception", e);
			throw new SpendCategoryServiceException(e.getMessage(),
					"sc10103",
					e);
		}
	}
	//creates spend category list headerrow as csv
	private String createListSpendCatHeaderRowCSV() {

		StringBuilder listSpendCatHeaderRow = new StringBuilder();
		listSpendCatHeaderRow.append("SL NO.");
		listSpendCatHeaderRow.append(",");
		listSpendCatHeaderRow.append("SPEND CATEGORY");
		listSpendCatHeaderRow.append(",");
		listSpendCatHeaderRow.append("DESCRIPTION");
		listSpendCatHeaderRow.append(",");
		listSpendCatHeaderRow.append("STATUS");
		listSpendCatHeaderRow.append(",");
		listSpendCatHeaderRow.append("TYPE");
		LOG.info("createListSpendCatHeaderRowCSV success");
		return listSpendCatHeaderRow.toString();
	}
	//creates spend category list details rows
	private String createSpendCatListDataRowAsCSV() throws SpendCategoryValidationException, SpendCategoryServiceException {

		StringBuilder spendCategoryDetailRow = new StringBuilder();

		List<SpendCategoryDto> spendCategories = spendCategoryService.getAllSpendCategory();
		
		//sorting spend category list
		spendCategories = exportUtil.sortListOfSpendCategories(spendCategories);
		
		// Numbering starts at 1 and follows the sorted order, matching the Excel list export.
		int siNo = 1;
		
		for (SpendCategoryDto spendCategory : spendCategories) {

			// appending SiNo
			spendCategoryDetailRow.append(siNo++);
			spendCategoryDetailRow.append(",");

			// appending spend category name
			spendCategoryDetailRow.append(StringUtils.hasText(spendCategory.getSpendCategoryName()) ? toCsvField(spendCategory.getSpendCategoryName()) : "NA");
			spendCategoryDetailRow.append(",");
			
			// appending spend category description
			spendCategoryDetailRow.append(StringUtils.hasText(spendCategory.getSpendCategoryDescription()) ? toCsvField(spendCategory.getSpendCategoryDescription()) : "NA");
			spendCategoryDetailRow.append(",");
			
			// appending spend category status
			spendCategoryDetailRow.append(Status.getName(spendCategory.getStatus()) != null ? Status.getName(spendCategory.getStatus()) : "NA");
			spendCategoryDetailRow.append(",");
			
			// appending spend category type
			spendCategoryDetailRow.append(StringUtils.hasText(spendCategory.getType()) ? toCsvField(spendCategory.getType()) : "NA");
			spendCategoryDetailRow.append(System.getProperty("line.separator"));
		}
		LOG.info("createSpendCatListDataRowAsCSV :: Spend Category list data rows created");

		return spendCategoryDetailRow.toString();
	}
	//creates spend category details header row
	private String createSpecificSpendCatHeaderRowCSV() {

		StringBuilder spendCategoryDataHeaderRow = new StringBuilder();

		spendCategoryDataHeaderRow.append("NAME");
		spendCategoryDataHeaderRow.append(",");
		spendCategoryDataHeaderRow.append("DESCRIPTION");
		spendCategoryDataHeaderRow.append(",");
		spendCategoryDataHeaderRow.append("STATUS");
		spendCategoryDataHeaderRow.append(",");
		spendCategoryDataHeaderRow.append("REGION");
		spendCategoryDataHeaderRow.append(",");
		spendCategoryDataHeaderRow.append("TYPE");
		LOG.info("createSpecificSpendCatHeaderRowCSV success");
		return spendCategoryDataHeaderRow.toString();
	}
	//creates spend category details rows
	private String createSpecificSpendCatDataRowCSV(SpendCategoryDto spendCategory, String regionId) {
		
		StringBuilder spendCategoryDataRow = new StringBuilder();
		// This empty first column matches the leading comma before the header row, so each value
		// sits under its heading.
		spendCategoryDataRow.append(",");

		// appending spend category name
		spendCategoryDataRow.append(StringUtils.hasText(spendCategory.getSpendCategoryName()) ? toCsvField(spendCategory.getSpendCategoryName()) : "NA");
		spendCategoryDataRow.append(",");
		
		// appending spend category description
		spendCategoryDataRow.append(StringUtils.hasText(spendCategory.getSpendCategoryDescription()) ? toCsvField(spendCategory.getSpendCategoryDescription()) : "NA");
		spendCategoryDataRow.append(",");
		
		// appending spend category status
		spendCategoryDataRow.append(Status.getName(spendCategory.getStatus()) != null ? Status.getName(spendCategory.getStatus()) : "NA");
		spendCategoryDataRow.append(",");
		
		// appending spend category region
		spendCategoryDataRow.append(toCsvField(regionId));
		spendCategoryDataRow.append(",");
		
		// appending spend category type
		spendCategoryDataRow.append(StringUtils.hasText(spendCategory.getType()) ? toCsvField(spendCategory.getType()) : "NA");
		
		LOG.info("createSpecificSpendCatDataRowCSV :: Spend Category data row creation success");
		return spendCategoryDataRow.toString();

	}
	//creates spend category specification attribute header rows
	private String createSpecAttributeHeaderRowCSV() {
		
		StringBuilder spendCatSpecAttrHeaderRow = new StringBuilder();
		spendCatSpecAttrHeaderRow.append("SL NO.");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("NAME");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("DESCRIPTION");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("DATA TYPE");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("DROP DOWN VALUES");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("DEFAULT VALUE");
		spendCatSpecAttrHeaderRow.append(",");
		spendCatSpecAttrHeaderRow.append("OPTIONAL FIELD");
		LOG.info("createSpecAttributeHeaderRowCSV success");
		return spendCatSpecAttrHeaderRow.toString();
	}
	//creates spend category specification attributes list row
	private String createSpecAttributeRowCSV(
			List<? extends SpecAttribute> specAttributes) {
		
		StringBuilder spendCatSpecAttrRow = new StringBuilder();
		
		int siNo = 0;
		
		for(SpecAttribute specAttribute : specAttributes) {
			
			//appending SiNo
			if(null == specAttribute.getGroupId()) {
				siNo++;
				spendCatSpecAttrRow.append(siNo);
			}
			spendCatSpecAttrRow.append(",");
			
			//appending spec attribute name
			spendCatSpecAttrRow.append(toCsvField(specAttribute.getName()));
			spendCatSpecAttrRow.append(",");
			
			//appending spec attribute description
			spendCatSpecAttrRow.append("Group".equals(specAttribute.getDataType()) ? "NA" : (StringUtils.hasText(specAttribute.getDescription()) ? toCsvField(specAttribute.getDescription()) : "NA"));
			spendCatSpecAttrRow.append(",");
			
			//appending spec attribute data type
			spendCatSpecAttrRow.append("Group".equals(specAttribute.getDataType()) ? "NA" : toCsvField(specAttribute.getDataType()));
			spendCatSpecAttrRow.append(",");
			
			//appending dropdown values of spec attribute
			spendCatSpecAttrRow.append("Group".equals(specAttribute.getDataType()) ? "NA" : toCsvField(generateSpecAttributeDropDownValues(specAttribute.getOptions())));
			spendCatSpecAttrRow.append(",");
			
			//appending default values
			spendCatSpecAttrRow.append("Group".equals(specAttribute.getDataType()) ? "NA" : (StringUtils.hasText(specAttribute.getDefaultValue()) ? toCsvField(specAttribute.getDefaultValue()) : "NA"));
			spendCatSpecAttrRow.append(",");
			
			//appending optional field
			spendCatSpecAttrRow.append("Group".equals(specAttribute.getDataType()) ? "NA" : (specAttribute.isOptional() ? "Yes" : "No"));
			
			spendCatSpecAttrRow.append(System.getProperty("line.separator"));
		}
		
		LOG.info("createSpecAttributeRowCSV :: Creating spec attributes success");
		
		return spendCatSpecAttrRow.toString();
	}
	//formats a value as a single csv field that spreadsheet programs read as text
	private String toCsvField(String value) {
		// Null and empty values come back unchanged. Callers that want "NA" for them test with
		// hasText before calling.
		if (value == null || value.isEmpty()) {
			return value;
		}
		String field = value;
		char first = field.charAt(0);
		// Only the first character is checked. A leading =, +, -, @, tab or carriage return would
		// make a spreadsheet read the cell as a formula, so an apostrophe goes in front. For
		// example, "=SUM(A1)" becomes "'=SUM(A1)". Because "-5" becomes "'-5", negative numbers
		// are exported as text too.
		if (first == '=' || first == '+' || first == '-' || first == '@' || first == '\t' || first == '\r') {
			field = "'" + field;
		}
		// Quoting runs after the apostrophe step, so the apostrophe ends up inside the quotes. A
		// comma, quote or line break would otherwise split the field or the row. Inner quotes are
		// doubled, so a,"b" becomes "a,""b""".
		if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0) {
			field = "\"" + field.replace("\"", "\"\"") + "\"";
		}
		return field;
	}
	//generates dropdown values of specific spend category attributes
	private  String generateSpecAttributeDropDownValues(List<String> options) {
		
		StringBuilder dropDownValues = new StringBuilder();
		
		// A null or empty list yields "NA", the same placeholder used for absent values elsewhere.
		if(options == null || options.isEmpty()) {
			return "NA";
		}
		
		// Options are joined with ";" in list order, so ["S","M","L"] gives "S;M;L". A separator
		// is added only once the builder is non-empty, so leading empty options add nothing: ["",
		// "a"] gives "a".
		Iterator<String> optionsIterator = options.iterator();
		while (optionsIterator.hasNext()) {
			
			if(dropDownValues.length() != 0)
				dropDownValues.append(";");
			dropDownValues.append(optionsIterator.next());
		}
		
		return dropDownValues.toString();
	}
	//export spend category list region
	private void createSpendCategoryListRegionRow(int regionRowColumnNumber, XSSFSheet exportSpendCatSheet, String region) {
		XSSFRow spendCategoryListRegionRow = exportSpendCatSheet.getRow(ExportConstants.ROW_NO_EXPORT_SPEND_LIST_REGION);
		if (spendCategoryListRegionRow != null) { 
			
			// As with the date row, the template must already hold a cell at this column. If the
			// row is missing, the region is silently not written.
			spendCategoryListRegionRow.getCell(regionRowColumnNumber).setCellValue("Region: " + region);
			LOG.info("createSpendCategoryListRegionRow success");
		}
		
	}
	
}
