/*
 * Builds product type exports in two formats: an Excel workbook filled in from a template, and a
 * CSV string. Each format can cover every product type under one spend category, or one product
 * type with its specification attributes. Each public method gathers data through the product type
 * and spend category services and writes fixed heading rows. It then hands the shared sheet, cell
 * style and result DTO to private row builders. The region always comes from the request context
 * attribute "region". Failures that are caught are reported as ProductTypeServiceException with
 * code sc10103.
 */
package com.mireren.cel.spendcategory.producttype.serviceimpl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpecAttribute;
import com.mireren.cel.spendcategory.entity.Status;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.service.ExportProductTypeService;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;
import com.mireren.cel.spendcategory.util.Constants;
import com.mireren.cel.spendcategory.util.DateUtil;
import com.mireren.cel.spendcategory.util.ExportConstants;
import com.mireren.cel.spendcategory.util.ExportUtil;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.ss.util.CellRangeAddress;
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
 * @Title ExportProductTypeServiceImpl
 *
 * @Description Service impl to export Product Type
 */
@Service
public class ExportProductTypeServiceImpl implements ExportProductTypeService {

    /**
     * Directory of the export templates, injected from the download.template.path property and
     * passed with each template file name to loadAsResource.
     */
    @Value("${download.template.path}")
    String templateFileDownloadPath;

    @Autowired
    private ExportUtil exportUtil;

    @Autowired
    private ProductTypeService productTypeService;

    @Autowired
    private SpendCategoryService spendCategoryService;

    private static final Logger LOG = LoggerFactory.getLogger(ExportProductTypeServiceImpl.class);

