/*
 * Static SDK helpers for class-presence checks, building maps and JSON from parallel key and value
 * arrays, the app label, screen size, orientation, and a permission-gated device id.
 */
package com.veldaro.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Map;

import org.json.JSONObject;

public final class CoreUtils {
    @Keep
    public static boolean isClassAvailable(String fullClassName) {
        boolean flag = false;

        try {
            Class.forName(fullClassName);
            flag = true;
        } catch (Exception e) {
        }

        return flag;
    }

    public static Map<String, Object> buildMap(String[] keys, Object[] values) {
        return MapUtil.buildMap(keys, values);
    }

    public static String getAppName(Context mContext) {
        return PackageUtils.getAppLabel(mContext, mContext.getPackageName());
    }

    /**
     * Returns {shorter side, longer side} in pixels whatever the rotation. For example, a
     * 1920×1080 landscape display gives {1080, 1920}.
     */
    public static int[] getScreenSize(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService("window");
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        return width <= height ? new int[] {width, height} : new int[] {height, width};
    }

    @Keep
    public static boolean isPortrait(Activity act) {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so every other value, including
        // undefined, counts as portrait. A null activity gives false.
        return act != null && act.getResources().getConfiguration().orientation != 2;
    }

    @Keep
    public static String getDeviceId(Context mContext) {
        // Returns null without calling DeviceUtils when READ_PHONE_STATE is not granted.
        String deviceId = PermissionHelper.isGranted(mContext, "android.permission.READ_PHONE_STATE") ?  DeviceUtils.getImei(mContext) : null;
        return deviceId;
    }

    @Keep
    public static String buildJson(String[] keys, Object[] values) {
        Map<String, Object> map = MapUtil.buildMap(keys, values);
        return (new JSONObject(map)).toString();
    }
}
