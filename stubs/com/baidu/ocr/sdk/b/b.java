// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of GeneralParams: c() asks for the detected language, a(File) the image to read.
package com.baidu.ocr.sdk.b;

import java.io.File;

public class b {
    private File imageFile;
    private boolean detectLanguage;

    public void c() {
        detectLanguage = true;
    }

    public void a(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public boolean isDetectLanguage() {
        return detectLanguage;
    }
}
