/*
 * Exposes REST endpoints under /V1/producttype that create, update, read, discard, approve and
 * export product types by delegating to ProductTypeService, with SpendCategoryService used only to
 * fill in a category name on single reads. Each endpoint logs, calls the service and rewraps
 * service failures as ProductTypeControllerException, keeping the original message, error code and
 * cause. Most read and export endpoints also turn null or empty results into a not-found or
 * controller exception. The per-category list read is cached by spendCategoryId, and the writing
 * endpoints evict either that key or every entry of the cache. The three exception handlers at the
 * end turn those exceptions into ResponseDetail bodies with status 400, 500 or 204.
 */
package com.mireren.cel.spendcategory.producttype.controller;

import com.mireren.cel.spendcategory.controller.AbstractSpendCategoryController;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ProductDetail;
import com.mireren.cel.spendcategory.dto.ProductTypeAggregationDto;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeResourceNotFoundException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeServiceException;
import com.mireren.cel.spendcategory.producttype.exception.ProductTypeValidationException;
import com.mireren.cel.spendcategory.producttype.service.ProductTypeService;
import com.mireren.cel.spendcategory.service.ConfigurationService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.http.HttpStatus;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/V1/producttype")
@RestController
public class ProductTypeController extends AbstractSpendCategoryController {

	private static final Logger LOG = LoggerFactory.getLogger(ProductTypeController.class);

	public final String PRODUCTTYPES_CACHE = "productTypesCache";

	@Autowired
	ProductTypeService productTypeService;

	@Autowired
	ConfigurationService configurationService;

	@Autowired
	SpendCategoryService spendCategoryService;

	/**
	 * The product type service comes in through this constructor, while the other two services are
	 * filled in by field injection.
	 */
	@Autowired
	public ProductTypeController(ProductTypeService service) {
		this.productTypeService = service;
	}

