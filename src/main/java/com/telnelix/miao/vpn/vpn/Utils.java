/*
 * Static helpers for the VPN package: a null-or-empty string test, exact package-name matchers, a
 * device identifier built from four hardware and system IDs, a fixed list of application package
 * names and a fixed DNS server list. None of the helpers keep state, so each call computes its
 * result from its arguments or from system services.
 */
package com.telnelix.miao.vpn.vpn;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * A string of only spaces, such as " ", has length 1 and so counts as not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Matches exact, case-sensitive package names; packageName must be non-null because equals is
     * called on it.
     */
    public static boolean isLiveMe(String packageName) {
        return packageName.equals("com.plusme.live") ||
                packageName.equals("com.cmcm.live") ||
                packageName.equals("com.europe.live") ||
                packageName.equals("com.highlive.live") ||
                packageName.equals("com.alive.android");
    }

    public static boolean isYouTuBe(String packageName) {
        return packageName.equals("com.google.android.youtube");
    }

    public static boolean isGoogleCamera(String packageName) {
        return packageName.equals("com.google.android.GoogleCamera");
    }

    public static boolean isGoogleChrome(String packageName) {
        return packageName.equals("com.android.chrome");
    }

    public static boolean isKuaiShou(String packageName) {
        return packageName.equals("com.smile.gifmaker");
    }

    /**
     * Joins IMEI, Android ID, Wi-Fi MAC and Bluetooth address with "||" in that order; a lookup
     * that yields nothing gives an empty segment, so a device with only Android ID "abc" gives
     * "||abc||||".
     */
    public static String UUID(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(getImei(context));
        builder.append("||");
        builder.append(getAndroidId(context));
        builder.append("||");
        builder.append(getWlanId(context));
        builder.append("||");
        builder.append(getBlueTooth());
        return builder.toString();
    }

    private static String getImei(Context context) {
        // Any exception, such as a missing phone-state permission, falls through to the empty
        // result.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // From API level 29 the device ID is not available to ordinary apps, so the lookup is
            // skipped rather than attempted.
            if (Build.VERSION.SDK_INT >= 29) {
                return "";
            }
            String deviceId = tm.getDeviceId();
            if (deviceId != null) {
                return deviceId;
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    private static String getWlanId(Context context) {
        context.getApplicationContext();
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reads the MAC of the current Wi-Fi connection; a null value becomes an empty segment in
        // the identifier.
        String wlanId = wm.getConnectionInfo().getMacAddress();
        return wlanId == null ? "" : wlanId;
    }

    private static String getBlueTooth() {
        // The default adapter is null on devices without Bluetooth.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (bt == null) {
            return "";
        }
        String bluetooth = bt.getAddress();
        return bluetooth == null ? "" : bluetooth;
    }

    /**
     * Builds a new mutable list on each call, so callers may change it freely; it includes the
     * five packages matched by isLiveMe and the one matched by isKuaiShou.
     */
    static List<String> getAllowedApplications() {
        List<String> apps = new ArrayList<>();
        apps.add("com.ss.android.ugc.aweme");
        apps.add("com.zhiliaoapp.musically");
        apps.add("com.tencent.mm");
        apps.add("com.tencent.mobileqq");
        apps.add("com.whatsapp");
        apps.add("com.whatsapp.w4b");
        apps.add("com.smile.gifmaker");
        apps.add("com.plusme.live");
        apps.add("com.cmcm.live");
        apps.add("com.europe.live");
        apps.add("com.highlive.live");
        apps.add("com.alive.android");
        apps.add("com.mingin.xhs");
        apps.add("org.telegram.messenger.web");
        apps.add("com.xingin.xhs");
        apps.add("com.ss.android.lark");
        apps.add("com.facebook.katana");
        apps.add("com.twitter.android");
        apps.add("com.ss.android.ugc.trill");
        return apps;
    }

    public static String[] getDnsServers() {
        // A new one-element array is returned on each call, so changes by a caller do not affect
        // later calls.
        return new String[]{"1.1.1.1"};
    }
}
