package com.selviro.lib.util;

import java.util.regex.Pattern;

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only strings count as non-empty.
        return str == null || str.isEmpty();
    }

    /**
     * Whether the whole of str matches the regular expression.
     */
    public static boolean isMatch(String str, String regex) {
        // A null string is never a match.
        return str != null && Pattern.matches(regex, str);
    }
}
