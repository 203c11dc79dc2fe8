// Stand-in for the Amazon IVS player (com.amazonaws.ivs:player, not served here): loads a stream
// URL and walks the states a player goes through (READY on load, BUFFERING then PLAYING on play,
// READY on pause, IDLE on release), telling its listeners on the main thread. No video is decoded.
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player {

    public enum State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    public abstract static class Listener {
        public void onAnalyticsEvent(String name, String properties) {}
        public void onCue(Cue cue) {}
        public void onDurationChanged(long duration) {}
        public void onError(PlayerException exception) {}
        public void onMetadata(String mediaType, ByteBuffer data) {}
        public void onNetworkUnavailable() {}
        public void onQualityChanged(Quality quality) {}
        public void onRebuffering() {}
        public void onSeekCompleted(long position) {}
        public void onStateChanged(State state) {}
        public void onVideoSizeChanged(int width, int height) {}
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private State state = State.IDLE;
    private Uri source;
    private boolean muted;
    private boolean autoQualityMode;
    private long initialBufferDuration;
    private String origin;
    private Quality quality;
    private Quality autoMaxQuality;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * In this stub load() reports READY at once and fetches nothing; the IVS player first loads
     * the stream's playlist over the network.
     */
    public void load(Uri uri) {
        source = uri;
        moveTo(State.READY);
    }

    public void play() {
        if (source == null) {
            handler.post(() -> {
                for (Listener listener : listeners) listener.onError(new PlayerException("No source loaded"));
            });
            return;
        }
        // Both states are posted back to back and no media is read; the IVS player buffers from
        // the network and reports PLAYING only once it has data.
        moveTo(State.BUFFERING);
        moveTo(State.PLAYING);
    }

    public void pause() {
        if (state == State.PLAYING || state == State.BUFFERING) moveTo(State.READY);
    }

    public void release() {
        listeners.clear();
        source = null;
        state = State.IDLE;
    }

    private void moveTo(State next) {
        state = next;
        handler.post(() -> {
            for (Listener listener : listeners) listener.onStateChanged(next);
        });
    }

    public State getState() {
        return state;
    }

    public Uri getSource() {
        return source;
    }

    /** The renditions of the loaded stream; the stand-in reads no playlist, so there are none. */
    public Set<Quality> getQualities() {
        return Collections.emptySet();
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    public Quality getAutoMaxQuality() {
        return autoMaxQuality;
    }

    public void setAutoMaxQuality(Quality quality) {
        this.autoMaxQuality = quality;
    }

    public void setAutoQualityMode(boolean enabled) {
        this.autoQualityMode = enabled;
    }

    public boolean isAutoQualityMode() {
        return autoQualityMode;
    }

    public void setInitialBufferDuration(long duration) {
        this.initialBufferDuration = duration;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
