// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo).
package com.aliyun.player.nativeclass;

import java.util.Collections;
import java.util.List;

public class MediaInfo {
    // One plain MediaPlayer stream: no quality tracks to choose from.
    public List<TrackInfo> getTrackInfos() {
        return Collections.emptyList();
    }
}
