/*
 * Drives the spend-category file endpoints through MockMvc: list and single-record exports in
 * Excel and CSV, the bulk-upload template download, and uploads that either create drafts or
 * return an error workbook. Tests build state either through the JSON create endpoint or by
 * filling the bundled template with Apache POI, turning the workbook into bytes and posting it as
 * multipart. Responses are parsed back into a POI sheet so individual cells can be checked by row
 * and column. Checking an error file takes two calls in order: the upload reply's resource field
 * names the file, and a second GET fetches it.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;

/** Exports, template download, bulk upload and its error file. */
public class SpendCategoryFilesTest extends ServiceTestSupport {

    /**
     * Path prefix for every request in this class; the download, upload and error-file routes are
     * appended to it.
     */
    private static final String BASE = "/V1/spendcategories";

    @Test
    public void exportsTheListAsExcelAndCsv() throws Exception {
        create("Office Chairs", "Chairs");
        // This description contains a comma so the CSV check below can see the field wrapped in
        // double quotes.
        create("Desk Lamps", "Lamps, LED");

        // The assertions expect Desk Lamps before Office Chairs even though Office Chairs was
        // created first: Desk Lamps is in row 4 of the sheet and numbered 1 in the CSV.
        MvcResult xlsx = download("/download/excel")
            .andExpect(header().string("Content-disposition", "attachment; filename=CEL_Export_SpendcategoryList.xlsx"))
            .andReturn();
        Sheet sheet = sheet(xlsx);
        // Row 1 holds the region line, so data starts further down; the first data row checked is
        // row 4, with the name in column 1.
        assertEquals("Region: US", text(sheet, 1, 0));
        assertEquals("Desk Lamps", text(sheet, 4, 1));
        assertEquals("Lamps, LED", text(sheet, 4, 2));
        assertEquals("Office Chairs", text(sheet, 5, 1));
        // Column 3 shows Draft for the status 1 that create posts.
        assertEquals("Draft", text(sheet, 5, 3));

        // The CSV has the same rows with a leading sequence number, and the quoted field shows
        // that embedded commas are escaped.
        download("/download/csv")
            .andExpect(header().string("Content-disposition", "attachment; filename=CEL_Export_SpendcategoryList.csv"))
            .andExpect(content().string(containsString("1,Desk Lamps,\"Lamps, LED\",Draft,Goods")))
            .andExpect(content().string(containsString("2,Office Chairs,Chairs,Draft,Goods")));
    }

    @Test
    public void exportsOneSpendCategoryAsExcelAndCsv() throws Exception {
        String id = create("Office Chairs", "Chairs");

        // The single-record filename embeds the spend category name unchanged, space included.
        MvcResult xlsx = download("/download/" + id + "/excel")
            .andExpect(header().string("Content-disposition", "attachment; filename=CEL_Export_SpendCategory_Office Chairs.xlsx"))
            .andReturn();
        Sheet sheet = sheet(xlsx);
        assertEquals("Office Chairs", text(sheet, 4, 1));
        assertEquals("US", text(sheet, 4, 4));
        // Attribute rows sit further down the sheet; row 9 is the single Colour attribute that
        // create posts, with its Free Text data type in column 3.
        assertEquals("Colour", text(sheet, 9, 1));
        assertEquals("Free Text", text(sheet, 9, 3));

        // The expected text pins the exact CSV layout: the category line, two lines holding only a
        // comma, then the attribute section heading.
        download("/download/" + id + "/csv")
            .andExpect(content().string(containsString(",Office Chairs,Chairs,Draft,US,Goods\n,\n,\nSPECIFICATION ATTRIBUTE DETAILS")))
            .andExpect(content().string(containsString("1,Colour,c,Free Text,NA,NA,No")));

        // download() would require 200, so the request is built directly: an unknown id is
        // expected to give 500 with a generic message in the JSON body.
        mvc.perform(get(BASE + "/download/NOPE/excel").header(LOCALE, EN_US))
            .andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.message").value("An error occurred. Please try again!"));
    }

    @Test
    public void downloadsTheBulkUploadTemplate() throws Exception {
        // Unlike the export headers, this one quotes the filename.
        MvcResult result = download("/download/template")
            .andExpect(header().string("Content-Disposition", "attachment; filename=\"CEL_SpendCategory_Bulkupload_Template.xlsx\""))
            .andReturn();
        Sheet sheet = sheet(result);
        // Row 0 is the category heading row and row 1 the attribute heading row, whose column 7 is
        // MAX VALUE.
        assertEquals("SPEND CATEGORY NAME", text(sheet, 0, 0));
        assertEquals("SPECIFICATION ATTRIBUTE NAME", text(sheet, 1, 0));
        assertEquals("MAX VALUE", text(sheet, 1, 7));
    }

