// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.ad.listener.OSETRewardListener;

import java.util.UUID;

public class OSETRewardAd {
    private final String requestId = UUID.randomUUID().toString();

    public void showAd(Activity activity, OSETRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onVideoStart();
            listener.onVideoEnd();
            listener.onReward();
            listener.onClose();
        });
    }

    /**
     * Fixed at 100 here, while the SDK reports the loaded ad's eCPM.
     */
    public int getEcpm() {
        return 100;
    }

    public String getRequestId() {
        return requestId;
    }
}
