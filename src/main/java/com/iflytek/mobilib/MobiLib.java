/*
 * Loads the mobi native library at class load for EPUB conversion.
 */
package com.iflytek.mobilib;

public class MobiLib {
    
    static {
        System.loadLibrary("mobi");
    }
    
    public static native int convertToEpub(String file, String outputDir);
}
