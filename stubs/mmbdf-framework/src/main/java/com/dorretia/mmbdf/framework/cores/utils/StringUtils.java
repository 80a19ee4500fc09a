package com.dorretia.mmbdf.framework.cores.utils;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
