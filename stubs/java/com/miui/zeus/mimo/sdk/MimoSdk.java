// Stand-in for the Xiaomi Mimo ads SDK (com.miui.zeus.mimo.sdk).
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    public static void init(Context context, MimoCustomController controller, InitCallback callback) {
        // Always reports success; the real SDK can call fail.
        callback.success();
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
