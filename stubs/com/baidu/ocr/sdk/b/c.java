// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of GeneralResult: a() the recognized words (a list of b.f).
package com.baidu.ocr.sdk.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<f> words = new ArrayList<f>();

    public List a() {
        return words;
    }
}