    /**
     * Fills the list template for one spend category: the export date, the spend category name and
     * region, then one row per product type below the data heading. The returned DTO carries the
     * workbook, which is not written anywhere here, and the spend category name when it was found.
     */
    @Override
    public ExportDto exportProductTypesAsExcel(String spendCategoryId) throws ProductTypeServiceException {

        LOG.info("exportProductTypesAsExcel :: spendCategoryId " + spendCategoryId);

        // Generate workbook for Export
        ExportDto exportProductTypeDto = new ExportDto();

        // The template must exist under templateFileDownloadPath and contain a sheet named
        // Export_ProductTypeList, otherwise the export fails with sc10103.
        String listProdTypefilename = "CEL_Export_List_ProdType.xlsx";
        try {

            LOG.info("exportProductTypesAsExcel :: listProdTypefilename ::" + listProdTypefilename);
            LOG.info("exportProductTypesAsExcel :: templateFileDownloadPath ::" + templateFileDownloadPath);

            // Load the excel template
            Resource resource = exportUtil.loadAsResource(listProdTypefilename, templateFileDownloadPath);

            // This exception type is not in the catch list below, so a missing template propagates
            // as thrown rather than being wrapped again.
            if (resource == null) {

                LOG.error("exportProductTypesAsExcel :: Export Template Resource Load Failed");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            LOG.info("exportProductTypesAsExcel :: Resource load successful");

            // Reading the template through an input stream gives an in-memory workbook, so the
            // edits below affect only that copy.
            XSSFWorkbook exportProdTypeWorkBook = new XSSFWorkbook(resource.getInputStream());

            // Get the style for the cells
            XSSFCellStyle exportProdTypeDataStyle = exportUtil.productTypeDataStyle(exportProdTypeWorkBook);

            // Getting the sheet of ListProdType
            XSSFSheet exportProdTypeSheet = exportProdTypeWorkBook
                    .getSheet("Export_ProductTypeList");

            // Without the named sheet there is nowhere to write, so the export stops with the same
            // error code.
            if (exportProdTypeSheet == null) {

                LOG.error("exportProductTypesAsExcel :: Export Template sheet Load Failed");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            // The three builders below write separate rows, and the spend category step can throw
            // before any product rows are added.
            LOG.info("exportProductTypesAsExcel :: Received sheet from template");

            // Date row
            createProductTypesDateRow(ExportConstants.COLUMN_NO_LIST_PROD_TYPE_EXPORT_DATE, exportProdTypeSheet);

            // Spend category and Region row
            createSpendCategoryDetailRow(spendCategoryId, exportProdTypeSheet, exportProdTypeDataStyle, exportProductTypeDto);

            // List Product Type Data Row
            createProductTypeListDataRow(spendCategoryId, exportProdTypeSheet, exportProdTypeDataStyle);

            // Only the workbook is set here, because createSpendCategoryDetailRow already put the
            // spend category name on this DTO when its lookup ran.
            exportProductTypeDto.setGeneratedExcel(exportProdTypeWorkBook);

            return exportProductTypeDto;

        } catch (ResourceNotFoundException | IOException e) {

            // Template read failures and missing resources are wrapped with their cause kept,
            // unlike the template checks above, which carry no cause.
            LOG.error("exportProductTypesAsExcel :: Exception occured :: " + e);

            throw new ProductTypeServiceException("An error occured", "sc10103", e);
        }

    }

    /**
     * Produces the list export as CSV text. For a spend category with two product types, the text
     * reads: the date line, a spacer line holding a single comma, the title line, another spacer,
     * the Spend Category and Region lines, a spacer, the four-column heading, then rows numbered 1
     * and 2.
     */
    @Override
    public ExportDto exportProductTypesAsCSV(String spendCategoryId) throws ProductTypeServiceException {

        LOG.info("exportProductTypesAsCSV :: spendCategoryId :: " + spendCategoryId);

        // Generating CSV for Export
        ExportDto exportProductTypeDto = new ExportDto();
        StringBuilder resultCSVString = new StringBuilder();

        try {

            // Date row
            resultCSVString.append("Exported Date: " + DateUtil.dateFormatForExport());
            // Lines end with the JVM's line.separator property, so the line ending depends on the
            // server platform.
            resultCSVString.append(System.getProperty("line.separator"));
            // A line holding only a comma serves as a blank spacer row between sections.
            resultCSVString.append(",");
            resultCSVString.append(System.getProperty("line.separator"));

            // Product Type list
            resultCSVString.append("Product Type List");
            resultCSVString.append(System.getProperty("line.separator"));
            resultCSVString.append(",");
            resultCSVString.append(System.getProperty("line.separator"));

            // Spend Category and region
            resultCSVString.append(createSpendCategoryDetailRowAsCSV(spendCategoryId, exportProductTypeDto));
            // This spacer is written even when the spend category lines were skipped, so that
            // section can shrink to a single comma line.
            resultCSVString.append(",");
            resultCSVString.append(System.getProperty("line.separator"));


            // Product type List header row
            resultCSVString.append(createListProductTypeHeaderRowCSV());
            // The heading builder ends without a newline, so the separator is added here before
            // the data rows.
            resultCSVString.append(System.getProperty("line.separator"));

            // Product type List data row
            resultCSVString.append(createProductTypeListDataRowAsCSV(spendCategoryId));

            exportProductTypeDto.setGeneratedCSV(resultCSVString.toString());

            return exportProductTypeDto;

        } catch (Exception exception) {

            // Unlike the Excel list export, every exception here, checked or unchecked, is wrapped
            // with its cause.
            LOG.error("exportSpecificProductTypeAsCSV :: Exception :: ", exception);

            throw new ProductTypeServiceException("An error occured", "sc10103", exception);
        }

    }

    /**
     * Fills the single product type template with the date, a title carrying the product type
     * name, the product type's data row, and its specification attributes merged alongside that
     * row. The DTO also carries the product type and spend category names.
     */
    @Override
    public ExportDto exportSpecificProductTypeAsExcel(String productTypeId) throws ProductTypeServiceException {

        LOG.info("exportSpecificProductTypeAsExcel Service Called");

        // Generating workbook for exporting specific product type
        ExportDto exportProductTypeDto = new ExportDto();
        String specificProdTypefilename = "CEL_Export_Specific_ProdType.xlsx";
        Resource resource = null;
        ProductDetail productDetailByIdAndStatus = null;

        try {

            LOG.info("exportSpecificProductTypeAsExcel :: specificProdTypefilename ::" + specificProdTypefilename);
            LOG.info("exportSpecificProductTypeAsExcel :: templateFileDownloadPath ::" + templateFileDownloadPath);

            // Load the excel template
            resource = exportUtil.loadAsResource(specificProdTypefilename, templateFileDownloadPath);

            if (resource == null) {

                LOG.error("exportSpecificProductTypeAsExcel :: Export Template Resource Load Failed");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            LOG.info("exportSpecificProductType :: Resource load successful");

            XSSFWorkbook exportProdTypeWorkBook = new XSSFWorkbook(resource.getInputStream());

            // Get the style for the cells
            XSSFCellStyle exportProdTypeDataStyle = exportUtil.productTypeDataStyle(exportProdTypeWorkBook);

            // Getting the sheet for specific product type
            XSSFSheet exportProdTypeSheet = exportProdTypeWorkBook
                    .getSheet("Export_ProductType");
            if (exportProdTypeSheet == null) {

                LOG.error("exportSpecificProductTypeAsExcel :: Export Template Sheet loading Failed");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            LOG.info("exportSpecificProductTypeAsExcel :: Received sheet from template");

            // Get the Product Type Detail and SpendCategory Detail
            productDetailByIdAndStatus = productTypeService.getProductTypeById(productTypeId);

            // The spend category name must be resolved before the row builders run, because
            // createSpecificProductTypeDataRow and the DTO both read it from this detail. A blank
            // lookup result keeps whatever name the detail already had.
            String spendCategoryName = spendCategoryService.getSpendCategoryName(
                    productDetailByIdAndStatus.getSpendCategoryId(), "SpendCategory");

            if (StringUtils.hasText(spendCategoryName)) {
                productDetailByIdAndStatus.setSpendCategoryName(spendCategoryName);
            }

            // Date row
            createProductTypesDateRow(ExportConstants.COLUMN_NO_SPECIFIC_PROD_TYPE_EXPORT_DATE, exportProdTypeSheet);

            // Product Type name row
            createProductTypeNameRow(productDetailByIdAndStatus,
                    ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME, exportProdTypeSheet);

            // Product Type data row
            createSpecificProductTypeDataRow(productDetailByIdAndStatus, exportProdTypeSheet,
                    exportProdTypeDataStyle);

            // Spec attribute data row
            createSpecAttributeRowAndMerge(productDetailByIdAndStatus.getSpecAttributes(), exportProdTypeSheet,
                    exportProdTypeDataStyle);

            // The DTO names come from the detail after the lookup above, so the spend category
            // name reflects any override.
            exportProductTypeDto.setGeneratedExcel(exportProdTypeWorkBook);
            exportProductTypeDto.setProductTypeName(productDetailByIdAndStatus.getName());
            exportProductTypeDto.setSpendCategoryName(productDetailByIdAndStatus.getSpendCategoryName());

            return exportProductTypeDto;

        } catch (Exception exception) {

            // Every failure ends here and is rethrown with code sc10103. That includes a null
            // detail from getProductTypeById, which fails on the spend category id call.
            LOG.error("exportSpecificProductTypeAsExcel :: Exception :: ", exception);

            throw new ProductTypeServiceException("An error occured", "sc10103", exception);
        }

    }

    /**
     * Builds the single product type CSV. The data row and the first specification attribute share
     * one line. Later attributes and group members sit on their own lines, padded with leading
     * commas to reach the specification column.
     */
    @Override
    public ExportDto exportSpecificProductTypeAsCSV(String productTypeId) throws ProductTypeServiceException {

        LOG.info("exportProductTypesAsCSV :: productTypeId :: " + productTypeId);

        // Generating CSV for exporting specific product type
        ExportDto exportProductTypeDto = new ExportDto();
        StringBuilder resultCSVString = new StringBuilder();
        // The product type is fetched before any text is written, since its name is needed for the
        // title line and its spend category for the data row.
        try {

            // Get the Product Type Detail and SpendCategory Detail
            ProductDetail productDetailByIdAndStatus = productTypeService.getProductTypeById(productTypeId);

            // This follows the same override rule as the Excel path: a blank lookup result leaves
            // the stored name in place.
            String spendCategoryName = spendCategoryService.getSpendCategoryName(
                    productDetailByIdAndStatus.getSpendCategoryId(), "SpendCategory");

            if (StringUtils.hasText(spendCategoryName)) {
                productDetailByIdAndStatus.setSpendCategoryName(spendCategoryName);
            }

            // Date Row
            resultCSVString.append("Exported Date: " + DateUtil.dateFormatForExport());
            resultCSVString.append(System.getProperty("line.separator"));
            resultCSVString.append(",");
            resultCSVString.append(System.getProperty("line.separator"));

            // Product Type name
            resultCSVString.append(StringEscapeUtils.escapeCsv("ProductType - " + productDetailByIdAndStatus.getName()));
            // The title was escaped as a whole, so a name containing commas or quotes stays in one
            // cell.
            resultCSVString.append(System.getProperty("line.separator"));
            resultCSVString.append(",");
            resultCSVString.append(System.getProperty("line.separator"));

            // Product Type header row
            resultCSVString.append(createSpecificProductTypeHeaderRowCSV());
            // The heading ends without a newline, so this separator starts the data line. The data
            // row also ends without one, because the spec attribute builder opens with a comma
            // that continues it.
            resultCSVString.append(System.getProperty("line.separator"));

            // Product Type Data row
            resultCSVString.append(createSpecificProductTypeDataRowCSV(productDetailByIdAndStatus));

            // Spec Attribute row
            resultCSVString.append(createSpecAttributeRowCSV(productDetailByIdAndStatus.getSpecAttributes()));

            exportProductTypeDto.setGeneratedCSV(resultCSVString.toString());
            exportProductTypeDto.setProductTypeName(productDetailByIdAndStatus.getName());
            exportProductTypeDto.setSpendCategoryName(productDetailByIdAndStatus.getSpendCategoryName());

            return exportProductTypeDto;

        } catch (Exception exception) {

            LOG.error("exportSpecificProductTypeAsCSV :: Exception :: ", exception);

            throw new ProductTypeServiceException("An error occured", "sc10103", exception);
        }

    }

    /**
     * Writes the export timestamp into an existing template cell. Both templates use the same row
     * constant and differ only in the column passed in. If the row is absent nothing is written.
     * If the row exists, the cell must already exist too, because getCell returns null for an
     * undefined cell.
     */
    private void createProductTypesDateRow(int columnNumber, XSSFSheet exportProdTypeSheet) {

        XSSFRow exportedDateRow = exportProdTypeSheet
                .getRow(ExportConstants.ROW_NO_SPECIFIC_PROD_TYPE_EXPORTED_DATE);
        if (exportedDateRow != null) {

            exportedDateRow.getCell(columnNumber).setCellValue(
                    "Exported Date: " + DateUtil.dateFormatForExport());
            LOG.info("createProductTypesDateRow :: Exported Date Row success");

        }
    }

    /**
     * Writes the spend category name and the region into the list template and records the name on
     * the DTO. The name is fetched only when its row exists and both the spend category id and the
     * request region have text. The region row is filled whenever it exists, even if the region is
     * blank.
     */
    private void createSpendCategoryDetailRow(String spendCategoryId, XSSFSheet exportProdTypeSheet,
                                              XSSFCellStyle exportProdTypeDataStyle, ExportDto exportProductTypeDto) throws ProductTypeServiceException {

        String region = ESourceContext.getAttribute("region");

        // Getting the row for Spend Category
        XSSFRow spendCategoryDetailRow = exportProdTypeSheet
                .getRow(ExportConstants.ROW_NO_EXPORT_LIST_SPEND_CAT_NAME);

        if (spendCategoryDetailRow != null && StringUtils.hasText(spendCategoryId) && StringUtils.hasText(region)) {

            // Get the spend category detail for spendCategoryId
            SpendCategoryDto spendCategory;
            // A service failure becomes this module's exception; the original is logged but not
            // attached as the cause.
            try {

                spendCategory = spendCategoryService.getSpendCategoryDetailsById(spendCategoryId);

            } catch (SpendCategoryServiceException e) {

                LOG.error("Exception caught while getting SpendCategory", e);
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }
            // A null detail is treated as a failure rather than leaving the cells empty.
            if (spendCategory == null) {

                LOG.error("createSpendCategoryDetailRow :: Null in spend category");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            LOG.info("createSpendCategoryDetailRow :: SpendCategory received ::"
                    + spendCategory.getSpendCategoryName());

            // Populate Spend Category
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_LIST_SPEND_CAT_NAME, spendCategoryDetailRow,
                    spendCategory.getSpendCategoryName(), exportProdTypeDataStyle);

            // The DTO gets the name only on this path, so it stays unset when the row, id or
            // region is missing.
            exportProductTypeDto.setSpendCategoryName(spendCategory.getSpendCategoryName());
        }

        // Getting the row for Product Type Region
        spendCategoryDetailRow = exportProdTypeSheet.getRow(ExportConstants.ROW_NO_EXPORT_LIST_PROD_TYPE_REGION);

        // The same local now holds the region row. The region is read from the context again
        // instead of reusing the value read above.
        if (spendCategoryDetailRow != null) {

            LOG.info("createSpendCategoryDetailRow :: Region row");

            // Populate Product Type Region
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_LIST_PROD_TYPE_REGION, spendCategoryDetailRow,
                    ESourceContext.getAttribute("region"), exportProdTypeDataStyle);

        }
    }

    /**
     * Appends one row per product type under the list heading. Rows start one past
     * ROW_NO_EXPORT_LIST_PROD_TYPE_DATA because the counter is incremented before use. With that
     * constant at R, three product types fill rows R+1, R+2 and R+3 with serial numbers 1, 2 and
     * 3.
     */
    private void createProductTypeListDataRow(String spendCategoryId, XSSFSheet exportProdTypeSheet,
                                              XSSFCellStyle exportProdTypeDataStyle) throws ProductTypeServiceException {

        // Get the List of all Product Types for spend category
        List<ProductDetail> productDetailList = productTypeService.getAllProductType(spendCategoryId);

        // An empty list writes nothing, leaving only what the template already holds.
        if (!productDetailList.isEmpty()) {

            // Sort the list by productTypeName
            productDetailList = exportUtil.sortListOfProductTypes(productDetailList);

            int rowCount = ExportConstants.ROW_NO_EXPORT_LIST_PROD_TYPE_DATA;
            int siNo = 1;
            for (ProductDetail productDetail : productDetailList) {

                // Getting the Row
                rowCount++;
                // createRow is used rather than getRow, so these rows are made fresh; POI replaces
                // any template row already at that index.
                XSSFRow productDetailRow = exportProdTypeSheet.createRow(rowCount);

                // Create the S.No
                exportUtil.createIntegerCell(ExportConstants.COLUMN_NO_EXPORT_LIST_PROD_TYPE_SNO, productDetailRow,
                        siNo++, exportProdTypeDataStyle);

                // Create the Product Type Name
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_LIST_PROD_TYPE_NAME, productDetailRow,
                        (StringUtils.hasText(productDetail.getName()) ? productDetail.getName()
                                : "NA"), exportProdTypeDataStyle);

                // Create the Product Type Description
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_LIST_PROD_TYPE_DESCRIPTION,
                        productDetailRow, (StringUtils.hasText(productDetail.getDescription())
                                ? productDetail.getDescription() : "NA"),
                        exportProdTypeDataStyle);

                // Create the Product Type Status
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_LIST_PROD_TYPE_STATUS, productDetailRow,
                        (StringUtils.hasText(productDetail.getStatusDescription())
                                ? productDetail.getStatusDescription() : "NA"),
                        exportProdTypeDataStyle);
            }

            LOG.info("createProductTypeListDataRow :: Product Type list rows created");
        }

    }

