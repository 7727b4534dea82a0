/*
 * Builds the error bodies (ResponseDetail) that subclasses' exception handlers return. The
 * two-argument builder sets only the status code and message. The other two overloads call it
 * first and then optionally replace the text with messages looked up in the injected MessageSource
 * for the current request locale. Localization is keyed either by one application error code or by
 * each validation error's own code.
 */
package com.mireren.cel.spendcategory.controller;

import com.mireren.cel.spendcategory.dto.ResponseDetail;
import com.mireren.cel.spendcategory.dto.ValidationError;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

@RestController
public abstract class AbstractSpendCategoryController {
    @Autowired
    protected MessageSource messageSource;

    protected ResponseDetail getErrorResponse(int code, String message, String applicationErrorCode) {
        ResponseDetail errorResponse = getErrorResponse(code, message);

        Locale locale = LocaleContextHolder.getLocale();

        // A null or empty code keeps the caller's message. Otherwise the passed message is
        // replaced by the localized text for the code, and a code with no message in the source
        // makes getMessage throw instead.
        if (!StringUtils.isEmpty(applicationErrorCode)) {
            errorResponse.setApplicationErrorCode(applicationErrorCode);
            errorResponse.setMessage(messageSource.getMessage(applicationErrorCode, null, locale));
        }

        return errorResponse;
    }

    protected ResponseDetail getErrorResponse(int code, String message) {
        ResponseDetail errorResponse = new ResponseDetail();
        errorResponse.setCode(code);
        errorResponse.setMessage(message);
        return errorResponse;
    }

    protected ResponseDetail getErrorResponse(int code, String message, List<ValidationError> validationErrors) {
        ResponseDetail errorResponse = getErrorResponse(code, message);

        if (validationErrors != null && !validationErrors.isEmpty()) {
            Locale locale = LocaleContextHolder.getLocale();

            // Each ValidationError in the caller's list is changed in place, and that same list is
            // attached to the response. A null or empty list leaves errors unset.
            for (ValidationError validationError : validationErrors) {
                validationError.setMessage(messageSource.getMessage(validationError.getErrorCode(), null, locale));
            }

            errorResponse.setErrors(validationErrors);
        }

        return errorResponse;
    }

}
