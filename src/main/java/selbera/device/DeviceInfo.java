/*
 * Reads device identifiers and screen facts through a stored application context. Telephony and
 * serial reads sit in try blocks that turn any thrown Exception into "". getAndroidId has no such
 * guard. getAppUnique keeps its id in the "selbera" preferences file. The screen helpers use the
 * context passed in, not the stored one.
 */
package selbera.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts for SignedUrlBuilder. init must run first. An identifier the app may not read
 * comes back as "".
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {
    private static Context context;

    public static void init(Context context) {
        // Keeping the application context, not the one passed in, means this static field never
        // holds an Activity.
        DeviceInfo.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** A random id made on first use and kept for this install. */
    public static String getAppUnique() {
        SharedPreferences preferences = context.getSharedPreferences("selbera", Context.MODE_PRIVATE);
        // A null result marks the first call on this install.
        String unique = preferences.getString("app_unique", null);
        if (unique == null) {
            // Removing the dashes leaves 32 hex characters.
            unique = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("app_unique", unique).apply();
        }
        return unique;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceId() {
        try {
            // The platform call may also return null instead of throwing, so callers can get null
            // as well as "".
            return telephony().getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(int slot) {
        try {
            // slot is the SIM slot index, counting from 0.
            return telephony().getImei(slot);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Width and height in pixels. */
    public static int[] getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Both values follow the current orientation.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The screen's diagonal in inches, one decimal, e.g. "6.1". */
    public static String getScreenSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by dpi give inches on each side, and hypot gives the diagonal. Example:
        // 1080 by 2340 at 420 dpi gives 2.57 and 5.57, a diagonal of about 6.14.
        double inches = Math.hypot(width / metrics.xdpi, height / metrics.ydpi);
        // Locale.US keeps the decimal separator a dot whatever the device language, so the example
        // above becomes "6.1".
        return String.format(Locale.US, "%.1f", inches);
    }
}
