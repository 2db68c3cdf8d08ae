// Stand-in for the XS task-wall SDK (com.lingku.xuanshang).
package com.lingku.xuanshang;

import android.app.Activity;

import com.lingku.xuanshang.core.data.model.XSListener;

public class XSSDK {
    private static Activity shownFrom;
    private static String shownOaid;

    public static void init(String appId, String appSecret, String userId, int mode) {
    }

    public static void show(Activity activity, String oaid, XSListener listener) {
        shownFrom = activity;
        shownOaid = oaid;
        listener.onShow();
        listener.onClose();
    }

    /** The activity the wall was last shown from, or null. */
    public static Activity getShownFrom() {
        return shownFrom;
    }

    /** The OAID the wall was last shown with. */
    public static String getShownOaid() {
        return shownOaid;
    }
}
