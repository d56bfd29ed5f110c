/*
 * Decodes a Base64 string with Android's default flags into text in the platform charset. It
 * returns null and prints the stack trace when decoding throws.
 */
package com.veldaro.sdk.core.util;

import android.support.annotation.Keep;
import android.util.Base64;

public final class Base64Utils {
    @Keep
    public static String base64Decode(String data) {
        String target = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            target=new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }
}
