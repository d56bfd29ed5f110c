/*
 * Stores strings in one private SharedPreferences file, encrypted by CryptoUtil with a fixed key
 * and IV and then Base64-encoded. Reading reverses both steps, with UTF-8 as the text encoding
 * each way.
 */
package com.veldaro.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class SecurePrefs {
    public static final void saveEncrypted(Context mContext, String key, String data) {
        String encryptedData;
        try {
            // Only UnsupportedEncodingException is caught here; in that case nothing is written.
            encryptedData = Base64.encodeToString(CryptoUtil.encrypt(data.getBytes("utf-8"), "YOUR_PREFS_KEY16", "YOUR_PREFS_IV_16"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedData = null;
        }
        if (encryptedData != null) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("excellent_appic_sdk", 0).edit();
            editor.putString(key, encryptedData);
            // commit writes synchronously, so the value is on disk when this returns, but the
            // calling thread blocks meanwhile.
            editor.commit();
        }
    }

    /**
     * Returns defValue when the key is absent. The decrypted text replaces it only after the bytes
     * have been turned into a UTF-8 string.
     */
    public static final String loadDecrypted(Context context, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences("excellent_appic_sdk", 0);
        String stored = prefs.getString(key, null);
        if (stored != null) {
            try {
                byte[] decrypted = CryptoUtil.decrypt(Base64.decode(stored, 0), "YOUR_PREFS_KEY16", "YOUR_PREFS_IV_16");
                defValue = new String(decrypted, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return defValue;
    }
}
