/*
 * Starts the application on a random port and fetches the two deep-link paths over a plain
 * HttpURLConnection, with an Accept text/html header and no locale header. Each test checks for a
 * 200 status, an HTML content type, the page title, and the quoted API path that the page's script
 * uses to load its record. open builds the connection against the injected port, and read drains
 * the body as UTF-8 text.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;

/**
 * The approval deep links, opened by a browser without a locale header, serve the two pages under static/.
 * Runs on a real Tomcat over HTTP: the links forward to the .html files, which MockMvc does not follow.
 */
@SpringBootTest(classes = SpendcategoryApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
public class DeepLinkPagesTest extends ServiceTestSupport {

    /**
     * Filled with the port the embedded server chose, since RANDOM_PORT gives a different one on
     * each run.
     */
    @LocalServerPort
    private int port;

    @Test
    public void theSpendCategoryLinkServesItsPage() throws IOException {
        HttpURLConnection page = open("/spendcategory?spendCategoryId=US3_101226");
        assertEquals(200, page.getResponseCode());
        assertThat(page.getContentType(), startsWith("text/html"));
        String html = read(page.getInputStream());
        assertThat(html, containsString("<title>Spend category</title>"));
        // the page reads the record through the view of one spend category
        assertThat(html, containsString("'/V1/spendcategories/'"));
    }

    @Test
    public void theProductTypeLinkServesItsPage() throws IOException {
        HttpURLConnection page = open("/producttype?productTypeId=USPT1_101226");
        assertEquals(200, page.getResponseCode());
        assertThat(page.getContentType(), startsWith("text/html"));
        String html = read(page.getInputStream());
        assertThat(html, containsString("<title>Product type</title>"));
        // The product-type page loads its record from the product-type API path, not the
        // spend-category one.
        assertThat(html, containsString("'/V1/producttype/'"));
    }

    /**
     * This only configures the connection. The request goes out on the first getResponseCode call.
     */
    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestProperty("Accept", "text/html");
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected avoids splitting a multi-byte UTF-8
            // character across chunk boundaries.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
