package com.mireren.cel.spendcategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;

/**
 * Gaps B5 and B14: every message code the service looks up has a text, including the empty code and the codes that
 * are whole sentences, so that an error answer never turns into a 500 for want of a text.
 */
public class MessageCodesTest extends ServiceTestSupport {

    /** Codes written as literals in the code that calls them (not the unused constants classes). */
    private static final Pattern CODE = Pattern.compile("\"(sc\\d+|error\\.msg\\.[A-Za-z.]+)\"");
    private static final List<String> UNUSED_CONSTANT_FILES = Arrays.asList("Constants.java", "FieldErrorConstants.java");
    /** Thrown only by SpendCategoryValidatorImpl.attributeDuplicationCheck, which nothing calls. */
    private static final List<String> DEAD_CODES = Arrays.asList("sc1080");

    @Autowired
    private MessageSource messageSource;

    @Test
    public void theEmptyCodeAndTheSentenceCodesHaveTexts() {
        assertEquals("A change is already scheduled for this roll-out date.", text(""));
        assertEquals("An error occurred. Please try again!", text("An error occurred. Please try again!"));
        assertEquals("File cannot be empty.", text("file cannot be empty"));
    }

    @Test
    public void everyCodeTheServiceUsesHasAText() throws IOException {
        Set<String> codes = codesUsedIn(Paths.get("src/main/java"));
        assertTrue("found only " + codes, codes.size() > 100);
        List<String> missing = new ArrayList<>();
        for (String code : codes) {
            try {
                assertFalse(code, text(code).isEmpty());
            } catch (NoSuchMessageException e) {
                missing.add(code);
            }
        }
        assertEquals("codes without a text in messages.properties", new ArrayList<String>(), missing);
    }

    private String text(String code) {
        return messageSource.getMessage(code, null, Locale.US);
    }

    private static Set<String> codesUsedIn(Path sources) throws IOException {
        Set<String> codes = new TreeSet<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(p -> p.toString().endsWith(".java"))
                .filter(p -> !UNUSED_CONSTANT_FILES.contains(p.getFileName().toString()))
                .collect(Collectors.toList());
        }
        for (Path file : files) {
            Matcher matcher = CODE.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            while (matcher.find()) {
                codes.add(matcher.group(1));
            }
        }
        codes.removeAll(DEAD_CODES);
        return codes;
    }
}
