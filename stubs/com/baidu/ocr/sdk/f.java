// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of OnResultListener: a(Object) the result, a(OCRError) the error.
package com.baidu.ocr.sdk;

public interface f {
    void a(Object result);

    void a(com.baidu.ocr.sdk.a.a_2 error);
}
