/*
 * Builds Apache POI styles and fonts for .xlsx sheets, writes and reads typed cells, turns empty
 * text into "NA", and sorts spend category and product lists by name. It also checks the two
 * header rows of an uploaded sheet against fixed titles and the `template.column[i]` properties,
 * and resolves a download file under a root folder. `loadAsResource` stores the root in
 * `rootLocation`, which `load` then reads, so `load` works only after a `loadAsResource` call on
 * the same instance.
 */
package com.mireren.cel.spendcategory.util;

import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.Constraints;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;

import java.awt.Color;
import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringJoiner;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ExportUtil {

	/**
	 * Read only by `validateTemplate`, which looks up the eight expected column titles
	 * `template.column[0]` to `template.column[7]`.
	 */
	@Autowired
	private Environment env;

	/**
	 * Each call adds a new style to the workbook, so callers should build it once per workbook and
	 * reuse it across cells rather than call it per cell.
	 */
	public static XSSFCellStyle dataStyle(XSSFWorkbook workbook) {
		XSSFCellStyle dataStyle = workbook.createCellStyle();
		dataStyle.setBorderBottom(CellStyle.BORDER_THIN);
		dataStyle.setBorderTop(CellStyle.BORDER_THIN);
		dataStyle.setBorderRight(CellStyle.BORDER_THIN);
		dataStyle.setBorderLeft(CellStyle.BORDER_THIN);
		dataStyle.setWrapText(true);
		return dataStyle;
	}

	public static XSSFCellStyle boldStyle(XSSFWorkbook workbook) {
		// Starts from `dataStyle` so bold cells keep the same thin borders and wrapping as plain
		// data cells, then adds a new font.
		XSSFCellStyle boldStyle = dataStyle(workbook);
		XSSFFont boldFont = workbook.createFont();
		boldFont.setBold(true);
		boldStyle.setFont(boldFont);
		return boldStyle;
	}

	public XSSFCellStyle titleStyle(XSSFWorkbook workbook) {
		XSSFCellStyle titleStyle = workbook.createCellStyle();
		// Style the cell with borders all around.
		titleStyle.setBorderBottom(CellStyle.BORDER_THIN);
		titleStyle.setBorderTop(CellStyle.BORDER_THIN);
		titleStyle.setBorderRight(CellStyle.BORDER_THIN);
		titleStyle.setBorderLeft(CellStyle.BORDER_THIN);
		// Light grey-blue title fill given as RGB 214, 220, 228.
		titleStyle.setFillForegroundColor(new XSSFColor(new Color(214, 220, 228)));
		// The fill colour shows only with a fill pattern set, so SOLID_FOREGROUND is needed for
		// the colour to appear.
		titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		titleStyle.setAlignment(CellStyle.ALIGN_CENTER);

		// Each title style gets its own new bold Cambria font from `fontStyle`.
		titleStyle.setFont(fontStyle(workbook));
		return titleStyle;
	}

	public XSSFFont fontStyle(XSSFWorkbook workbook) {

		XSSFFont font = workbook.createFont();
		font.setFontName("Cambria");
		font.setFontHeight(ExportConstants.FONT_HEIGHT.intValue());
		font.setBold(true);

		return font;
	}

	public XSSFCellStyle errorStyle(XSSFWorkbook workbook) {
		XSSFCellStyle errorStyle = workbook.createCellStyle();
		// Style the cell with borders all around.
		errorStyle.setBorderBottom(CellStyle.BORDER_THIN);
		errorStyle.setBorderTop(CellStyle.BORDER_THIN);
		errorStyle.setBorderRight(CellStyle.BORDER_THIN);
		errorStyle.setBorderLeft(CellStyle.BORDER_THIN);
		// Red, non-bold Cambria; unlike the success style this one wraps text.
		errorStyle.setFont(errorFont(workbook));
		errorStyle.setWrapText(true);

		return errorStyle;

	}

	public XSSFFont errorFont(XSSFWorkbook workbook) {

		XSSFFont font = workbook.createFont();
		font.setFontName("Cambria");
		font.setFontHeight(ExportConstants.FONT_HEIGHT.intValue());
		font.setBold(false);
		font.setColor(IndexedColors.RED.index);

		return font;
	}

	public XSSFCellStyle successStyle(XSSFWorkbook workbook) {

		XSSFCellStyle successStyle = workbook.createCellStyle();
		// Style the cell with borders all around.
		successStyle.setBorderBottom(CellStyle.BORDER_THIN);
		successStyle.setBorderTop(CellStyle.BORDER_THIN);
		successStyle.setBorderRight(CellStyle.BORDER_THIN);
		successStyle.setBorderLeft(CellStyle.BORDER_THIN);
		// Green, non-bold Cambria with borders and no wrapping.
		successStyle.setFont(successFont(workbook));

		return successStyle;

	}

	public XSSFFont successFont(XSSFWorkbook workbook) {
		XSSFFont font = workbook.createFont();
		font.setFontName("Cambria");
		font.setFontHeight(ExportConstants.FONT_HEIGHT.intValue());
		font.setBold(false);
		font.setColor(IndexedColors.GREEN.index);

		return font;
	}

	public void createIntegerCell(int column, XSSFRow row, int value, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(column);
		cell.setCellType(Cell.CELL_TYPE_NUMERIC);
		cell.setCellStyle(cellStyle);
		cell.setCellValue(value);

	}

	public void createStringCell(int column, XSSFRow row, String value, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(column);
		cell.setCellType(Cell.CELL_TYPE_STRING);
		cell.setCellStyle(cellStyle);
		cell.setCellValue(value);

	}

	/**
	 * `value` must not be null, since `booleanValue()` on null throws NullPointerException.
	 */
	public void createBooleanCell(int column, XSSFRow row, Boolean value, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(column);
		cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
		cell.setCellStyle(cellStyle);
		cell.setCellValue(value.booleanValue());
	}

	public void createBlankCell(int column, XSSFRow row, XSSFCellStyle cellStyle) {
		XSSFCell cell = row.createCell(column);
		cell.setCellType(Cell.CELL_TYPE_BLANK);
		cell.setCellStyle(cellStyle);
		cell.setCellValue("");

	}

	/**
	 * Only null or "" become "NA"; whitespace such as " " is returned as is, because `isEmpty`
	 * does not trim.
	 */
	public String validateSpecDescription(String description) {
		if (StringUtils.isEmpty(description))
			return "NA";
		else
			return description;
	}

	/**
	 * A missing cell reads as 0. Otherwise the cell's type is forced to numeric in the sheet
	 * itself before reading, so the workbook is changed by this read.
	 */
	public double getIntegerCell(int cellnum, XSSFRow row) {
		XSSFCell cell = row.getCell(cellnum);
		if (cell == null) {
			return 0;
		}
		cell.setCellType(Cell.CELL_TYPE_NUMERIC);
		return row.getCell(cellnum).getNumericCellValue();
	}

	/**
	 * A missing cell reads as ""; an existing cell is converted to string type in place before
	 * reading.
	 */
	public String getStringCell(int cellnum, XSSFRow row) {
		XSSFCell cell = row.getCell(cellnum);
		if (cell != null) {
			cell.setCellType(Cell.CELL_TYPE_STRING);
			return cell.getStringCellValue();
		} else {
			return "";
		}
	}

	/**
	 * A missing cell reads as false; an existing cell is converted to boolean type in place.
	 */
	public Boolean getBooleanCell(int cellnum, XSSFRow row) {
		XSSFCell cell = row.getCell(cellnum);
		if (cell == null) {
			return false;
		}
		cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
		return cell.getBooleanCellValue();
	}

	/**
	 * Joins the options with ";" and no trailing separator, e.g. ["Red", "Blue"] gives "Red;Blue".
	 * A null list, an empty list or [""] gives "NA", while ["", ""] gives ";" and is returned.
	 */
	public String validateSpecDropDownOptions(List<String> options) {
		String dropDownValues = "";
		if (options != null) {
			for (Iterator<String> iterator = options.iterator(); iterator.hasNext();) {
				String value = iterator.next();
				dropDownValues += (value + (iterator.hasNext() ? ";" : ""));
			}

			if (StringUtils.isEmpty(dropDownValues))
				return "NA";
			else
				return dropDownValues;
		} else
			return "NA";
	}

	public String validateDefaultValue(String defaultValue) {
		if (StringUtils.isEmpty(defaultValue))
			return "NA";
		else
			return defaultValue;

	}

	public String validateScDescription(String description) {
		if (StringUtils.isEmpty(description))
			return "NA";
		else
			return description;
	}

	/**
	 * Overwritten by every `loadAsResource` call and read by `load`; it is instance state shared
	 * by all callers of this component.
	 */
	private Path rootLocation = null;

	/**
	 * Resolves `filename` under `path`, normalises both, and rejects with code sc10103 any result
	 * outside the root. E.g. root "/data/exports" with "../x.xlsx" gives "/data/x.xlsx", which is
	 * rejected.
	 */
	public Resource loadAsResource(String filename, String path) throws ResourceNotFoundException {
		rootLocation = Paths.get(path);
		Resource resource = null;
		try {
			Path root = rootLocation.toAbsolutePath().normalize();
			Path filePath = load(filename).toAbsolutePath().normalize();
			if (!filePath.startsWith(root)) {
				throw new ResourceNotFoundException("sc10103");
			}
			resource = new UrlResource(filePath.toUri());

			// Throws only when the file neither exists nor is readable, so a returned resource
			// passed at least one of the two checks.
			if (!(resource.exists() || resource.isReadable())) {
				throw new ResourceNotFoundException("sc10103");

			}
			return resource;
		} catch (MalformedURLException e) {
			// A malformed file URI from `UrlResource` is rethrown under the same code sc10103.
			throw new ResourceNotFoundException(e.getMessage(), "sc10103", e);
		}
	}

	/**
	 * Needs `rootLocation` already set by `loadAsResource`; before that it is null and this throws
	 * NullPointerException. An absolute `filename` resolves to itself, which the root check in
	 * `loadAsResource` then catches.
	 */
	public Path load(String filename) {
		return rootLocation.resolve(filename);
	}

	public boolean isValidTemplate(XSSFSheet sheet) {
		return validateTemplate(sheet);
	}

	/**
	 * An empty sheet, or a title row without a following row, is invalid. The title row must have
	 * at least eight cells, with cells 0, 2 and 4 present and holding the three titles, case
	 * ignored. In the next row, columns 0 to 7 must match the trimmed `template.column[i]` values
	 * and any later column must be blank.
	 */
	private boolean validateTemplate(XSSFSheet sheet) {
		boolean isValid = true;

		Iterator<Row> rows = sheet.rowIterator();

		if (!rows.hasNext()) {
			return false;
		}

		while (rows.hasNext()) {

			Row row = rows.next();

			// `getLastCellNum` is one past the last cell index, so below 8 means the row ends
			// before column H. The row after the column headers, if any, is also held to this
			// check before the loop breaks.
			if (row.getLastCellNum() < 8 || row.getCell(0) == null || row.getCell(2) == null
					|| row.getCell(4) == null) {
				return false;
			}

			if (row.getRowNum() == 0 && row.getCell(0).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY NAME")
					&& row.getCell(2).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY DESCRIPTION")
					&& row.getCell(4).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY TYPE")) {

				if (!rows.hasNext()) {
					return false;
				}
				row = rows.next();

				for (int i = 0; i < row.getLastCellNum(); i++) {
					if (i < 8) {
						if (row.getCell(i) == null
								|| !row.getCell(i).getStringCellValue().equalsIgnoreCase(
										env.getProperty("template.column[" + i + "]").trim())) {
							// A wrong column title is recorded but does not stop the scan, so
							// trailing non-blank cells past column 7 can still return false.
							isValid = false;
						}
					} else {
						if (row.getCell(i) != null && row.getCell(i).getStringCellValue().trim().length() > 0) {
							return false;
						}
					}
				}

			} else if (row.getRowNum() == 0
					&& !(row.getCell(0).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY NAME")
							&& row.getCell(2).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY DESCRIPTION")
							&& row.getCell(4).getStringCellValue().equalsIgnoreCase("SPEND CATEGORY TYPE"))) {
				return false;
			} else {
				break;
			}
		}
		return isValid;
	}

	public List<SpendCategoryDto> sortListOfSpendCategories(List<SpendCategoryDto> spendCategories) {
		// Sorts the caller's list in place and returns that same list, comparing lowercased names,
		// so "beta" and "Alpha" come out as "Alpha", "beta". A null name throws.
		Collections.sort(spendCategories, (SpendCategoryDto p1, SpendCategoryDto p2) -> {
			return p1.getSpendCategoryName().toLowerCase()
					.compareTo(p2.getSpendCategoryName().toLowerCase());
		});
		return spendCategories;
	}

	/**
	 * Min Max value set to "NA" when both of them are empty
	 */
	public String validateMinMax(Constraints constraints) {
		// Both bounds blank after trimming gives "NA"; otherwise both are joined with ";". E.g. 1
		// and 10 give "1;10", and blank min with max 5 gives ";5".
		StringJoiner minmaxValues = new StringJoiner(";");
		if (StringUtils.isEmpty(constraints.getMinValue().toString().trim())
				&& StringUtils.isEmpty(constraints.getMaxValue().toString().trim())) {

			minmaxValues.add("NA");
		} else {
			minmaxValues.add(constraints.getMinValue().toString());
			minmaxValues.add(constraints.getMaxValue().toString());
		}
		return minmaxValues.toString();
	}

	/**
	 * Product details Table cell styling
	 */
	public XSSFCellStyle productTypeDataStyle(XSSFWorkbook workbook) {
		// Unlike `dataStyle`, this adds left alignment, vertical centring and a non-bold Cambria
		// font at PRODUCT_TYPE_FONT_HEIGHT.
		XSSFCellStyle dataStyle = workbook.createCellStyle();
		dataStyle.setBorderBottom(CellStyle.BORDER_THIN);
		dataStyle.setBorderTop(CellStyle.BORDER_THIN);
		dataStyle.setBorderRight(CellStyle.BORDER_THIN);
		dataStyle.setBorderLeft(CellStyle.BORDER_THIN);
		dataStyle.setWrapText(true);
		dataStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		dataStyle.setAlignment(CellStyle.ALIGN_LEFT);
		dataStyle.setFont(productTypeFontStyle(workbook));
		return dataStyle;
	}

	/**
	 * Product details Table cell font styling
	 */
	public XSSFFont productTypeFontStyle(XSSFWorkbook workbook) {
		XSSFFont font = workbook.createFont();
		font.setFontName("Cambria");
		font.setFontHeight((ExportConstants.PRODUCT_TYPE_FONT_HEIGHT.intValue()));
		return font;
	}

	/**
	 * Sort Product Details List
	 */
	public List<ProductDetail> sortListOfProductTypes(List<ProductDetail> productDetail) {
		// In-place case-insensitive sort by name, as in `sortListOfSpendCategories`; the same list
		// is returned.
		Collections.sort(productDetail,
				(ProductDetail p1, ProductDetail p2) -> p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase()));
		return productDetail;
	}

	/**
	 * Returns false at the first cell whose text has a non-whitespace character. A sheet with no
	 * rows, or only blank or whitespace-only cells, counts as empty.
	 */
	public boolean isEmptySheet(XSSFSheet sheet) {
		boolean isEmpty = true;
		Iterator<Row> rows = sheet.rowIterator();
		while (rows.hasNext()) {

			XSSFRow row = (XSSFRow) rows.next();
			Iterator<Cell> cells = row.cellIterator();
			while (cells.hasNext()) {
				XSSFCell cell = (XSSFCell) cells.next();
				if (!cell.toString().isEmpty()) {
					if (StringUtils.hasText(cell.toString())) {
						return false;
					}
				}
				isEmpty = true;
			}

		}
		return isEmpty;

	}

}
