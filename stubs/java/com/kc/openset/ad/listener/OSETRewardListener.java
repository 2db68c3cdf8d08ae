// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.ad.listener;

public interface OSETRewardListener {
    void onShow();

    void onError(String errorCode, String errorMsg);

    void onVideoStart();

    void onVideoEnd();

    void onReward();

    void onClose();

    void onClick();

    void onServiceResponse(int code);
}
