/*
 * Derives an XOR key from text: the key is the text's UTF-8 bytes, each XORed with MASK, and null
 * or empty text yields the one-byte key {MASK}.
 */
package com.iflytek.readassistant.biz.novel.file;

import java.nio.charset.StandardCharsets;

/**
 * 小说缓存文件异或加解密用的密钥
 */
public final class XorByteUtil {
    private static final byte MASK = (byte) 0x5A;

    private XorByteUtil() {
    }

    /**
     * 由文本（小说id的校验和）得到异或密钥；文本为空时用单字节密钥
     */
    public static byte[] xorEncode(String text) {
        if (text == null || text.length() == 0) {
            return new byte[]{MASK};
        }
        byte[] key = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (key[i] ^ MASK);
        }
        return key;
    }
}
