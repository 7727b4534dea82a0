/*
 * Checks two answers from the started application through MockMvc. The endpoint catalogue answers
 * without a locale header and maps the spend-category key to its list URL. The spend-category list
 * for the EN_US locale answers 204 when this test has created nothing.
 */
package com.mireren.cel.spendcategory;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class ApplicationStartTest extends ServiceTestSupport {

    @Test
    public void publishesTheResourceEndpointsWithoutALocale() throws Exception {
        // No LOCALE header is sent here, unlike the other call. The JSON path uses bracket
        // notation because the key itself contains dots.
        mvc.perform(get("/V1/spendCategory/resource/endPoints"))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$['resource.spendCategory.enpoints.spendcategories']").value("http://localhost:8080/V1/spendcategories"));
    }

    @Test
    public void anEmptyRegionListsNoSpendCategory() throws Exception {
        mvc.perform(get("/V1/spendcategories").header(LOCALE, EN_US))
            .andExpect(status().isNoContent());
    }
}