    /**
     * Returns the CSV form of the spend category section: a Spend Category line and a Region line,
     * each two cells. It returns an empty string, and leaves the DTO name unset, unless both the
     * id and the region have text. Lookup failures and a null detail raise the same exception as
     * the Excel path.
     */
    private String createSpendCategoryDetailRowAsCSV(String spendCategoryId, ExportDto exportProductTypeDto) throws ProductTypeServiceException {

        String region = ESourceContext.getAttribute("region");

        StringBuilder spendCategoryDetailRow = new StringBuilder();

        if (StringUtils.hasText(spendCategoryId) && StringUtils.hasText(region)) {

            // Get the Spend category detail for spendCategoryId
            SpendCategoryDto spendCategory;
            try {

                spendCategory = spendCategoryService.getSpendCategoryDetailsById(spendCategoryId);

            } catch (SpendCategoryServiceException e) {

                LOG.error("Error while create spendcategory", e);
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }
            if (spendCategory == null) {

                LOG.error("createSpendCategoryDetailRow :: Null in spend category");
                throw new ProductTypeServiceException("An error occured", "sc10103");
            }

            LOG.info("createSpendCategoryDetailRowAsCSV :: SpendCategory received ::"
                    + spendCategory.getSpendCategoryName());

            // Spend Category name
            spendCategoryDetailRow
                    .append("Spend Category" + ","
                            + StringEscapeUtils.escapeCsv(spendCategory.getSpendCategoryName()));
            spendCategoryDetailRow.append(System.getProperty("line.separator"));

            // Region name
            spendCategoryDetailRow.append(
                    "Region" + "," + ESourceContext.getAttribute("region"));
            spendCategoryDetailRow.append(System.getProperty("line.separator"));

            exportProductTypeDto.setSpendCategoryName(spendCategory.getSpendCategoryName());
        }

        return spendCategoryDetailRow.toString();
    }

