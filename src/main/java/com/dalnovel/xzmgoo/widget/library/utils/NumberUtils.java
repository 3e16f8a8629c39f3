/*
 * Parsing helpers that return a default instead of throwing.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

/**
 * 容错的数字与布尔解析
 */
public class NumberUtils {

    public static boolean parseBoolean(String value) {
        return parseBoolean(value, false);
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        // The match ignores case, so "TRUE" counts; null or any other text gives the default.
        if ("true".equalsIgnoreCase(value)) return true;
        if ("false".equalsIgnoreCase(value)) return false;
        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Catching RuntimeException covers both null and malformed input; " 42 " gives 42
            // after the trim, and "4.2" gives the default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
