// Stand-in for the Android_CN_OAID library (com.github.gzuliyujiang.oaid.DeviceIdentifier).
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    // DeviceID needs no set-up.
    public static void register(Application application) {
    }
}
