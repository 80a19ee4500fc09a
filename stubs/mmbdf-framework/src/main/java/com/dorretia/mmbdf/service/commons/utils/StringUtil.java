package com.dorretia.mmbdf.service.commons.utils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class StringUtil {

    /**
     * Null, a blank string, or an empty collection or map.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return object.toString().trim().isEmpty();
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean eq(Long a, Long b) {
        return Objects.equals(a, b);
    }
}
