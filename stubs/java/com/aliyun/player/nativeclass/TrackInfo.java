// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.TrackInfo).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    public Type type;

    public String getVodDefinition() {
        return null;
    }
}
