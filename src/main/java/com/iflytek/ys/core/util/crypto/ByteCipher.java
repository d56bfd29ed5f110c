/*
 * encrypt and decrypt both run SymmetricCipher's XOR pass, so decrypt(encrypt(d, k), k) returns d;
 * null data gives null.
 */
package com.iflytek.ys.core.util.crypto;

/**
 * Header-keyed byte cipher (see {@link SymmetricCipher}).
 */
public final class ByteCipher {
    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return SymmetricCipher.process(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return SymmetricCipher.process(data, key);
    }
}
