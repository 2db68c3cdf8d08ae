// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_TOKEN_EXPIRED(1),
    ERROR_NO_MATCH_QUALITY(2),
    // What android.media.MediaPlayer reports: a source that cannot be opened or played.
    ERROR_LOADING_FAILED(3);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
