/*
 * Decompresses a whole gzip byte array in memory and returns the inflated bytes.
 */
package com.veldaro.sdk.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipUtils {
    /**
     * Reads in 1 KB chunks until read returns -1. If the input is not valid gzip or is cut short,
     * the IOException is printed and the bytes inflated so far are returned, possibly none.
     */
    public static byte[] gunzip(byte[] compressed) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteArrayInputStream input = new ByteArrayInputStream(compressed);
        GZIPInputStream gzipInput = null;
        try {
            gzipInput = new GZIPInputStream(input);
            byte[] dst = new byte[1024];
            int n;

            while ((n = gzipInput.read(dst)) >= 0) {
                output.write(dst, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ByteArrayOutputStream keeps its contents after close, so toByteArray below still returns
        // the data.
        try {
            output.close();
            input.close();
            gzipInput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }
}
