/*
 * Prefixes a value with a fixed tag; a null value is joined as the text null.
 */
package com.obvaria.util;

public class Salt {

    public static String addSalt(String value) {
        return "s4lt:" + value;
    }
}
