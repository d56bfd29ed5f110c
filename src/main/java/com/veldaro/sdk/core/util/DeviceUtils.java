/*
 * Stateless static helpers that read device facts for DeviceParams: telephony identifiers, mobile
 * network generation, Wi-Fi state, local IPv4 address, default user agent and total memory. Each
 * one queries the platform or /proc at call time and returns a fallback such as the string "null",
 * 0 or an empty string when nothing usable is found.
 */
package com.veldaro.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceUtils {
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		// A null or blank id comes back as the four-character string "null", not Java null;
		// getImsi below does the same.
		if (device_id != null && !device_id.trim().equals("")) {
			return device_id;
		}
		return "null";
	}

	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		if (subscriberId != null && !subscriberId.trim().equals("")) {
			return subscriberId;
		}
		return "null";
	}

	// get other than WIFI network type's generation
	// currently include 2g 3g 4g
	// return 0 if sim not ready or network type unknown
	public static int getMobileNetworkGeneration(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a ready SIM the network type is never read, and 0 is returned, the same value as
		// an unknown type.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return 0;
		}
		int networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
		System.err.println(networkType);
		// Only LTE counts as 4; any type not listed here falls through to 0.
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return 3;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		default:
			return 0; // unknown type
		}
	}

	public static String getUserAgent(Context context) {
		String ua;
		// From API 17 the default agent can be read without a view; older releases build a WebView
		// just to read its agent string.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ua = WebSettings.getDefaultUserAgent(context);
		} else {
			WebView webview;
			webview = new WebView(context);
			WebSettings settings = webview.getSettings();
			ua = settings.getUserAgentString();
		}
		return ua;
	}

	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager)
				mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		String type = "null";
		// With no active network the type stays "null", which never matches, so being offline
		// counts as not on Wi-Fi.
		if (activeNetInfo != null) {
			type = activeNetInfo.getTypeName();
		}
		return type.trim().equalsIgnoreCase("wifi");
	}

	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				// Only interfaces displayed as wlan0 or eth0 are searched, and the first
				// non-loopback IPv4 address found is returned. Finding none, or a SocketException,
				// gives an empty string.
				if (intf.getDisplayName().equals("wlan0") || intf.getDisplayName().equals("eth0")) {
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
							return inetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return "";
	}

	public static long getTotalMemory() {
		String line = null;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader br = new BufferedReader(fr, 8192);
			// The first line of /proc/meminfo is MemTotal. For example, "MemTotal: 3891200 kB"
			// splits into three tokens and token 1 is 3891200, so the result is in kilobytes.
			String[] array = br.readLine().split("\\s+");
			line = array[1];
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed read leaves line null and yields 0; otherwise the text is parsed as a float and
		// truncated to long.
		return line != null ? (long) Float.valueOf(line).floatValue() : 0;
	}
}