    /**
     * Returns four heading cells joined by commas, with no trailing comma or line break; the
     * caller adds the break. The order must match the fields written per row in
     * createProductTypeListDataRowAsCSV.
     */
    private String createListProductTypeHeaderRowCSV() {

        StringBuilder listProductTypeHeaderRow = new StringBuilder();

        // Serial No
        listProductTypeHeaderRow.append("S.NO.");
        listProductTypeHeaderRow.append(",");

        // Product Type
        listProductTypeHeaderRow.append("PRODUCT TYPE");
        listProductTypeHeaderRow.append(",");

        // Description
        listProductTypeHeaderRow.append("DESCRIPTION");
        listProductTypeHeaderRow.append(",");

        // Status
        listProductTypeHeaderRow.append("STATUS");

        return listProductTypeHeaderRow.toString();
    }

    /**
     * Returns one CSV line per product type, each ending with a line separator, or an empty string
     * when the spend category has none. A blank name, description or status becomes NA. Name and
     * description pass through escapeCsv, so a description such as a, b is written quoted as one
     * cell.
     */
    private String createProductTypeListDataRowAsCSV(String spendCategoryId) throws ProductTypeServiceException {

        StringBuilder productDetailRow = new StringBuilder();

        // Get the List of all Product Types for spend category
        List<ProductDetail> productDetailList = productTypeService.getAllProductType(spendCategoryId);

        if (!productDetailList.isEmpty()) {

            // Sort the list by productTypeName
            productDetailList = exportUtil.sortListOfProductTypes(productDetailList);

            // Serial numbers follow the sorted order and start at 1, matching the Excel list
            // numbering.
            int siNo = 1;
            for (ProductDetail productDetail : productDetailList) {

                // S.No
                productDetailRow.append(siNo++);
                productDetailRow.append(",");

                // Product type name
                productDetailRow
                        .append(StringUtils.hasText(productDetail.getName()) ? StringEscapeUtils.escapeCsv(productDetail.getName())
                                : "NA");
                productDetailRow.append(",");

                // Description
                productDetailRow.append(StringUtils.hasText(productDetail.getDescription())
                        ? StringEscapeUtils.escapeCsv(productDetail.getDescription()) : "NA");
                productDetailRow.append(",");

                // Status
                productDetailRow.append(StringUtils.hasText(productDetail.getStatusDescription())
                        ? productDetail.getStatusDescription() : "NA");

                productDetailRow.append(System.getProperty("line.separator"));
            }

            LOG.info("createProductTypeListDataRowAsCSV :: Product Type list rows created");
        }

        return productDetailRow.toString();
    }

