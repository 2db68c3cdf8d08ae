// Stand-in for the Xiaomi Mimo ads SDK (com.miui.zeus.mimo.sdk).
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

public class RewardVideoAd {
    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        // Every load succeeds here; the real SDK can call onAdLoadFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdPresent();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdDismissed();
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        // A fixed price of 100, not one from a loaded ad.
        return Collections.singletonMap("price", (Object) 100L);
    }

    public void destroy() {
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onPicAdEnd();

        void onReward();
    }
}
