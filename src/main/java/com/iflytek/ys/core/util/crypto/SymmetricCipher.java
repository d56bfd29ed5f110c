package com.iflytek.ys.core.util.crypto;

/**
 * Symmetric byte cipher of the request layer: each byte is XORed with the key, repeated; the
 * same call encrypts and decrypts.
 */
public final class SymmetricCipher {
    private SymmetricCipher() {
    }

    public static byte[] process(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        if (key == null || key.length == 0) {
            return data.clone();
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
