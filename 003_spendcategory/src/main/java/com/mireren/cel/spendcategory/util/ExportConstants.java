package com.mireren.cel.spendcategory.util;

/**
 * Row and column indexes (0-based) of the Excel export templates and the bulk-upload sheet, plus font sizes and
 * units. The templates are the files under {@code download.template.path}; the values here must agree with them.
 */
public final class ExportConstants {

	private ExportConstants() {
	}

	// ---- fonts (points) and units
	public static final Integer FONT_HEIGHT = 11;
	public static final Integer PRODUCT_TYPE_FONT_HEIGHT = 10;
	/** bytes per KB and KB per MB */
	public static final Integer CONVERT_BYTES = 1024;

	// ---- spend-category exports: "Exported Date: ..." row (shared by the list and the single export)
	public static final int ROW_NUMBER_EXPORTED_DATE = 0;

	// ---- CEL_Export_SpendcategoryList.xlsx, sheet "CEL_Export_SpendcategoryList"
	// (header row 3, data rows from 4 are fixed in ExportSpendCategoryServiceImpl)
	public static final int COLUMN_NUMBER_EXPORTLIST_EXPORTED_DATE = 0;
	public static final int ROW_NO_EXPORT_SPEND_LIST_REGION = 1;
	public static final int COLUMN_NUMBER_EXPORTLIST_REGION = 0;
	public static final int COLUMN_NUMBER_EXPORTLIST_SINO = 0;
	public static final int COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_NAME = 1;
	public static final int COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_DESCRIPTION = 2;
	public static final int COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_STATUS = 3;
	public static final int COLUMN_NUMBER_EXPORTLIST_SPENDCATEGORY_TYPE = 4;

	// ---- CEL_Export_Spendcategory.xlsx, sheet "Download Spend Category Details"
	public static final int COLUMN_NUMBER_EXPORTSPECIFIC_EXPORTED_DATE = 1;
	public static final int ROW_NUMBER_EXPORT_SPENDCATEGORY = 4;
	public static final int COLUMN_NUMBER_EXPORT_SPENDCATEGORY_NAME = 1;
	public static final int COLUMN_NUMBER_EXPORT_SPENDCATEGORY_DESCRIPTION = 2;
	public static final int COLUMN_NUMBER_EXPORT_SPENDCATEGORY_STATUS = 3;
	public static final int COLUMN_NUMBER_EXPORT_SPENDCATEGORY_REGION = 4;
	public static final int COLUMN_NUMBER_EXPORT_SPENDCATEGORY_TYPE = 5;
	/** attribute header row; attribute rows start at the next row */
	public static final int ROW_NUMBER_EXPORT_ATTRIBUTE_DETAILS = 8;
	public static final int COLUMN_NUMBER_EXPORT_SINO = 0;
	public static final int COLUMN_NUMBER_EXPORT_ATTRIBUTE_NAME = 1;
	public static final int COLUMN_NUMBER_EXPORT_ATTRIBUTE_DESCRIPTION = 2;
	public static final int COLUMN_NUMBER_EXPORT_ATTRIBUTE_DATATYPE = 3;
	public static final int COLUMN_NUMBER_EXPORT_ATTRIBUTE_VALUES = 4;
	public static final int COLUMN_NUMBER_EXPORT_ATTRIBUTE_DEFAULT_VALUE = 5;
	public static final int COLUMN_NUMBER_EXPORT_OPTIONAL_FIELD = 6;

	// ---- product-type exports: "Exported Date: ..." row (shared by the list and the single export)
	public static final int ROW_NO_SPECIFIC_PROD_TYPE_EXPORTED_DATE = 0;

	// ---- CEL_Export_List_ProdType.xlsx, sheet "Export_ProductTypeList"
	public static final int COLUMN_NO_LIST_PROD_TYPE_EXPORT_DATE = 0;
	public static final int ROW_NO_EXPORT_LIST_SPEND_CAT_NAME = 4;
	public static final int COLUMN_NO_LIST_SPEND_CAT_NAME = 1;
	public static final int ROW_NO_EXPORT_LIST_PROD_TYPE_REGION = 5;
	public static final int COLUMN_NO_LIST_PROD_TYPE_REGION = 1;
	/** header row; data rows start at the next row */
	public static final int ROW_NO_EXPORT_LIST_PROD_TYPE_DATA = 7;
	public static final int COLUMN_NO_EXPORT_LIST_PROD_TYPE_SNO = 0;
	public static final int COLUMN_NO_EXPORT_LIST_PROD_TYPE_NAME = 1;
	public static final int COLUMN_NO_EXPORT_LIST_PROD_TYPE_DESCRIPTION = 2;
	public static final int COLUMN_NO_EXPORT_LIST_PROD_TYPE_STATUS = 3;

	// ---- CEL_Export_Specific_ProdType.xlsx, sheet "Export_ProductType"
	public static final int COLUMN_NO_SPECIFIC_PROD_TYPE_EXPORT_DATE = 0;
	public static final int ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME = 2;
	/** data row; the first specification attribute goes into the same row, so both are equal */
	public static final int ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_DATA = 5;
	public static final int ROW_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR = 5;
	/** NAME..REGION must be contiguous and ascending: they are merged column by column */
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_NAME = 0;
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_DESCRIPTION = 1;
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_STATUS = 2;
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEND_CAT_NAME = 3;
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_REGION = 4;
	public static final int COLUMN_NO_EXPORT_SPECIFIC_PROD_TYPE_SPEC_ATTR = 5;
	/** number of CSV columns before the specification-attribute column */
	public static final int PRODUCT_TYPE_SPECIFIC_HEADER_COUNT = 5;

	// ---- bulk upload (CEL_SpendCategory_Bulkupload_Template.xlsx, first sheet)
	// spend-category row: labels in columns 0, 2, 4 and the values next to them
	public static final int COLUMN_NUMBER_SPENDCATEGORY_NAME_LABEL = 0;
	public static final int COLUMN_NUMBER_SPENDCATEGORY_NAME = 1;
	public static final int COLUMN_NUMBER_SPENDCATEGORY_DESCRIPTION = 3;
	public static final int COLUMN_NUMBER_SPENDCATEGORY_TYPE = 5;
	// attribute rows, in the order of template.column[0..7]
	public static final int COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_NAME = 0;
	public static final int COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DESCRIPTION = 1;
	public static final int COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DATATYPE = 2;
	public static final int COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_VALUES = 3;
	public static final int COLUMN_NUMBER_SPECIFICATION_ATTRIBUTE_DEFAULT_VALUE = 4;
	public static final int COLUMN_NUMBER_OPTIONAL_FIELD = 5;
	public static final int COLUMN_NUMBER_MIN_VALUE = 6;
	public static final int COLUMN_NUMBER_MAX_VALUE = 7;
	// written into the error file, after the 8 template columns
	public static final int COLUMN_NUMBER_UPLOAD_STATUS = 8;
	public static final int COLUMN_NUMBER_ERROR_MESSAGE = 9;
	/** column widths in 1/256 of a character */
	public static final int COLUMN_WIDTH_UPDATESTATUS = 15 * 256;
	public static final int COLUMN_WIDTH_ERRORMESSAGE = 100 * 256;
}
