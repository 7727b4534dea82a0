/*
 * Exposes the spend category REST API under /V1/spendcategories: draft create and update, active
 * record update, delete, lookups, Excel/CSV export, template and error-file download, bulk upload,
 * attribute groups, approval-status updates and versioning-conflict checks. Each endpoint
 * delegates to SpendCategoryService and rewraps SpendCategoryServiceException as
 * SpendCategoryControllerException, keeping the message and, in most cases, the error code. The
 * local exception handlers turn those into ResponseDetail bodies with 500, 204 or 400 status.
 * Writes evict the region-keyed cache entry that the list GET fills, and ConfigurationService
 * resolves the locale header to a region for some calls.
 */
package com.mireren.cel.spendcategory.controller;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.dto.ExportDto;
import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.dto.SpecAttributeGroupVO;
import com.mireren.cel.spendcategory.dto.SpendCategoryAggregationDto;
import com.mireren.cel.spendcategory.dto.SpendCategoryDto;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;
import com.mireren.cel.spendcategory.exception.RegionDataAccessException;
import com.mireren.cel.spendcategory.exception.ResourceNotFoundException;
import com.mireren.cel.spendcategory.exception.SpendCategoryControllerException;
import com.mireren.cel.spendcategory.exception.SpendCategoryDataAccessException;
import com.mireren.cel.spendcategory.exception.SpendCategoryServiceException;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.service.ConfigurationService;
import com.mireren.cel.spendcategory.service.SpendCategoryService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/V1/spendcategories")
public class SpendCategoryController extends AbstractSpendCategoryController {
	/**
	 * Does all business work for the endpoints; the controller only null-checks, wraps exceptions
	 * and builds responses.
	 */
	@Autowired
	private SpendCategoryService spendCategoryService;
	/**
	 * Maps the locale request header to a region id, which some endpoints put into ESourceContext
	 * before calling the service.
	 */
	@Autowired
	private ConfigurationService configurationService;

	/**
	 * Used only as the Content-Disposition filename of the error-file download. It does not depend
	 * on the fileName the client asks for.
	 */
	@Value("${bulkupload.download.errorfile.name}")
	String bulkUploadErrorFile;

	/**
	 * Filename sent in Content-Disposition for the bulk upload template download.
	 */
	@Value("${bulkupload.download.template.name}")
	String bulkUploadTemplate;

	/**
	 * Prefix for single-category exports; the category name and extension are appended, e.g.
	 * "SpendCategory_" + "Laptops" + ".csv".
	 */
	@Value("${export.spendcategory.filename}")
	String exportSpendCategoryFileName;

	/**
	 * Base name for whole-list exports; ".xlsx" or ".csv" is appended by the download endpoint.
	 */
	@Value("${export.spendcategories.list.filename}")
	String exportSpendCategoryListFileName;

	public final String SPENDCATEGORY_CACHE = "SpendCategoryCache";

	private static final Logger LOG = LoggerFactory.getLogger(SpendCategoryController.class);