    @Test
    public void uploadedSpendCategoriesBecomeDraftsOfTheRegion() throws Exception {
        // Starting from the bundled template keeps its heading rows, which the upload validates;
        // rows are then overwritten from row 0.
        XSSFWorkbook book = template();
        Sheet sheet = book.getSheetAt(0);
        categoryRow(sheet, 0, "Printer Paper", "Goods");
        // Attribute cells follow the row 1 headings in order: name, description, data type,
        // dropdown values, default, optional, min, max; Weight has the bounds 60 and 200.
        row(sheet, 2, "Weight", "gsm", "Text - Numeric", "", "", "No", "60", "200");
        // A Dropdown with two options, which meets the minimum that the bad-row test breaks.
        row(sheet, 3, "Size", "", "Dropdown", "A4,A3", "A4", "Yes");
        // A second category block starts at row 5, and it needs its own attribute heading row,
        // copied verbatim at row 6.
        categoryRow(sheet, 5, "Cleaning", "Services");
        row(sheet, 6, "SPECIFICATION ATTRIBUTE NAME", "SPECIFICATION ATTRIBUTE DESCRIPTION", "DATA TYPE",
            "DROP DOWN VALUES", "DEFAULT VALUE", "OPTIONAL FIELD", "MIN VALUE", "MAX VALUE");
        row(sheet, 7, "Frequency", "", "Free Text", "", "", "No");
        // Serialized once so the identical bytes can be uploaded again below.
        byte[] file = bytes(book);

        // upload() already requires HTTP 200; success or failure shows only in the body's code
        // field, 200 here and 422 on the re-upload.
        upload(file, "sc.xlsx")
            .andExpect(jsonPath("$.code").value(200))
            .andExpect(jsonPath("$.message").value("2 created as Draft."));
        mvc.perform(get(BASE).header(LOCALE, EN_US))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$[*].spendCategoryName", containsInAnyOrder("Printer Paper", "Cleaning")))
            .andExpect(jsonPath("$[?(@.spendCategoryName == 'Printer Paper')].specAttributes[1].options[1]").value("A3"));

        // Re-uploading the same bytes fails the duplicate-name check, and column 9 of the error
        // file holds the reason for row 0.
        MvcResult again = upload(file, "sc.xlsx").andExpect(jsonPath("$.code").value(422)).andReturn();
        Sheet errors = errorFile(again);
        assertEquals("A spend category with this name already exists.", text(errors, 0, 9));
    }

    @Test
    public void aBadRowGivesAnErrorFileAndSavesNothing() throws Exception {
        XSSFWorkbook book = template();
        categoryRow(book.getSheetAt(0), 0, "Toner", "Goods");
        // Toner's only attribute is a Dropdown with a single value, which breaks the two-value
        // rule.
        row(book.getSheetAt(0), 2, "Colour", "", "Dropdown", "Black", "", "No");

        MvcResult result = upload(bytes(book), "sc.xlsx")
            .andExpect(jsonPath("$.code").value(422))
            .andExpect(jsonPath("$.message").value("Upload Failed, 1 records with error."))
            .andReturn();
        // The error file mirrors the uploaded sheet, with the status in column 8 and the reason in
        // column 9; the valid category row is marked Success.
        Sheet sheet = errorFile(result);
        assertEquals("Success", text(sheet, 0, 8));
        assertEquals("Failure", text(sheet, 2, 8));
        assertEquals("A Dropdown attribute needs at least two values.", text(sheet, 2, 9));
        // 204 from the list endpoint shows that not even the valid Toner row was saved.
        mvc.perform(get(BASE).header(LOCALE, EN_US)).andExpect(status().isNoContent());

        // An error-file name that was never produced gives 500.
        mvc.perform(get(BASE + "/download/errorfile").param("fileName", "missing.xlsx").header(LOCALE, EN_US))
            .andExpect(status().isInternalServerError());
    }

    @Test
    public void rejectsFilesThatAreNotTheTemplate() throws Exception {
        // The name alone is refused: the bytes are a valid .xlsx template, but the extension is
        // .xls.
        upload(bytes(template()), "sc.xls")
            .andExpect(jsonPath("$.code").value(422))
            .andExpect(jsonPath("$.message").value("Only .xlsx files can be uploaded."));

        XSSFWorkbook book = template();
        categoryRow(book.getSheetAt(0), 0, "Toner", "Goods");
        // Changing only the column 2 heading of row 1 (DATA TYPE) is enough to fail template
        // validation.
        book.getSheetAt(0).getRow(1).getCell(2).setCellValue("TYPE");
        upload(bytes(book), "sc.xlsx")
            .andExpect(jsonPath("$.code").value(422))
            .andExpect(jsonPath("$.message").value("Invalid template, Please check the file template."));

        // A fresh workbook whose single cell is numeric also fails the template check.
        XSSFWorkbook numbers = new XSSFWorkbook();
        numbers.createSheet().createRow(0).createCell(0).setCellValue(42);
        upload(bytes(numbers), "sc.xlsx")
            .andExpect(jsonPath("$.code").value(422))
            .andExpect(jsonPath("$.message").value("Invalid template, Please check the file template."));
    }

