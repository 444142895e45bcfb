/*
 * Two-way text encryption for small values such as the stored spin count. The key is derived from
 * a password and a fresh cipher is built for each call. encrypt returns single-line Base64 and
 * decrypt reverses it. Any failure is rethrown as an unchecked exception.
 */
package com.quavodex.jeet.app.Util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the SHA-256 of the password as key and a zero IV, so the same text
 * always gives the same Base64 cipher text (strings.xml holds the encryption of "0").
 */
public class AESCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Sixteen bytes, one AES block, the IV length CBC requires.
     */
    private static final byte[] IV = new byte[16];

    public static String encrypt(String password, String text) {
        try {
            // The text is encoded as UTF-8 before encryption, matching the UTF-8 decoding in
            // decrypt.
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, password).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line, so it can be stored as a single preference
            // value.
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers are not forced to catch it.
            throw new RuntimeException("Encryption failed", e);
        }
    }

    public static String decrypt(String password, String text) {
        try {
            // Base64.DEFAULT decoding also accepts the NO_WRAP text encrypt produces. A wrong
            // password or altered text makes padding removal fail and throws.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, password).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("Decryption failed", e);
        }
    }

    private static Cipher cipher(int mode, String password) throws Exception {
        // SHA-256 always gives 32 bytes, so any password length gives a 256-bit AES key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