	/**
	 * The eviction uses the regionCachekey generator on this method's parameters. It runs only
	 * after the method returns normally, so a thrown exception leaves the cached list unchanged.
	 */
	@RequestMapping(value = "", method = RequestMethod.POST)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public SpendCategoryDraft createSpendCategoryDraft(@RequestHeader(name = "locale") Locale locale,
			@RequestBody SpendCategoryDraft spendCategoryDraft)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Started Creating Spend Category");
		try {
			// This exception is thrown inside the try, but the catch below only handles service
			// exceptions, so it reaches the 500 handler without an error code.
			if (spendCategoryDraft == null) {
				LOG.error("Spend Category Draft is Empty");
				throw new SpendCategoryControllerException("Error While Creating Spend Category");
			}
			return spendCategoryService.createSpendCategoryDraft(spendCategoryDraft);
		} catch (SpendCategoryServiceException e) {
			// Keeps the service error code so the 500 response body carries it.
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/draft", method = RequestMethod.PUT)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public SpendCategoryDraft updateSpendCategoryDraft(@RequestHeader(name = "locale") Locale locale,
			@RequestBody SpendCategoryDraft spendCategoryDraft)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Started updating Spend Category Draft");
		try {
			if (spendCategoryDraft == null) {
				LOG.error("Update Spend Category Draft is Empty");
				throw new SpendCategoryControllerException("Error While updating Spend Category Draft: ");
			}
			return spendCategoryService.updateSpendCategoryDraft(spendCategoryDraft);
		} catch (SpendCategoryServiceException e) {
			// Uses getErrorMessage rather than getMessage; the error code is passed on the same
			// way.
			throw new SpendCategoryControllerException(e.getErrorMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "", method = RequestMethod.PUT)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public void updateSpendCategory(@RequestHeader(name = "locale") Locale locale,
			@RequestBody SpendCategory spendCategory)
			throws SpendCategoryValidationException, SpendCategoryControllerException {
		LOG.info("Started updating Spend Category");
		try {
			if (spendCategory == null) {
				LOG.error("Update Spend Category is empty");
				throw new SpendCategoryControllerException("Error While updating Spend Category: ");
			}

			// Returns nothing to the client. A normal return gives an empty 200 response and then
			// evicts the cache entry.
			spendCategoryService.updateSpendCategory(spendCategory);
			LOG.info("Completed updating Spend Category");
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getErrorMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/{spendCategoryId}", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public SpendCategoryDto getSpendCategoryById(@RequestHeader(name = "locale") Locale locale,
			@PathVariable final String spendCategoryId)
			throws SpendCategoryControllerException, ResourceNotFoundException {
		LOG.info("getSpendCategoryById :: spendCategoryId : " + spendCategoryId);

		try {
			// A null result is turned into a not-found error below, which the handler maps to 204
			// with code sc10107.
			SpendCategoryDto spendCategoryDetail = spendCategoryService.getSpendCategoryDetailsById(spendCategoryId);
			if (spendCategoryDetail == null) {
				throw new ResourceNotFoundException("Spendcateogry resource not found for the given input",
						"sc10107");
			}
			return spendCategoryDetail;
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/{spendCategoryId}", method = RequestMethod.DELETE)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public void deleteSpendCategory(@RequestHeader(name = "locale") Locale locale,
			@PathVariable final String spendCategoryId) throws SpendCategoryControllerException {
		LOG.info("Started Delete Spend Category");
		try {
			// Rejects a null id before the service is called. The error goes to the 500 handler
			// without an error code.
			if (spendCategoryId == null) {
				throw new SpendCategoryControllerException("Spend Category ID is empty : ");
			}
			spendCategoryService.deleteSpendCategoryById(spendCategoryId);
			LOG.info("Completed Deleting Spend Category of : " + spendCategoryId);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getErrorMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "download/excel", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpendCategoryListAsExcel(@RequestHeader(name = "locale") Locale locale,
			HttpServletResponse response) throws SpendCategoryControllerException, SpendCategoryValidationException {
		ExportDto exportDto = null;
		try {
			// If the service returns null, nothing is written and the client gets an empty 200
			// response.
			exportDto = spendCategoryService.exportSpendCategoryListAsExcel();
			if (exportDto != null) {
				// E.g. a configured name "SpendCategories" gives the header "attachment;
				// filename=SpendCategories.xlsx".
				String fileName = "attachment; filename=" + exportSpendCategoryListFileName + ".xlsx";
				exportSpendCategory(exportDto, "xlsx", fileName, response);
			}
		} catch (IOException | SpendCategoryServiceException e) {
			LOG.error("downloadSpendCategoryList exception " + e);
			// IOException from writing the workbook and service errors both surface as a 500
			// without an error code.
			throw new SpendCategoryControllerException(e.getMessage(), e);
		}
	}

	@RequestMapping(value = "download/csv", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpendCategoryListAsCSV(@RequestHeader(name = "locale") Locale locale,
			HttpServletResponse response) throws SpendCategoryControllerException, SpendCategoryValidationException {
		ExportDto exportDto = null;
		try {
			exportDto = spendCategoryService.exportSpendCategoryListAsCSV();
			if (exportDto != null) {
				String fileName = "attachment; filename=" + exportSpendCategoryListFileName + ".csv";
				exportSpendCategory(exportDto, "csv", fileName, response);
			}
		} catch (IOException | SpendCategoryServiceException e) {
			LOG.error("downloadSpendCategoryList exception " + e);
			// Unlike the Excel list export, the client gets a message looked up from messageSource
			// rather than the original exception message. The cause is only logged.
			throw new SpendCategoryControllerException(this.messageSource.getMessage("An error occurred. Please try again!", null, null));
		}
	}

	@RequestMapping(value = "/download/{spendCategoryId}/excel", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpecificSpendCategoryAsExcel(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, HttpServletResponse response)
			throws SpendCategoryControllerException {
		LOG.info("spendCategoryId :: " + spendCategoryId);
		ExportDto exportDto = null;
		try {
			exportDto = spendCategoryService.exportSpecificSpendCategoryAsExcel(spendCategoryId);
			if (exportDto != null) {
				// The filename is built from the configured prefix plus the name carried by the
				// ExportDto, so it is known only after the service call.
				String fileName = "attachment; filename=" + exportSpendCategoryFileName
						+ exportDto.getSpendCategoryName() + ".xlsx";
				exportSpendCategory(exportDto, "xlsx", fileName, response);
			}
		} catch (IOException | SpendCategoryServiceException e) {
			LOG.error("downloadSpendCategoryDetails exception " + e);
			throw new SpendCategoryControllerException(this.messageSource.getMessage("An error occurred. Please try again!", null, null));
		}
	}

	@RequestMapping(value = "/download/{spendCategoryId}/csv", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public void downloadSpecificSpendCategoryAsCSV(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, HttpServletResponse response)
			throws SpendCategoryControllerException {
		LOG.info(" spendCategoryId :: " + spendCategoryId);
		ExportDto exportDto = null;
		try {
			exportDto = spendCategoryService.exportSpecificSpendCategoryAsCSV(spendCategoryId);
			if (exportDto != null) {
				String fileName = "attachment; filename=" + exportSpendCategoryFileName
						+ exportDto.getSpendCategoryName() + ".csv";
				exportSpendCategory(exportDto, "csv", fileName, response);
			}
		} catch (IOException | SpendCategoryServiceException e) {
			LOG.error("downloadSpendCategoryDetails exception " + e);
			throw new SpendCategoryControllerException(this.messageSource.getMessage("An error occurred. Please try again!", null, null));
		}
	}

	/**
	 * Returns 200 with the service's Resource as the body and a quoted attachment filename. No
	 * locale header is required here.
	 */
	@RequestMapping(value = "/download/template", method = RequestMethod.GET)
	public ResponseEntity<Resource> downloadSpendCategoryTemplate() throws SpendCategoryControllerException {
		LOG.info("downloadSpendCategoryTemplate");
		try {
			Resource file = spendCategoryService.downloadSpendCategoryTemplate();
			return ResponseEntity.ok()
					.header("Content-Disposition", "attachment; filename=\"" + bulkUploadTemplate + "\"")
					.body(file);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/upload", method = RequestMethod.POST)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public ResponseEntity<ResponseDetail> uploadSpendCategory(@RequestHeader(name = "locale") Locale locale,
			@RequestParam("file") MultipartFile file) throws SpendCategoryControllerException,
			SpendCategoryValidationException, SpendCategoryDataAccessException, RegionDataAccessException {
		LOG.info("uploadSpendCategory");
		try {
			// IOException from reading the multipart file and service errors both become a 500
			// without an error code. Validation and data-access exceptions declared on the method
			// propagate unwrapped to whichever handler matches their type.
			ResponseDetail successResp = spendCategoryService.uploadSpendCategory(file);
			return ResponseEntity.ok().body(successResp);
		} catch (SpendCategoryServiceException | IOException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e);
		}
	}

	@RequestMapping(value = "/download/errorfile", method = RequestMethod.GET)
	public ResponseEntity<Resource> downloadSpendCategoryError(@RequestParam(required = true) String fileName)
			throws SpendCategoryControllerException {
		LOG.info("uploadSpendCategory fileName " + fileName);
		try {
			// The requested fileName goes to the service to pick the file. The name the browser
			// saves it under always comes from bulkUploadErrorFile.
			Resource file = spendCategoryService.downloadSpendCategoryErrorFile(fileName);
			return ResponseEntity.ok()
					.header("Content-Disposition", "attachment; filename=\"" + bulkUploadErrorFile + "\"")
					.body(file);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e);
		}
	}

	/**
	 * POST builds a new group starting from the active record, while the PUT below starts from the
	 * existing draft. Both answer 201 with the resulting draft.
	 */
	@RequestMapping(value = "/{spendCategoryId}/group", method = RequestMethod.POST)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	@ResponseStatus(HttpStatus.CREATED)
	public SpendCategoryDraft createSpecAttributeGroupFromActive(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, @RequestBody SpecAttributeGroupVO specAttrGrp)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Creating a Group from active record");
		try {
			return spendCategoryService.createSpecAttributeGroupFromActive(spendCategoryId, specAttrGrp);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/{spendCategoryId}/group", method = RequestMethod.PUT)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	@ResponseStatus(HttpStatus.CREATED)
	public SpendCategoryDraft createSpecAttributeGroupFromDraft(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, @RequestBody SpecAttributeGroupVO specAttrGrp)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Creating a Group from Draft");
		try {
			// Runs a region lookup for the locale before the draft-based group creation.
			configurationService.getRegionForLocale(locale);
			return spendCategoryService.createSpecAttributeGroupFromDraft(spendCategoryId, specAttrGrp);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * A cache hit returns the stored list without running the body, so the region lookup,
	 * ESourceContext update and log line below happen only on a miss. Exceptions are not cached,
	 * so an empty result is fetched again next time.
	 */
	@RequestMapping(value = "", method = RequestMethod.GET)
	@Cacheable(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	public List<SpendCategoryDto> getAllSpendCategory(@RequestHeader(name = "locale") Locale locale)
			throws SpendCategoryValidationException, SpendCategoryControllerException, ResourceNotFoundException {
		String regionId = configurationService.getRegionForLocale(locale);
		// Stores the region under "region" in ESourceContext before the service call, so it is
		// present while getAllSpendCategory runs.
		ESourceContext.addAttribute("region", regionId);
		LOG.info("getSpendCategoryList :: regionId : " + regionId);
		try {
			List<SpendCategoryDto> spendCategoryDetails = spendCategoryService.getAllSpendCategory();
			// An empty list is reported as not found (sc10107, status 204) instead of returning
			// [].
			if (spendCategoryDetails.isEmpty()) {
				throw new ResourceNotFoundException("Spendcateogry resource not found for the given input",
						"sc10107");
			}
			return spendCategoryDetails;
		} catch (SpendCategoryServiceException e) {
			LOG.error("Error while fetching all spendcategory " + e);
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/{spendCategoryId}/roleOutDates", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	public SpendCategoryAggregationDto getFutureRoleOutDates(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, HttpServletResponse response)
			throws SpendCategoryControllerException {
		// The HttpServletResponse parameter is not written to; the DTO is serialized as the
		// response body.
		LOG.info("SpendCategoryController spendCategoryId : {}", spendCategoryId);
		try {
			return spendCategoryService.getFutureRoleOutDates(spendCategoryId);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	@RequestMapping(value = "/{spendCategoryId}/approvalStatus", method = RequestMethod.PUT)
	@CacheEvict(value = "SPENDCATEGORY_CACHE", keyGenerator = "regionCachekey")
	@ResponseStatus(HttpStatus.OK)
	public String updateSpendCategoryByIdAndApprovalStatus(@RequestHeader(name = "locale") Locale locale,
			@PathVariable("spendCategoryId") String spendCategoryId, @RequestBody String spendCategoryObj)
			throws SpendCategoryControllerException {
		LOG.info("Update Spend Category By Id and Status from Approval Workflow : {} ", spendCategoryObj);
		try {
			// The body is raw JSON text. approvalStatus is read with getString and parsed as an
			// int, e.g. {"approvalStatus":"2"} gives 2. JSON or number-format errors are not
			// caught here and reach the generic Exception handler as a 500.
			JSONObject spendCategoryDraft = new JSONObject(spendCategoryObj);
			int approvalStatus = Integer.parseInt(spendCategoryDraft.getString("approvalStatus"));
			SpendCategoryDraft spendCategoryDetail = spendCategoryService.updateSpendCategoryDraftByStatus(spendCategoryId,
					approvalStatus);

			// Answers with just the spend category id of the updated draft as the response body.
			return spendCategoryDetail.getSpendCategoryId();
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}

	}

	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ResponseStatus(HttpStatus.OK)
	public List<SpendCategory> getSpendCategories(@RequestBody List<String> spendCategoryIds)
			throws SpendCategoryControllerException, ResourceNotFoundException {
		LOG.info("Get Spend Categories Detail : {} ", spendCategoryIds);
		try {
			List<SpendCategory> spendCategories = spendCategoryService.getSpendCategories(spendCategoryIds);
			// CollectionUtils.isEmpty treats both null and an empty list as not found, reported
			// with code sc10133.
			if (CollectionUtils.isEmpty(spendCategories)) {
				throw new ResourceNotFoundException("Spendcateogry resource not found for the given input",
						"sc10133");
			}
			return spendCategories;
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}

	}

	/**
	 * Returns an empty 200 when the service finds no conflict. A SpendCategoryValidationException
	 * from the service reaches the 400 handler with its validation errors.
	 */
	@RequestMapping(value = "/attributes/conflict", method = RequestMethod.POST)
	@ResponseStatus(HttpStatus.OK)
	public void validateCreateSpendCategoryVersioningConflict(@RequestHeader(name = "locale") Locale locale,
			@RequestBody SpendCategoryDraft spendCategoryDraft)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Get Spend Category Conflicts By spendCategoryDraft : {} ", spendCategoryDraft);
		try {
			// The region is resolved and put into ESourceContext before validation, the same order
			// getAllSpendCategory uses.
			String regionId = configurationService.getRegionForLocale(locale);
			ESourceContext.addAttribute("region", regionId);
			spendCategoryService.validateCreateSpendCategoryVersioningConflict(spendCategoryDraft);

		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}

	}

	/**
	 * Same flow as the POST conflict check, but validates the draft through the service's
	 * update-conflict method.
	 */
	@RequestMapping(value = "/attributes/conflict", method = RequestMethod.PUT)
	@ResponseStatus(HttpStatus.OK)
	public void validateUpdateSpendCategoryVersioningConflict(@RequestHeader(name = "locale") Locale locale,
			@RequestBody SpendCategoryDraft spendCategoryDraft)
			throws SpendCategoryControllerException, SpendCategoryValidationException {
		LOG.info("Get Spend Category Conflicts By spendCategoryDraft : {} ", spendCategoryDraft);
		try {
			String regionId = configurationService.getRegionForLocale(locale);
			ESourceContext.addAttribute("region", regionId);
			spendCategoryService.validateUpdateSpendCategoryVersioningConflict(spendCategoryDraft);
		} catch (SpendCategoryServiceException e) {
			throw new SpendCategoryControllerException(e.getMessage(), e.getErrorCode(), e);
		}
	}

	/**
	 * Spring picks the most specific matching handler, so controller exceptions come here rather
	 * than to the generic Exception handler. The response is a 500 carrying the message and any
	 * error code.
	 */
	@ExceptionHandler(SpendCategoryControllerException.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ResponseDetail exceptionHandler(SpendCategoryControllerException ex) {
		LOG.error("exceptionHandler message" + ex.getMessage());
		return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage(), ex.getErrorCode());
	}

	/**
	 * Maps not-found results to 204 NO_CONTENT. The error code (sc10107 or sc10133) is passed into
	 * the ResponseDetail.
	 */
	@ExceptionHandler(ResourceNotFoundException.class)
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public ResponseDetail exceptionHandler(ResourceNotFoundException ex) {
		LOG.error("exceptionHandler message" + ex.getMessage());
		return getErrorResponse(HttpStatus.NO_CONTENT.value(), ex.getMessage(), ex.getErrorCode());
	}

	/**
	 * Fallback for any exception type without a more specific handler, such as JSON parsing or
	 * number format errors. No error code is available, so only status and message are set.
	 */
	@ExceptionHandler(Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	protected com.mireren.cel.spendcategory.dto.ResponseDetail exceptionHandler(Exception ex) {
		LOG.error("ExceptionHandler " + ex.getMessage());
		return getErrorResponse(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage());
	}

	/**
	 * Returns 400 with the exception's list of validation errors in place of an error code.
	 */
	@ExceptionHandler(SpendCategoryValidationException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public com.mireren.cel.spendcategory.dto.ResponseDetail exceptionHandler(SpendCategoryValidationException ex) {
		LOG.error("ExceptionHandler " + ex.getMessage());
		return getErrorResponse(HttpStatus.BAD_REQUEST.value(), ex.getMessage(), ex.getValidationErrors());
	}

	/**
	 * fileName is the full Content-Disposition value built by the caller, not a bare name.
	 * exportType selects which generated form of the ExportDto is written.
	 */
	private void exportSpendCategory(ExportDto exportDto, String exportType, String fileName,
			HttpServletResponse response) throws IOException {
		// The header must be set before anything is written, because headers set after the
		// response is committed have no effect.
		response.setHeader("Content-disposition", fileName);
		if (exportType.equals("xlsx")) {
			exportDto.getGeneratedExcel().write(response.getOutputStream());
		}

		else if (exportType.equals("csv")) {
			// String.getBytes() with no argument encodes with the platform default charset. An
			// exportType other than "xlsx" or "csv" writes only the header.
			response.getOutputStream().write(exportDto.getGeneratedCSV().getBytes());
		}
	}
}
