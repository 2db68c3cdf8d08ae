// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.ad.listener.OSETRewardAdLoadListener;

public class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideo setContext(Activity activity) {
        return this;
    }

    public OSETRewardVideo setUserId(String userId) {
        return this;
    }

    public OSETRewardVideo setPosId(String posId) {
        return this;
    }

    public void loadAd(OSETRewardAdLoadListener listener) {
        // Always succeeds here, while the SDK can call onLoadFail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadSuccess(new OSETRewardAd()));
    }
}
