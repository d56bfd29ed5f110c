package com.veldaro.sdk.core.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over byte arrays. Key and IV are taken as their UTF-8 bytes, cut or
 * zero-padded to 16 bytes. Any failure gives null.
 */
public final class CryptoUtil {

    private static byte[] encrypt(int mode, byte[] data, String key, String iv) {
        if (data == null || key == null || iv == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("utf-8"), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes("utf-8"), 16)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.info("CryptoUtil", "crypt failed: " + e);
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return encrypt(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return encrypt(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * The printable (Base64) form of binary data such as an encrypted body, for the log.
     */
    public static byte[] decode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }
}
