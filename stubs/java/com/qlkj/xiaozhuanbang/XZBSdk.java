// Stand-in for the XZB task-wall SDK (com.qlkj.xiaozhuanbang).
package com.qlkj.xiaozhuanbang;

import android.app.Activity;
import android.content.Context;

public class XZBSdk {
    private static final XZBSdk INSTANCE = new XZBSdk();
    private XZBConfig config = new XZBConfig();

    public static XZBSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, XZBConfig config) {
        this.config = config;
    }

    public XZBConfig getConfig() {
        return config;
    }

    public boolean checkPermission() {
        return true;
    }

    public void openHomePage(Activity activity) {
    }

    public void requestPermission(Activity activity) {
    }
}
