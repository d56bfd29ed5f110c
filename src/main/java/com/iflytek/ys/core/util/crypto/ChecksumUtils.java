/*
 * Computes MD5 digests and writes them as lower-case hex; text is hashed as its UTF-8 bytes, and
 * null input gives null.
 */
package com.iflytek.ys.core.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 checksums as lower-case hex text.
 */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    public static String checksum(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; the & 0xF drops sign extension,
                // so byte 0xA3 gives a then 3, and a 16-byte digest gives 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String checksum(String text) {
        return text == null ? null : checksum(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(String text) {
        return checksum(text);
    }
}
