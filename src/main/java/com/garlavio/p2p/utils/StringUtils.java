package com.garlavio.p2p.utils;

public class StringUtils {
    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        // trim() drops every char up to a space, so tabs and newlines count as blank.
        return text == null || text.trim().length() == 0;
    }
}