    /**
     * Writes the title "ProductType - " plus the name into an existing template cell. As with the
     * date row, the cell must already exist. A null name is written as the text null by string
     * concatenation.
     */
    private void createProductTypeNameRow(ProductDetail productDetail, int columnNumber,
                                          XSSFSheet exportProdTypeSheet) {

        // Getting the row for Product Type name
        XSSFRow productTypeNameRow = exportProdTypeSheet
                .getRow(ExportConstants.ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME);

        if (productTypeNameRow != null) {

            // Populate
            productTypeNameRow.getCell(columnNumber)
                    .setCellValue("ProductType - " + productDetail.getName());
            LOG.info("createProductTypeNameRow :: Product Type Name row success");

        }

    }

    /**
     * Creates the product type's data row with name, description, status name, spend category name
     * and region. Unlike the list export, a blank name or spend category is written as given
     * rather than as NA. The status code is turned into text through Status.get(...).getName().
     */
    private void createSpecificProductTypeDataRow(ProductDetail productDetail, XSSFSheet exportProdTypeSheet,
                                                  XSSFCellStyle exportProdTypeDataStyle) {

        // Getting the row for Product Type
        XSSFRow prodTypeDataRow = exportProdTypeSheet
                .createRow(ExportConstants.ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_DATA);

        if (prodTypeDataRow != null) {

            // Product Type name
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME, prodTypeDataRow,
                    productDetail.getName(), exportProdTypeDataStyle);

            // Product Type description
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_DESCRIPTION,
                    prodTypeDataRow, (StringUtils.hasText(productDetail.getDescription())
                            ? productDetail.getDescription() : "NA"),
                    exportProdTypeDataStyle);