    /**
     * Builds the JSON by concatenation, so a name or description containing a double quote would
     * break the body. Each category gets status 1 and one Free Text attribute, Colour, and the new
     * id is read from spendCategoryId.
     */
    private String create(String name, String description) throws Exception {
        String body = "{\"spendCategoryName\":\"" + name + "\",\"spendCategoryDescription\":\"" + description
            + "\",\"ebsRefName\":\"REF\",\"type\":\"Goods\",\"status\":1,\"active\":true,\"createdBy\":\"alice\","
            + "\"specAttributes\":[{\"name\":\"Colour\",\"description\":\"c\",\"dataType\":\"Free Text\",\"displayOrder\":1}]}";
        MvcResult result = mvc.perform(post(BASE).header(LOCALE, EN_US).contentType(MediaType.APPLICATION_JSON).content(body))
            .andExpect(status().isOk()).andReturn();
        return JsonPath.read(result.getResponse().getContentAsString(), "$.spendCategoryId");
    }

    /**
     * Adds the locale header and already asserts 200, so it cannot be used when an error status is
     * expected.
     */
    private ResultActions download(String path) throws Exception {
        return mvc.perform(get(BASE + path).header(LOCALE, EN_US)).andExpect(status().isOk());
    }

    /**
     * Sends the bytes as the multipart part named file; the given file name matters because the
     * upload checks its extension.
     */
    private ResultActions upload(byte[] content, String fileName) throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", fileName, "application/octet-stream", content);
        return mvc.perform(fileUpload(BASE + "/upload").file(file).header(LOCALE, EN_US)).andExpect(status().isOk());
    }

    private Sheet errorFile(MvcResult upload) throws Exception {
        // The upload reply's resource field is the name to pass back as the fileName parameter.
        String name = JsonPath.read(upload.getResponse().getContentAsString(), "$.resource");
        return sheet(mvc.perform(get(BASE + "/download/errorfile").param("fileName", name).header(LOCALE, EN_US))
            .andExpect(status().isOk()).andReturn());
    }

    private static Sheet sheet(MvcResult result) throws IOException {
        // Reads the whole response body as an .xlsx workbook and returns its first sheet.
        return new XSSFWorkbook(new ByteArrayInputStream(result.getResponse().getContentAsByteArray())).getSheetAt(0);
    }

    /**
     * A missing row or cell throws NullPointerException.
     */
    private static String text(Sheet sheet, int row, int col) {
        Cell cell = sheet.getRow(row).getCell(col);
        // Numeric cells go through String.valueOf on the double, so 60 reads as "60.0"; every
        // other cell type is read with getStringCellValue.
        return cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(cell.getNumericCellValue()) : cell.getStringCellValue();
    }

    private XSSFWorkbook template() throws IOException {
        // Loaded fresh from the test classpath on each call, so one test's edits never reach
        // another test.
        return new XSSFWorkbook(getClass().getResourceAsStream("/templates/CEL_SpendCategory_Bulkupload_Template.xlsx"));
    }

    /**
     * Writes label/value pairs for name, description and type, then blanks columns 6 and 7; the
     * description is the name plus " description".
     */
    private static void categoryRow(Sheet sheet, int row, String name, String type) {
        row(sheet, row, "SPEND CATEGORY NAME", name, "SPEND CATEGORY DESCRIPTION", name + " description",
            "SPEND CATEGORY TYPE", type, "", "");
    }

    /**
     * Reuses any existing row or cell so the template's styling stays, writing values from column
     * 0; cells past values.length keep what the template had.
     */
    private static void row(Sheet sheet, int index, String... values) {
        Row row = sheet.getRow(index) == null ? sheet.createRow(index) : sheet.getRow(index);
        for (int i = 0; i < values.length; i++) {
            Cell cell = row.getCell(i) == null ? row.createCell(i) : row.getCell(i);
            cell.setCellValue(values[i]);
        }
    }

    /**
     * Writes the workbook to memory so it can be posted as a multipart file.
     */
    private static byte[] bytes(XSSFWorkbook book) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        return out.toByteArray();
    }
}
