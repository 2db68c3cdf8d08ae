// Stand-in for the XS task-wall SDK (com.lingku.xuanshang).
package com.lingku.xuanshang;

import android.app.Activity;

import com.lingku.xuanshang.core.data.model.XSListener;

public class XSSDK {
    public static void init(String appId, String appSecret, String userId, int mode) {
    }

    public static void show(Activity activity, String oaid, XSListener listener) {
        listener.onShow();
        listener.onClose();
    }
}
