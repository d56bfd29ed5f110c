// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of OCRError: a() the error code.
package com.baidu.ocr.sdk.a;

public class a_2 extends Exception {
    /** NETWORK_REQUEST_ERROR */
    public static final int NETWORK_REQUEST_ERROR = 283504;

    private final int errorCode;

    public a_2(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int a() {
        return errorCode;
    }
}
