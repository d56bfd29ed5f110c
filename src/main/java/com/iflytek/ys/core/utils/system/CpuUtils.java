/*
 * Reads /proc/cpuinfo once, keeps the value of the first "Hardware" or "model name" line, and
 * caches it in sCpuInfo for all later calls.
 */
package com.iflytek.ys.core.utils.system;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU description for request headers: the "Hardware" or "model name" line of /proc/cpuinfo, or
 * the build's hardware name when the file cannot be read.
 */
public final class CpuUtils {
    private static String sCpuInfo;

    private CpuUtils() {
    }

    /**
     * Synchronized so two first calls cannot both read the file; once set, the cache is never
     * null.
     */
    public static synchronized String getCpuInfo() {
        if (sCpuInfo == null) {
            String info = null;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    // colon > 0 skips lines without a key, e.g. ": x".
                    if (colon > 0) {
                        String key = line.substring(0, colon).trim();
                        if ("Hardware".equals(key) || "model name".equals(key)) {
                            info = line.substring(colon + 1).trim();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // not readable
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            // Missing or empty values fall back to Build.HARDWARE; String.valueOf turns a null
            // there into the text "null".
            sCpuInfo = info == null || info.length() == 0 ? String.valueOf(Build.HARDWARE) : info;
        }
        return sCpuInfo;
    }
}
