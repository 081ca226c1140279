/*
 * Base64 of the UTF-8 bytes with no line breaks; for example "hi" becomes "aGk=".
 */
package com.obvaria.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encoder {

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
