// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of Word: a() its text.
package com.baidu.ocr.sdk.b;

public class f {
    private final String words;

    public f(String words) {
        this.words = words;
    }

    public String a() {
        return words;
    }
}
