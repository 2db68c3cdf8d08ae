// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mSelectTrackBufferMode;
    public String mReferrer;
}
