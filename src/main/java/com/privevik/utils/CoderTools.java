/*
 * Static helpers that report device, app and network details as strings and open a URL in an
 * outside viewer. Each method stands alone with no shared state; the Activity or Context passed in
 * supplies the system services and the package lookup.
 */
package com.privevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CoderTools {

	/**
	 * This and getChannelName return fixed constants, the same on every device and call.
	 */
	public static String getThirdPartySDKInsertType() {
		return "MANUAL";
	}

	public static String getChannelName() {
		return "ANDROID-SFGM";
	}

	public static String getBundleId(Activity act) {
		return act.getPackageName();
	}

	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	public static String getDeviceId(Activity act) {
		TelephonyManager tm = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with an empty string turns a null device id into the text "null" instead
		// of returning null.
		return "" + tm.getDeviceId();
	}

	public static String getMacAddress(Activity act) {
		String macAddress = "";
		WifiManager wifiMgr = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
	     // With no Wi-Fi service the empty default is returned; otherwise whatever the current
	     // connection info reports.
	     if (null != wifiMgr) {
	            macAddress = wifiMgr.getConnectionInfo().getMacAddress();
	        }
	     return macAddress;
	}

	public static String getBundleVersion(Activity act) {
		String version = "";
		// If the package lookup fails, the stack trace is printed and the empty default is
		// returned rather than throwing.
		try {
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0)
					.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * An ACTION_VIEW intent lets the system pick an app able to show the parsed URL.
	 */
	public static void openURL(Activity act, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		act.startActivity(intent);
	}

	public static String getNetworkType(Context context) {
		String networkType = "";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Four outcomes: "WiFi" or "MOBILE" for those connected types, "UNKNOW" when nothing is
		// connected, and the empty string for any other connected type, e.g. an Ethernet link.
		if (info != null && info.isConnected()) {
			String type = info.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				networkType = "WiFi";
				Log.v("network_type", "当前网络为WiFi！");
			} else if (type.equalsIgnoreCase("MOBILE")) {
				networkType = "MOBILE";
				Log.v("network_type", "当前网络为Mobile！");
			}
		} else {
			networkType = "UNKNOW";
			Log.v("network_type", "未检测到网络类型！");
		}
		return networkType;
	}
}
