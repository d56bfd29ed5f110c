/*
 * Answers device and environment questions (network state, app version, device ids, screen
 * metrics, storage folders) from one stored application context. init stores it, and ctx() falls
 * back to the current application found by reflection; without either, most queries give empty,
 * zero or NONE values. Network values are read afresh on each call, while the device id is set
 * from outside or generated once per process.
 */
package com.iflytek.ys.core.util.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and environment information: network state, app version, device ids, screen and storage.
 * {@link #init(Context)} is called once at start-up with the application context.
 */
public final class NetworkUtils {
    /**
     * Held for the whole process; init stores the application context so an Activity passed in is
     * not kept.
     */
    private static Context sContext;
    /**
     * Set only by setDeviceId; when present it wins over the generated id.
     */
    private static String sDeviceId;
    private static String sUuid;

    private NetworkUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The context given to init, or else the current application. */
    private static Context ctx() {
        // Tried again on each call while no context is known, so a lookup that fails before the
        // application exists is retried later.
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // no application yet
            }
        }
        return sContext;
    }

    public static void setDeviceId(String deviceId) {
        // Once getUuid has cached a generated id, setting a device id changes getDeviceId but not
        // getUuid.
        sDeviceId = deviceId;
    }

    /** Re-reads the values that may change; network values are read on every call, so nothing is cached. */
    public static void refresh() {
    }

    private static NetworkInfo activeNetwork() {
        if (ctx() == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo can throw, for example a SecurityException without the
            // network-state permission; any failure counts as no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isWifi() {
        return getNetworkType() == NetworkType.WIFI;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Only the wifi and mobile types get their own value; an ethernet connection, for example,
        // gives UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static NetworkType getNetworkState() {
        return getNetworkType();
    }

    public static int getNetworkSubtype() {
        NetworkInfo info = activeNetwork();
        return info == null ? 0 : info.getSubtype();
    }

    /** Name of the access point (the network's extra info, or its type name). */
    public static String getAccessPoint() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        String extra = info.getExtraInfo();
        // A null type name becomes the text null through String.valueOf; Locale.ROOT keeps
        // lower-casing independent of the user's language, so WIFI gives wifi.
        return extra != null ? extra : String.valueOf(info.getTypeName()).toLowerCase(Locale.ROOT);
    }

    private static PackageInfo packageInfo() {
        if (ctx() == null) {
            return null;
        }
        try {
            // Any exception, such as a missing package, gives null, which getVersionName turns
            // into empty text.
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /** Package name and version of the app. */
    public static String getAppInfo() {
        if (ctx() == null) {
            return "";
        }
        // Package name p and version 1.2 give p|1.2; without a version name the result ends with
        // |.
        return ctx().getPackageName() + "|" + getVersionName();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsId() {
        return "Android";
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getUserAgent() {
        // Fields are joined with |, and the release follows Android with no space, unlike
        // getOsInfo.
        return Build.MANUFACTURER + "|" + Build.MODEL + "|Android" + Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        if (ctx() == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's phone ids are not read by this app; the device id stands in for them. */
    public static String getImei() {
        return getDeviceId();
    }

    /**
     * This and the two lookups below return empty text on every call.
     */
    public static String getImsi() {
        return "";
    }

    public static String getCellId() {
        return "";
    }

    public static String getMac() {
        return "";
    }

    public static String getMacAddress() {
        return getMac();
    }

    public static String getDeviceId() {
        // An id set through setDeviceId wins; otherwise the process-wide generated id is used.
        if (sDeviceId != null) {
            return sDeviceId;
        }
        return getUuid();
    }

    public static synchronized String getUuid() {
        if (sUuid == null) {
            // Created once under the method's lock, so racing first calls share one id; it lives
            // only in memory, so each new process gets a new id unless setDeviceId ran first.
            // Removing the dashes leaves 32 hex characters.
            sUuid = sDeviceId != null ? sDeviceId : UUID.randomUUID().toString().replace("-", "");
        }
        return sUuid;
    }

    private static DisplayMetrics metrics() {
        return ctx() == null ? null : ctx().getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        DisplayMetrics dm = metrics();
        // Density 1 without a context, so dp values would pass through unchanged as pixels.
        return dm == null ? 1f : dm.density;
    }

    public static float getScreenDensity() {
        return getDensity();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.heightPixels;
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Uses the caller's context, not the stored one; isInteractive reports whether the device
        // is in an interactive state.
        return pm != null && pm.isInteractive();
    }

    /** Root folder of the app's files: external app storage when mounted, else internal files. */
    public static String getStoragePath() {
        if (ctx() == null) {
            // Without a context the shared external storage root is returned.
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null while storage is mounted, so the internal
            // files folder below covers that case as well as unmounted storage.
            dir = ctx().getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = ctx().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getStorageDir() {
        return getStoragePath();
    }

    /** A named sub folder of the cache folder, created when missing. */
    public static String getCacheDir(String name) {
        // Without a context the base is a cache folder under getStoragePath, which is then the
        // external storage root.
        File base = ctx() == null ? new File(getStoragePath(), "cache") : ctx().getCacheDir();
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
