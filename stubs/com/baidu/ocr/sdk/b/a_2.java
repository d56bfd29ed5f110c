// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of AccessToken: c() the token text.
package com.baidu.ocr.sdk.b;

public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    public String c() {
        return token;
    }
}
