/*
 * AES/CBC encryption with PKCS5 padding. encrypt prefixes a fresh 16-byte IV to the cipher text
 * and Base64-encodes the whole; decrypt splits the IV back off the front and decrypts the rest.
 * Both build their cipher through the same helper from the Base64 key.
 */
package com.obvaria.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a random IV. The key is Base64 of 16 bytes (G.deriveKey); the output is Base64 of
 * the IV followed by the cipher text, so it fits a SQL string.
 */
public class Crypto {

    /**
     * Returns value followed by a fixed suffix.
     */
    public static String appendKeySalt(String value) {
        return value + "k3y#7q";
    }

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        // A new random IV per call makes the same text encrypt differently each time.
        new SecureRandom().nextBytes(iv);
        // For example, a 5-byte text pads to one 16-byte block, so the output is 32 bytes before
        // Base64.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
        byte[] output = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] input = Base64.decode(text, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        // The first 16 bytes are the IV and the rest is cipher text; input shorter than 16 bytes
        // throws here.
        System.arraycopy(input, 0, iv, 0, iv.length);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(input, iv.length, input.length - iv.length);
        return new String(plain, "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is decoded from Base64; 16 bytes give AES-128.
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
