/*
 * Gives each thread its own ESourceAttributes behind static methods, so callers share attributes
 * within one thread without passing an object around. Every public method fetches the calling
 * thread's instance and delegates to it. Values added on one thread are never seen by another.
 */
package com.mireren.cel.commons.platform;

import java.util.Map;

import org.springframework.core.NamedThreadLocal;

public class ESourceContext {

    /**
     * initialValue creates an instance on a thread's first access, so get never returns null; the
     * name only labels the thread-local.
     */
    private static final ThreadLocal<ESourceAttributes> attributesHolder =
        new NamedThreadLocal<ESourceAttributes>("ESource ContextAttributes") {

            @Override
            protected ESourceAttributes initialValue() {
                return new ESourceAttributes();
            }
        };

    public static void setAttributes(final Map<String, String> dataAttributes) {
        getAttributes().setAttributes(dataAttributes);
    }

    private static ESourceAttributes getAttributes() {
        return attributesHolder.get();
    }

    public static void addAttribute(final String key, final String value) {
        getAttributes().addAttribute(key, value);
    }

    public static String getAttribute(final String key) {
        return getAttributes().getAttribute(key);
    }

    public static String removeAttribute(final String key) {
        return getAttributes().removeAttribute(key);
    }

    public static boolean hasAttributes() {
        return !getAttributes().isEmpty();
    }

    public static boolean hasKey(final String key) {
        return getAttributes().containsKey(key);
    }

    /**
     * Clears the thread's attributes but keeps its instance, so later calls on the same thread
     * reuse it.
     */
    public static void clear() {
        getAttributes().clear();
    }
}
