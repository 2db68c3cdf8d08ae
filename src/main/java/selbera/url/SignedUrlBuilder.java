/*
 * Builds a portal URL whose query carries app, developer and device parameters plus a signature
 * over them. buildUrl adds each parameter to both the URI builder and a key-sorted map, then joins
 * the map's values with the app secret, Base64-encodes that text and passes it to SignHelper.sign,
 * whose result becomes the final sign parameter. Which device identifiers are sent depends on the
 * Android version. The class is reached through a lazily created shared instance.
 */
package selbera.url;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import selbera.config.AppConfig;
import selbera.device.DeviceInfo;
import selbera.sign.SignHelper;

public class SignedUrlBuilder {
    public static SignedUrlBuilder instance;

    /**
     * Creates the instance on first call only, re-checking null inside the class lock so two
     * threads racing past the outer check still get one object.
     */
    public static SignedUrlBuilder getInstance() {
        if (instance == null) {
            synchronized (SignedUrlBuilder.class) {
                if (instance == null) {
                    instance = new SignedUrlBuilder();
                }
            }
        }
        return instance;
    }


    /**
     * Rebuilds the whole URL on every call, so the timestamp and any changed AppConfig values are
     * read fresh each time.
     */
    public String buildUrl() {
        Log.i("XSSDK", "pageTarget:" + AppConfig.pageTarget + "  oaid:" + AppConfig.oaid);
        // An empty or null pageTarget falls back to the "task" path.
        String src = (TextUtils.isEmpty(AppConfig.pageTarget)) ? "https://portal.example/" + ("task") : "https://portal.example/" + AppConfig.pageTarget;

        Uri.Builder builder = Uri.parse(src).buildUpon();

        //需要签名的Map
        Map<String, String> signedMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String object1, String object2) {
                // Plain String ordering, so keys sort by character code: "android_id" before
                // "app_unique" before "device_id", and "mt_id" before "mt_share_level".
                return object1.compareTo(object2);
            }
        });

        //包名
        builder.appendQueryParameter("package_name", DeviceInfo.getContext().getPackageName());
        signedMap.put("package_name", DeviceInfo.getContext().getPackageName());

        //开发者id
        builder.appendQueryParameter("mt_id", AppConfig.mtId);
        signedMap.put("mt_id", AppConfig.mtId);

        String appUniqueStr = DeviceInfo.getAppUnique();
        //appunique
        builder.appendQueryParameter("app_unique", appUniqueStr);
        signedMap.put("app_unique", appUniqueStr);

        //分享等级
        builder.appendQueryParameter("mt_share_level", AppConfig.shareLevel + "");
        signedMap.put("mt_share_level", AppConfig.shareLevel + "");

        //用户id
        if (!TextUtils.isEmpty(AppConfig.userId)) {
            builder.appendQueryParameter("mt_user_id", AppConfig.userId);
            signedMap.put("mt_user_id", AppConfig.userId);
        }

        //sdk-ver
        if (!TextUtils.isEmpty("3.3")) {
            builder.appendQueryParameter("sdk_ver", "3.3");
            signedMap.put("sdk_ver", "3.3");
        }

        // On API 29 and above only oaid is sent, and it is sent even when empty, so the signed
        // string still gets an empty value followed by '#'; below 29, each hardware identifier is
        // skipped when empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(AppConfig.oaid)) {
                signedMap.put("oaid", "");
                builder.appendQueryParameter("oaid", "");
            } else {
                signedMap.put("oaid", AppConfig.oaid);
                builder.appendQueryParameter("oaid", AppConfig.oaid);
            }
        } else {
            //设备id
            String deviceId = DeviceInfo.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                builder.appendQueryParameter("device_id", deviceId);
                signedMap.put("device_id", deviceId);
            }

            //IMEI1
            String imei1 = DeviceInfo.getImei(0);
            if (!TextUtils.isEmpty(imei1)) {
                builder.appendQueryParameter("imei1", imei1);
                signedMap.put("imei1", imei1);
            }

            //IMEI2
            String imei2 = DeviceInfo.getImei(1);
            if (!TextUtils.isEmpty(imei2)) {
                builder.appendQueryParameter("imei2", imei2);
                signedMap.put("imei2", imei2);
            }

            //IMSI
            String imsi = DeviceInfo.getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                builder.appendQueryParameter("imsi", imsi);
                signedMap.put("imsi", imsi);
            }

            //序列号
            String sn = DeviceInfo.getSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                builder.appendQueryParameter("serial_number", sn);
                signedMap.put("serial_number", sn);
            }
        }


        //androidID
        String androidId = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            builder.appendQueryParameter("android_id", androidId);
            signedMap.put("android_id", androidId);
        }

        //分辨率
        int[] resolution = DeviceInfo.getScreenResolution(DeviceInfo.getContext());
        // Expects getScreenResolution to return at least two entries, width then height, giving
        // values such as "1080x2340".
        builder.appendQueryParameter("screen_resolution", resolution[0] + "x" + resolution[1]);
        signedMap.put("screen_resolution", resolution[0] + "x" + resolution[1]);

        //屏幕尺寸
        String screenSize = DeviceInfo.getScreenSize(DeviceInfo.getContext(), resolution[0], resolution[1]);
        if (!TextUtils.isEmpty(screenSize)) {
            builder.appendQueryParameter("screen_size", screenSize);
            signedMap.put("screen_size", screenSize);
        }

        //手机型号
        String mobileModel = Build.MODEL;
        if (!TextUtils.isEmpty(mobileModel)) {
            builder.appendQueryParameter("mobile_model", mobileModel);
            signedMap.put("mobile_model", mobileModel);
        }

        //系统版本
        String sysVer = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sysVer)) {
            builder.appendQueryParameter("sys_ver", sysVer);
            signedMap.put("sys_ver", sysVer);
        }

        //系统sdk版本号
        int sysVerInt = Build.VERSION.SDK_INT;
        builder.appendQueryParameter("sys_ver_int", sysVerInt + "");
        signedMap.put("sys_ver_int", sysVerInt + "");

        //时间戳 秒数
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        builder.appendQueryParameter("timestamp", timeStamp);
        signedMap.put("timestamp", timeStamp);


        // values in key order, each followed by '#', then the app secret
        StringBuilder sb = new StringBuilder();
        // Only values are joined, not keys, so the string depends on which keys are present: a map
        // holding just mt_id=7 and package_name=a.b with secret S yields "7#a.b#S".
        Iterator<Map.Entry<String, String>> iter = signedMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            sb.append(entry.getValue() + "#");
        }
        sb.append(AppConfig.appSecret);
        byte[] bytes = sb.toString().getBytes();
        // NO_WRAP keeps the Base64 text on one line, so no line breaks enter the value passed to
        // sign.
        String base64Encode = Base64.encodeToString(bytes, Base64.NO_WRAP).trim();
        String signResult = SignHelper.sign(base64Encode);

        //sign加签值
        builder.appendQueryParameter("sign", signResult);


        // Query parameters appear in the order they were appended, not the sorted order used for
        // signing.
        return builder.build().toString();
    }
}
