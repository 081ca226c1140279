/*
 * Returns the argument followed by a fixed literal suffix; null becomes "null" plus the suffix.
 */
package com.obvaria.hesam.jadval;

public class StringSuffixHelper {
    public static String appendSuffix(String value) {
        return value + "8*/zd|sfs}fsfk858%%";
    }
}
