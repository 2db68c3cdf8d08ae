// Stand-in for the XZB task-wall SDK (com.qlkj.xiaozhuanbang).
package com.qlkj.xiaozhuanbang;

import android.app.Activity;
import android.content.Context;

public class XZBSdk {
    private static final XZBSdk INSTANCE = new XZBSdk();
    private XZBConfig config = new XZBConfig();
    private Activity homePageOpenedFrom;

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

    /** Nothing to show here: the activity the wall was opened from is kept (see {@link #getHomePageOpenedFrom()}). */
    public void openHomePage(Activity activity) {
        homePageOpenedFrom = activity;
    }

    /** The activity the task wall's home page was last opened from, or null. */
    public Activity getHomePageOpenedFrom() {
        return homePageOpenedFrom;
    }

    public void requestPermission(Activity activity) {
    }
}
