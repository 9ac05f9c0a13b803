// Stand-in for the Funambol util library (not served): string helpers used by the vCard code.
package com.funambol.util;

import java.util.ArrayList;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * Splits the string at every character found in sep, keeping empty parts, so n separators
     * always give n + 1 parts: split("a;;b;", ";") gives ["a", "", "b", ""].
     */
    public static String[] split(String s, String sep) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (sep.indexOf(s.charAt(i)) >= 0) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * True when every character is 7-bit ASCII.
     */
    public static boolean isASCII(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }
}