	/**
	 * Create a new Product Type
	 *
	 * @param locale
	 * @param spendCategoryId
	 * @param productTypeDraft
	 * @return productTypeDraft
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "", method = RequestMethod.POST)
	@CacheEvict(value = "PRODUCTTYPES_CACHE", key ="#spendCategoryId")
	public ProductTypeDraft createProductType(@RequestHeader("locale") Locale locale,
			@RequestParam String spendCategoryId, @RequestBody ProductTypeDraft productTypeDraft)
			throws ProductTypeControllerException, ProductTypeValidationException {

		try {
			LOG.info("ProductTypeController :: createProductType :: Started creating productType");

			// A null draft is rejected with error code sc10102, which the controller exception
			// handler reports as 500 rather than 400.
			if(productTypeDraft == null) {
				LOG.error("ProductTypeController :: createProductType :: ProducTypeDraft is Empty");
				throw new ProductTypeControllerException("Error while creating Product type", "sc10102");
			}

			// The created draft returned by the service becomes the response body; the cached list
			// for this spendCategoryId is evicted only after the method returns normally, so a
			// failed create leaves the cache as it was.
			ProductTypeDraft newDraft = productTypeService.createProductType(spendCategoryId, productTypeDraft);
			LOG.info("ProductTypeController :: createProductType :: Completed creating producTypeDraft");

			return newDraft;

		} catch	(ProductTypeServiceException e) {
			// The service's message and error code are kept and the original exception is chained
			// as the cause, so the 500 body carries the service's code.
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Update a Product Type Draft
	 *
	 * @param locale
	 * @param producttypeId
	 * @param productTypeDetail
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/draft/{producttypeId}", method = RequestMethod.PUT)
	@CacheEvict(value = "PRODUCTTYPES_CACHE", key ="#productTypeDetail.spendCategoryId")
	public void updateDraftProductType(@RequestHeader("locale") Locale locale, @PathVariable String producttypeId,
			@RequestBody ProductDetail productTypeDetail)
			throws ProductTypeControllerException, ProductTypeValidationException {

		// The evicted cache key is the spendCategoryId inside the request body, so the body
		// decides which category's cached list is cleared.
		LOG.info("ProductTypeController :: updateProductType :: "+ " locale: " + locale
				+ " productTypeId: " + producttypeId + "  ProductDetail " + productTypeDetail);

		ProductTypeDraft productDraft = new ProductTypeDraft();

		try {
			// BeanUtils.copyProperties copies each readable property of the detail onto a writable
			// property of the same name in the draft; properties the draft lacks are ignored.
			BeanUtils.copyProperties(productTypeDetail, productDraft);
			// The id is set after the copy so the path variable wins over any id copied from the
			// body.
			productDraft.setId(producttypeId);
			productTypeService.updateProductTypeDraft(productDraft);
			LOG.info("ProductTypeController :: updateProductType :: ProductTypeDraft Updated ");

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Update a Product Type
	 *
	 * @param locale
	 * @param productType
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/{producttypeId}", method = RequestMethod.PUT)
	@CacheEvict(value = "PRODUCTTYPES_CACHE", key ="#productType.spendCategoryId")
	public void updateProductType(@RequestHeader("locale") Locale locale,
			@RequestBody ProductType productType)
					throws ProductTypeControllerException {

		// Only the request body reaches the service; the producttypeId path segment is not bound
		// to a parameter, so the body identifies the product type and also supplies the
		// spendCategoryId used as the eviction key.
		LOG.info("ProductTypeController :: updateProductType :: "+ " locale: " + locale
				+ "ProductType" + productType);
		try {
			productTypeService.updateProductType(productType);
			LOG.info("ProductTypeController :: updateProductType :: ProductTypeDraft Updated ");

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Get a Product Type for the requested id
	 *
	 * @param locale
	 * @param productTypeId
	 * @return productTypeDetail
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeResourceNotFoundException
	 */
	@RequestMapping(value = "/{productTypeId}", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public ProductDetail getProductTypeById(@RequestHeader("locale") Locale locale,
			@PathVariable String productTypeId) throws ProductTypeControllerException,
	ProductTypeResourceNotFoundException {

		LOG.info("ProductTypeController :: getProductTypeDetails ::  locale: " + locale
				+ " productTypeId: " + productTypeId);

		try {
			ProductDetail productDetail = productTypeService.getProductTypeById(productTypeId);

			// A missing product type is reported with code sc10101, which the not-found handler at
			// the end maps to status 204.
			if (productDetail == null) {
				throw new ProductTypeResourceNotFoundException(
						"Product type resource not available for given input", "sc10101");
			}
			// The name is looked up with the fixed argument "SpendCategory" and replaces the
			// detail's name only when it has non-whitespace text; a null or blank result leaves
			// the field as the service returned it.
			String spendCategoryName = spendCategoryService.getSpendCategoryName(productDetail.getSpendCategoryId(),"SpendCategory");
			if(StringUtils.hasText(spendCategoryName)){
				productDetail.setSpendCategoryName(spendCategoryName);
			}
			return productDetail;
		}catch(SpendCategoryServiceException e) {
			// A failed name lookup fails the whole request with 500 instead of returning the
			// detail without a name.
			LOG.error("ProductTypeController :: getProductTypeById :: Error in getting SPendCategoryName :: "+e.getMessage());
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}

	}

	/**
	 * Get all the Product Types based on spendCategoryId
	 *
	 * @param locale
	 * @param spendCategoryId
	 * @return productTypeDetails
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeResourceNotFoundException
	 */
	@RequestMapping(value = "/", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@Cacheable(value = "PRODUCTTYPES_CACHE", key = "#spendCategoryId")
	public List<ProductDetail> getAllProductType(@RequestHeader("locale") Locale locale,
			@RequestParam String spendCategoryId) throws ProductTypeControllerException,
	ProductTypeResourceNotFoundException {

		// Results are cached per spendCategoryId, so a repeat call with the same id returns the
		// stored list without running this body; the locale is not part of the key, and because
		// Spring does not cache a call that throws, an empty result is never stored.
		LOG.info("ProductTypeController :: ProductTypeController :: locale : {} spendCategoryId : {}", locale,
				spendCategoryId);

		try {
			List<ProductDetail> productDetails = productTypeService.getAllProductType(spendCategoryId);

			// A null list and an empty list both become not-found code sc10101, so callers get 204
			// instead of an empty array.
			if (productDetails == null || productDetails.isEmpty()) {
				throw new ProductTypeResourceNotFoundException("Product type resource not available for given input",
						"sc10101");
			}
			return productDetails;

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Delete a Product Type Draft
	 *
	 * @param locale
	 * @param productTypeId
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeDataAccessException
	 */
	@RequestMapping(value = "/{productTypeId}", method = RequestMethod.DELETE)
	@CacheEvict(value = "PRODUCTTYPES_CACHE", allEntries = true)
	@ResponseStatus(HttpStatus.OK)
	public void discardProductTypeDraft(@RequestHeader("locale") Locale locale, @PathVariable String productTypeId)
			throws ProductTypeControllerException, ProductTypeDataAccessException {

		// Every cached list is cleared, since the request carries only the product type id and not
		// the spendCategoryId that keys the cache.
		LOG.info("ProductTypeController :: ProductTypeController :: locale : {} productTypeId : {}",locale,productTypeId);

		try {
			productTypeService.discardProductTypeDraft(productTypeId);
			LOG.info("ProductTypeController :: Discarded the Draft " + productTypeId);

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Export all the Product Types of a Spend Category
	 *
	 * @param locale
	 * @param spendCategoryId
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/download/excel", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadProductTypeListAsExcel(@RequestHeader("locale") Locale locale,
			@RequestParam("spendCategoryId") String spendCategoryId, HttpServletResponse response)
					throws ProductTypeControllerException {

		LOG.info("downloadProductTypeListAsExcel :: " + " spendCategoryId :: " + spendCategoryId);

		ExportDto exportProductTypeDto = null;

		try {
			exportProductTypeDto = productTypeService.exportProductTypesAsExcel(spendCategoryId);

			// The export object, its generated workbook and the category name must all be present;
			// if any is missing the client gets a generic message with no error code, reported as
			// 500.
			if (exportProductTypeDto == null || exportProductTypeDto.getGeneratedExcel() == null || exportProductTypeDto.getSpendCategoryName() == null){

				LOG.error("downloadProductTypeListAsExcel :: Empty ExportProductTypeDto");
				throw new ProductTypeControllerException("An error occurred. Please try again!", null, null);
			}

			// For a category named Office the file name becomes
			// Export_ProductTypeList_Office.xlsx.
			String exportListProdTypeFileName = "Export_ProductTypeList" + "_" + exportProductTypeDto.getSpendCategoryName() + ".xlsx";
			// The header is set before any body bytes are written, because headers added after the
			// response is committed are ignored.
			response.setHeader("Content-disposition", "attachment; filename=" + exportListProdTypeFileName);

			// The generated workbook writes itself straight to the servlet output stream.
			exportProductTypeDto.getGeneratedExcel().write(response.getOutputStream());

		} catch (ProductTypeServiceException exception) {
			LOG.error("downloadProductTypeListAsExcel :: "+ " Exception occured :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), exception.getErrorCode(), exception);
		} catch (IOException exception) {
			LOG.error("downloadProductTypeListAsExcel :: "+ " Exception occured :: " + exception);
			// An I/O failure while writing becomes a controller exception with a null error code,
			// so the 500 body carries only the message.
			throw new ProductTypeControllerException(exception.getMessage(), null, exception);
		}
	}

	/**
	 * Export all the Product Types of a Spend Category
	 *
	 * @param locale
	 * @param spendCategoryId
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/download/csv", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadProductTypeListAsCSV(@RequestHeader("locale") Locale locale,
			@RequestParam("spendCategoryId") String spendCategoryId, HttpServletResponse response)
					throws ProductTypeControllerException {

		LOG.info("downloadProductTypeListAsCSV :: " + " spendCategoryId :: " + spendCategoryId);

		ExportDto exportProductTypeDto = null;

		try {
			exportProductTypeDto = productTypeService.exportProductTypesAsCSV(spendCategoryId);

			// Same presence checks as the Excel export, applied to the generated CSV text instead
			// of the workbook.
			if (exportProductTypeDto == null || exportProductTypeDto.getGeneratedCSV() == null || exportProductTypeDto.getSpendCategoryName() == null){

				LOG.error("downloadProductTypeListAsCSV ::  Empty ExportProductTypeDto");
				throw new ProductTypeControllerException("An error occurred. Please try again!", null, null);
			}

			// For a category named Office the file name becomes Export_ProductTypeList_Office.csv.
			String exportListProdTypeFileName = "Export_ProductTypeList" + "_" + exportProductTypeDto.getSpendCategoryName() + ".csv";
			response.setHeader("Content-disposition", "attachment; filename=" + exportListProdTypeFileName);

			// The CSV text is converted with getBytes and written to the output stream in a single
			// call.
			response.getOutputStream().write(exportProductTypeDto.getGeneratedCSV().getBytes());

		} catch (ProductTypeServiceException exception) {
			LOG.error("downloadProductTypeListAsCSV :: "+ " Exception occured :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), exception.getErrorCode(), exception);
		} catch (IOException exception) {
			LOG.error("downloadProductTypeListAsCSV :: "+ " Exception occured :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), null, exception);
		}
	}

	/**
	 * Get a Product Type, with the Specific Product Type Id
	 *
	 * @param locale
	 * @param productTypeId
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 * return the excel file of a product type
	 */
	@RequestMapping(value = "/download/{productTypeId}/excel", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpecificProductTypeDetailsAsExcel(@RequestHeader("locale") Locale locale,
			@PathVariable("productTypeId") String productTypeId, HttpServletResponse response)
					throws ProductTypeControllerException {

		LOG.info("downloadSpecificProductTypeDetailsAsExcel :: " + " productTypeId :: " + productTypeId);

		ExportDto exportProductTypeDto = null;

		try {
			exportProductTypeDto = productTypeService.exportSpecificProductTypeAsExcel(productTypeId);
			// Unlike the list exports, the product type name must also be present, because it
			// forms part of the file name.
			if (exportProductTypeDto == null || exportProductTypeDto.getGeneratedExcel() == null || exportProductTypeDto.getProductTypeName() == null|| exportProductTypeDto.getSpendCategoryName() == null){

				LOG.error("downloadSpecificProductTypeDetailsAsExcel :: Empty ExportProductTypeDto");

				throw new ProductTypeControllerException("An error occurred. Please try again!", null, null);

			}

			// Appending the char '_' to "Export" gives "Export_", so product type Pens in category
			// Office yields Export_Pens_Office.xlsx.
			String exportSpecificProdTypeFileName = "Export" + '_' + exportProductTypeDto.getProductTypeName() + "_" + exportProductTypeDto.getSpendCategoryName() + ".xlsx";
			response.setHeader("Content-disposition", "attachment; filename=" + exportSpecificProdTypeFileName);
			exportProductTypeDto.getGeneratedExcel().write(response.getOutputStream());

		} catch (ProductTypeServiceException exception) {
			LOG.error("downloadSpecificProductTypeDetailsAsExcel :: " + " Exception occured  :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), exception.getErrorCode(), exception);
		} catch (IOException exception) {
			LOG.error("downloadProductTypeListAsExcel :: "+ " Exception occured :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), null, exception);
		}
	}

	/**
	 * Get a Product Type, with the Specific Product Type Id
	 *
	 * @param locale
	 * @param productTypeId
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 *
	 * return the CSV file of a product type
	 */
	@RequestMapping(value = "/download/{productTypeId}/csv", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpecificProductTypeDetailsAsCSV(@RequestHeader("locale") Locale locale,
			@PathVariable("productTypeId") String productTypeId, HttpServletResponse response)
					throws ProductTypeControllerException {

		LOG.info("downloadSpecificProductTypeDetailsAsCSV :: " + " productTypeId :: " + productTypeId);

		ExportDto exportProductTypeDto = null;
		String exportSpecificProdTypeFileName = null;

		try {
			exportProductTypeDto = productTypeService.exportSpecificProductTypeAsCSV(productTypeId);
			// Same four presence checks as the single product type Excel export, applied to the
			// CSV text.
			if (exportProductTypeDto == null || exportProductTypeDto.getGeneratedCSV() == null || exportProductTypeDto.getProductTypeName() == null|| exportProductTypeDto.getSpendCategoryName() == null){

				LOG.error("downloadSpecificProductTypeDetailsAsCSV ::  Empty ExportProductTypeDto");
				throw new ProductTypeControllerException("An error occurred. Please try again!", null, null);

			}

			// Built like the Excel name but with a .csv suffix, for example
			// Export_Pens_Office.csv.
			exportSpecificProdTypeFileName = "Export" + '_' + exportProductTypeDto.getProductTypeName() + "_" + exportProductTypeDto.getSpendCategoryName() + ".csv";

			response.setHeader("Content-disposition", "attachment; filename=" + exportSpecificProdTypeFileName);

			response.getOutputStream().write(exportProductTypeDto.getGeneratedCSV().getBytes());

		} catch (ProductTypeServiceException exception) {
			LOG.error("downloadSpecificProductTypeDetailsAsCSV :: " + " Exception occured  :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), exception.getErrorCode(), exception);
		} catch (IOException exception) {
			LOG.error("downloadProductTypeListAsExcel :: "+ " Exception occured :: " + exception);
			throw new ProductTypeControllerException(exception.getMessage(), null, exception);
		}
	}

	/**
	 * get roleOutDates for future
	 *
	 * @param locale
	 * @param productTypeId
	 * @return productTypeAggregationDto
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/{productTypeId}/roleOutDates", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public ProductTypeAggregationDto getFutureRoleOutDates(@RequestHeader("locale") Locale locale,
			@PathVariable("productTypeId") String productTypeId, HttpServletResponse response)
					throws ProductTypeControllerException {

		LOG.info("productTypeId :: " + productTypeId);

		try {
			// The service's aggregation is returned as it comes, with no null or empty check, so
			// this endpoint never produces a not-found response itself.
			return productTypeService.getFutureRoleOutDates(productTypeId);

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Update a Product Type Draft By Status
	 *
	 * @param locale
	 * @param productTypeId
	 * @param productTypeObj
	 * @throws com.mireren.cel.spendcategory.producttype.exception.ProductTypeControllerException
	 */
	@RequestMapping(value = "/{productTypeId}/approvalStatus", method = RequestMethod.PUT)
	@CacheEvict(value = "PRODUCTTYPES_CACHE", allEntries = true)
	@ResponseStatus(HttpStatus.OK)
	public String updateProductTypeByIdAndStatus(@RequestHeader("locale") Locale locale,
			@PathVariable String productTypeId, @RequestBody String productTypeObj) throws ProductTypeControllerException {

		LOG.info("update Product Type Draft By Status : productTypeId : {} ", productTypeId);
		try {
			// The body is parsed as raw JSON rather than bound to a type, and only its
			// approvalStatus field is read.
			JSONObject productType = new JSONObject(productTypeObj);
			// approvalStatus is read as a string and then parsed, so a body like
			// {"approvalStatus":"2"} yields 2; a missing key or non-numeric text throws an
			// unchecked exception that none of the three handlers below match.
			int approvalStatus = Integer.parseInt(productType.getString("approvalStatus"));
			// After a successful update every cached list is evicted, and the response body is
			// just the id of the draft the service returns.
			ProductTypeDraft productTypeDraft = productTypeService.updateProductTypeDraftByStatus(productTypeId, approvalStatus);
			return productTypeDraft.getId();

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Looks up several product types at once from a JSON array of ids in the request body; unlike
	 * the other endpoints it takes no locale header.
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseStatus(HttpStatus.OK)
	public List<ProductType> getProductTypes(@RequestBody List<String> productTypeIds)
			throws ProductTypeControllerException, ProductTypeResourceNotFoundException {

		LOG.info("Get Product Type  : productTypeIds : {} ", productTypeIds);

		try {
			List<ProductType> productTypes = productTypeService.getProductTypes(productTypeIds);

			// CollectionUtils.isEmpty is true for both a null and an empty list, so either one
			// becomes not-found code sc10101.
			if (CollectionUtils.isEmpty(productTypes)) {
				throw new ProductTypeResourceNotFoundException("Product type resource not found for the given input",
						"sc10101");
			}
			return productTypes;

		} catch (ProductTypeServiceException e) {
			throw new ProductTypeControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * These handlers cover only exceptions thrown from this controller's endpoints; a validation
	 * failure becomes 400 and passes its validation errors, not an error code, to the inherited
	 * getErrorResponse.
	 */
	@ExceptionHandler(ProductTypeValidationException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public ResponseDetail exceptionHandler(ProductTypeValidationException ex) {

		LOG.error("ExceptionHandler " + ex.getMessage());

		return getErrorResponse(HttpStatus.BAD_REQUEST.value(), ex.getMessage(), ex.getValidationErrors());
	}

	/**
	 * Wrapped service, name lookup and I/O failures all end up here as 500, carrying whatever
	 * error code was set, which is null for the export failures.
	 */
	@ExceptionHandler(ProductTypeControllerException.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ResponseDetail exceptionHandler(ProductTypeControllerException ex) {

		LOG.error("ExceptionHandler " + ex.getMessage());

		return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage(), ex.getErrorCode());
	}

	/**
	 * Not-found results answer with status 204 while the method still returns a ResponseDetail
	 * body.
	 */
	@ExceptionHandler(ProductTypeResourceNotFoundException.class)
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public ResponseDetail exceptionHandler(ProductTypeResourceNotFoundException ex) {

		LOG.error("ExceptionHandler " + ex.getMessage());

		return getErrorResponse(HttpStatus.NO_CONTENT.value(), ex.getMessage(), ex.getErrorCode());
	}
}
