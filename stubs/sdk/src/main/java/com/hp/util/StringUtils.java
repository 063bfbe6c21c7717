package com.hp.util;

/**
 * Stand-in for the HP VAN SDN Controller SDK's string utilities.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @param s string to check
     * @return true if the string is null or has no characters
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
