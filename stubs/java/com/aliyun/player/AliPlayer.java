// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): plays through android.media.MediaPlayer.
package com.aliyun.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.VidSts;
import com.cylatia.gongduhaoshu.http.UrlConstants;

import java.io.IOException;

public class AliPlayer implements IPlayer {
    private static final int IDLE = 0;
    private static final int PREPARED = 2;
    private static final int ERROR = 7;
    private static final long POSITION_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String url;
    private Surface surface;
    private PlayerConfig config = new PlayerConfig();
    private boolean loop;
    private float speed = 1f;
    private int status = IDLE;
    // MediaPlayer only accepts prepare after a source is set and start after it is prepared, so
    // these track where it is; a start asked for while preparing runs once it is prepared.
    private boolean hasSource;
    private boolean preparing;
    private boolean prepared;
    private boolean startWanted;
    private long playedMs;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnStateChangedListener onStateChangedListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnLoadingStatusListener onLoadingStatusListener;

    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, getCurrentPosition()));
            }
            handler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    AliPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            setStatus(PREPARED);
            if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingEnd();
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (startWanted) start();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderingStartListener != null) {
                onRenderingStartListener.onRenderingStart();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingEnd();
            }
            return false;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            stopClock();
            setStatus(completion);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
    }

    /**
     * Both arguments are ignored in this stub.
     */
    public void setOption(int key, int value) {
    }

    // The vid names a file on the app's API server.
    public void setDataSource(VidSts sts) {
        if (mediaPlayer == null) return;
        reset();
        // Only the vid is read: the access key, secret, security token and region are ignored
        // here, whereas the Aliyun SDK uses them to fetch the video from Aliyun VOD.
        url = UrlConstants.Companion.getURL() + "/media/" + sts.getVid() + ".mp4";
        open();
    }

    public void prepare() {
        if (!hasSource || preparing || prepared) return;
        preparing = true;
        if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingBegin();
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (!prepared) {
            startWanted = true;
            return;
        }
        if (status == started) return;
        mediaPlayer.start();
        if (speed != 1f) applySpeed();
        startedAt = SystemClock.elapsedRealtime();
        setStatus(started);
        handler.post(positionTicker);
    }

    public void pause() {
        startWanted = false;
        if (status != started) return;
        mediaPlayer.pause();
        stopClock();
        setStatus(paused);
    }

    // MediaPlayer cannot stop while preparing, so it is set back to the unprepared source.
    public void stop() {
        stopClock();
        if (prepared) {
            mediaPlayer.stop();
        } else if (preparing) {
            mediaPlayer.reset();
            open();
        }
        preparing = false;
        prepared = false;
        startWanted = false;
        setStatus(stopped);
    }

    public void reset() {
        if (mediaPlayer == null) return;
        stopClock();
        mediaPlayer.reset();
        hasSource = false;
        preparing = false;
        prepared = false;
        startWanted = false;
        playedMs = 0;
        setStatus(IDLE);
    }

    public void release() {
        if (mediaPlayer == null) return;
        stopClock();
        mediaPlayer.release();
        mediaPlayer = null;
        hasSource = false;
        preparing = false;
        prepared = false;
        startWanted = false;
        status = IDLE;
    }

    /**
     * This stub releases at once on the calling thread, whereas the Aliyun SDK releases in the
     * background.
     */
    public void releaseAsync() {
        release();
    }

    /**
     * The seek mode is ignored and every seek is exact; a seek asked for before preparing is
     * dropped rather than kept.
     */
    public void seekTo(int positionMs, SeekMode mode) {
        if (prepared) mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
    }

    // One stream per video: there are no tracks to switch between.
    public void selectTrack(int index) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void surfaceChanged() {
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) mediaPlayer.setLooping(loop);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (status == started) applySpeed();
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The config is only stored: its timeout, retry count and referrer never reach MediaPlayer,
     * unlike in the Aliyun SDK.
     */
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public int getPlayerStatus() {
        return status;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    // Time spent playing since the source was set, in ms.
    public long getPlayedDuration() {
        return playedMs + (status == started ? SystemClock.elapsedRealtime() - startedAt : 0);
    }

    /**
     * This returns a new MediaInfo with no tracks each time, unlike the Aliyun SDK, which
     * describes the prepared source.
     */
    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    private void open() {
        try {
            mediaPlayer.setDataSource(url);
            // reset drops the surface and looping, so they are given again.
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(loop);
            hasSource = true;
        } catch (IOException | RuntimeException e) {
            fail(e.toString());
        }
    }

    private void applySpeed() {
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newStatus);
    }

    private void stopClock() {
        handler.removeCallbacks(positionTicker);
        if (status == started) playedMs += SystemClock.elapsedRealtime() - startedAt;
    }

    // The source is unusable until it is set again.
    private void fail(String msg) {
        stopClock();
        hasSource = false;
        preparing = false;
        prepared = false;
        startWanted = false;
        setStatus(ERROR);
        if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_LOADING_FAILED, msg));
    }
}