            // Product Type Status
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_STATUS, prodTypeDataRow,
                    Status.get(productDetail.getStatus()).getName(), exportProdTypeDataStyle);

            // Product Type's Spend Category
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEND_CAT_NAME,
                    prodTypeDataRow, productDetail.getSpendCategoryName(), exportProdTypeDataStyle);

            // Product Type Region
            exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_REGION, prodTypeDataRow,
                    ESourceContext.getAttribute("region"), exportProdTypeDataStyle);

            LOG.info("createSpecificProductTypeDataRow :: Success");

        }
    }

    /**
     * Writes the top-level specification attributes one per row, starting at
     * ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR, then merges the five product type columns over
     * those rows. Grouped attributes get no rows of their own: each is printed inside the cell of
     * the group whose attributeId equals its groupId.
     */
    private void createSpecAttributeRowAndMerge(List<? extends SpecAttribute> specAttributes,
                                                XSSFSheet exportProdTypeSheet, XSSFCellStyle exportProdTypeDataStyle) {

        int rowCount = ExportConstants.ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR;
        int siNo = 0;
        int startRowIndex = ExportConstants.ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR;
        // Attributes are split by whether they have a groupId. Only those without one drive the
        // rows; the rest are looked up for each group.
        List<SpecAttribute> specAttributeWithGroupId = specAttributes.stream()
                .filter(specAttribute1 -> null != specAttribute1.getGroupId()).collect(Collectors.toList());
        List<SpecAttribute> specAttributeWithoutGroupId = specAttributes.stream()
                .filter(specAttribute1 -> null == specAttribute1.getGroupId()).collect(Collectors.toList());
        // Taking specAttribute with groupId Null and iterating to print row.

        for (SpecAttribute specAttribute : specAttributeWithoutGroupId) {

            // Getting the Row
            XSSFRow productTypeSpecAttrRow = exportProdTypeSheet.getRow(rowCount);
            // A row that does not exist yet is created with empty styled cells in the five product
            // type columns, so every row inside the later merged range carries the data style.
            if (productTypeSpecAttrRow == null) {

                // Creating the row if not exist already
                productTypeSpecAttrRow = exportProdTypeSheet.createRow(rowCount);

                // Blank styled cells for the columns merged below
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME,
                        productTypeSpecAttrRow, null, exportProdTypeDataStyle);
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_DESCRIPTION,
                        productTypeSpecAttrRow, null, exportProdTypeDataStyle);
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_STATUS,
                        productTypeSpecAttrRow, null, exportProdTypeDataStyle);
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEND_CAT_NAME,
                        productTypeSpecAttrRow, null, exportProdTypeDataStyle);
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_REGION,
                        productTypeSpecAttrRow, null, exportProdTypeDataStyle);
            }
            // Group heading followed by its member attributes, each with DataType
            if (specAttribute.getDataType().equalsIgnoreCase("Group")) {

                // Group members are labelled with successive characters starting from
                // Constants.CHARACTER_SEQUENCE, restarting for each group. siNo counts only
                // top-level entries.
                int characterSequence = Constants.CHARACTER_SEQUENCE;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(
                        ++siNo + ". " + specAttribute.getName() + "("
                                + specAttribute.getDataType() + ")");

                // Filter to get the specAttribute list in group
                List<SpecAttribute> specAttributesInGroup = specAttributeWithGroupId.stream()
                        .filter(specAttributeWithGroup -> specAttributeWithGroup.getGroupId()
                                .equals(specAttribute.getAttributeId()))
                        .collect(Collectors.toList());
                // All members go into the group's single cell, separated by Constants.NEW_LINE. A
                // group with two members therefore makes one three-line cell and uses one sheet
                // row.
                for (SpecAttribute specAtt : specAttributesInGroup) {
                    // To move to the next line of excel
                    stringBuilder.append(Constants.NEW_LINE);

                    stringBuilder.append((char) characterSequence++ + ". " + specAtt.getName()
                            + "(" + specAtt.getDataType() + ")");

                }
                // Group cells use the bold style built from the sheet's workbook instead of the
                // shared data style.
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR,
                        productTypeSpecAttrRow, stringBuilder.toString(),
                        ExportUtil.boldStyle(exportProdTypeSheet.getWorkbook()));
            }
            // To print the Name with DataType without groupName
            else if (null == specAttribute.getGroupId()) {

                // Attributes outside any group get the next serial number and the normal data
                // style.
                exportUtil.createStringCell(ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR,
                        productTypeSpecAttrRow, ++siNo + ". " + specAttribute.getName()
                                + "(" + specAttribute.getDataType() + ")",
                        exportProdTypeDataStyle);
            }

            // Incrementing to iterate next row
            rowCount++;
        }

        // Merging the Cells for each column
        if ((rowCount - 1) > startRowIndex) {
            // Worked example: with the start row at S and three top-level attributes, rowCount
            // ends at S+3, so each column is merged over S to S+2. One attribute gives no merge,
            // since the range would be a single cell. No attributes gives rowCount - 1 below S.
            for (int colIndex = ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME; colIndex <= ExportConstants.COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_REGION; colIndex++) {

                // Each column gets its own vertical region, from the name column through the
                // region column inclusive. This relies on those column constants being in
                // ascending order.
                exportProdTypeSheet.addMergedRegion(new CellRangeAddress(startRowIndex, rowCount - 1, colIndex, colIndex));

            }
        }

        LOG.info("createSpecAttributeRowAndMerge :: Creating spec attributes success");

    }

    /**
     * Returns six heading cells for the single product type CSV, with no trailing comma or
     * newline. The first five match createSpecificProductTypeDataRowCSV, and the last heads the
     * column filled by createSpecAttributeRowCSV.
     */
    private String createSpecificProductTypeHeaderRowCSV() {

        StringBuilder productTypeHeaderRow = new StringBuilder();

        // Product Type
        productTypeHeaderRow.append("PRODUCT TYPE");
        productTypeHeaderRow.append(",");

        // Description
        productTypeHeaderRow.append("DESCRIPTION");
        productTypeHeaderRow.append(",");

        // Status
        productTypeHeaderRow.append("STATUS");
        productTypeHeaderRow.append(",");

        // Spend Category
        productTypeHeaderRow.append("SPEND CATRGORY");
        productTypeHeaderRow.append(",");

        // Region
        productTypeHeaderRow.append("REGION");
        productTypeHeaderRow.append(",");

        // Specification Attribute(with Data Type)/Group
        productTypeHeaderRow.append("SPECIFICATION ATTRIBUTES(WITH DATA TYPE)/GROUP");

        return productTypeHeaderRow.toString();
    }

    /**
     * Writes the five data cells with no leading or trailing comma or line break, since the spec
     * attribute text continues this line. Blank text fields become NA and text fields are escaped,
     * while the region is appended exactly as read from the context.
     */
    private String createSpecificProductTypeDataRowCSV(ProductDetail productDetail) {

        StringBuilder productTypeDataRow = new StringBuilder();

        // Product Type Name
        productTypeDataRow.append(
                StringUtils.hasText(productDetail.getName()) ? StringEscapeUtils.escapeCsv(productDetail.getName()) : "NA");
        productTypeDataRow.append(",");

        // Product Type Description
        productTypeDataRow.append(StringUtils.hasText(productDetail.getDescription()) ? StringEscapeUtils.escapeCsv(productDetail.getDescription())
                : "NA");
        productTypeDataRow.append(",");

        // Product Type Status
        productTypeDataRow.append(StringUtils.hasText(String.valueOf(productDetail.getStatus()))
                ? Status.get(productDetail.getStatus()).getName() : "NA");
        productTypeDataRow.append(",");

        // Product Type Spend Category Name
        productTypeDataRow.append(StringUtils.hasText(productDetail.getSpendCategoryName())
                ? StringEscapeUtils.escapeCsv(productDetail.getSpendCategoryName()) : "NA");
        productTypeDataRow.append(",");

        // Product Type Region
        productTypeDataRow.append(ESourceContext.getAttribute("region"));

        LOG.info("createSpecificProductTypeDataRowCSV :: Product type data row creation success");

        return productTypeDataRow.toString();
    }

    /**
     * Produces the specification attribute column, starting with the comma that ends the data
     * row's last cell. Example with top-level Color (Text) and group Size holding Width: the first
     * line continues the data row with 1. Color(Text). The next line has
     * PRODUCT_TYPE_SPECIFIC_HEADER_COUNT leading commas, then 2. Size(Group). Width goes on a
     * further line with the same padding and the first character label.
     */
    private String createSpecAttributeRowCSV(List<? extends SpecAttribute> specAttributes) {

        StringBuilder productTypeSpecAttrRow = new StringBuilder();
        int siNo = 0;
        int headerCount = ExportConstants.PRODUCT_TYPE_SPECIFIC_HEADER_COUNT;
        // Creating list of spec attribute without groupId i.e. it is not under group
        List<SpecAttribute> specAttributesWithoutGroup = specAttributes.stream()
                .filter(specAttribute1 -> null == specAttribute1.getGroupId())
                .collect(Collectors.toList());
        // Creating list of spec attribute with groupId i.e. it is under group
        List<SpecAttribute> specAttributesWithinGroup = specAttributes.stream()
                .filter(specAttribute1 -> null != specAttribute1.getGroupId())
                .collect(Collectors.toList());

        // Continue the data row into the spec attribute column
        productTypeSpecAttrRow.append(",");

        // Top-level spec attributes and groups
        for (SpecAttribute specAttribute : specAttributesWithoutGroup) {

            // siNo is still 0 only for the first top-level entry, which shares the data row's
            // line. Every later entry starts on a new line and needs padding to reach the same
            // column.
            if (siNo != 0) {
                // Pad the leading columns so the value lands in the spec attribute column
                for (int SpecAttrRowIndex = 1; SpecAttrRowIndex <= headerCount; SpecAttrRowIndex++) {
                    productTypeSpecAttrRow.append(",");
                }
            }

            // Each group member gets its own line here, unlike the Excel export, which packs
            // members into one cell.
            if (specAttribute.getDataType().equalsIgnoreCase("Group")) {
                int characterSequence = Constants.CHARACTER_SEQUENCE; // 97 is for character 'a' in ASCII code
                // Group heading with DataType
                productTypeSpecAttrRow
                        .append(++siNo + ". " + specAttribute.getName() + "("
                                + specAttribute.getDataType() + ")");

                // Filter to get the specAttribute list in group
                List<SpecAttribute> specAttributesInGroup = specAttributesWithinGroup.stream()
                        .filter(specAttributeWithGroup -> specAttributeWithGroup.getGroupId()
                                .equals(specAttribute.getAttributeId()))
                        .collect(Collectors.toList());
                // Iterate the above filtered LIST
                for (SpecAttribute specAttributeInGroup : specAttributesInGroup) {

                    // To move to the next line of excel
                    productTypeSpecAttrRow.append(System.getProperty("line.separator"));
                    // Member lines get the same padding as top-level entries so they line up in
                    // the same column.
                    for (int SpecAttrRowIndex = 1; SpecAttrRowIndex <= headerCount; SpecAttrRowIndex++) {
                        productTypeSpecAttrRow.append(",");
                    }
                    // To print the next row i.e. within above GROUP
                    productTypeSpecAttrRow.append((char) characterSequence++
                            + ". " + specAttributeInGroup.getName()
                            + "(" + specAttributeInGroup.getDataType()
                            + ")");
                }
            }
            // To print the SpecAttribute without groupId i.e. it is not in group
            else if (null == specAttribute.getGroupId() && !specAttribute.getDataType()
                    .equalsIgnoreCase("Group")) {
                productTypeSpecAttrRow.append(++siNo + ". " + specAttribute.getName()
                        + "(" + specAttribute.getDataType() + ")");
            }
            // To move to the next line of excel
            productTypeSpecAttrRow.append(System.getProperty("line.separator"));
        }

        LOG.info("createSpecAttributeRowCSV :: Creating spec attributes success");

        // The text ends with a line separator whenever at least one top-level attribute exists;
        // with none it is only the single comma.
        return productTypeSpecAttrRow.toString();

    }
}
