// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.ad.listener;

import com.kc.openset.ad.reward.OSETRewardAd;

public interface OSETRewardAdLoadListener {
    void onLoadFail(String errorCode, String errorMsg);

    void onLoadSuccess(OSETRewardAd ad);
}
