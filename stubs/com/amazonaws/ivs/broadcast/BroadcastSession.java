// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast, not served here), a broadcaster
// device. start() checks the ingest endpoint and stream key and reports CONNECTING, then CONNECTED
// (or an error and ERROR) to the listener on the main thread, as the SDK does; stop() and
// release() report DISCONNECTED. Image inputs are real surfaces; nothing is encoded or sent.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BroadcastSession {
    private final Context context;
    private final Listener listener;
    private final BroadcastConfiguration configuration;
    private final Mixer mixer = new Mixer();
    private final List<Device> devices = new ArrayList<>();
    private final List<String> timedMetadata = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.DISCONNECTED;
    private String endpoint;
    private String streamKey;
    private boolean released;

    public BroadcastSession(Context context, Listener listener, BroadcastConfiguration configuration,
                            Device.Descriptor[] devices) {
        this.context = context;
        this.listener = listener;
        this.configuration = configuration;
        if (devices != null) {
            for (Device.Descriptor descriptor : devices) this.devices.add(new Device(descriptor));
        }
    }

    public boolean isReady() {
        return !released;
    }

    public Mixer getMixer() {
        return mixer;
    }

    public SurfaceSource createImageInputSource() {
        SurfaceSource source = new SurfaceSource(
            new Device.Descriptor(Device.Descriptor.DeviceType.USER_IMAGE, "user-image:" + devices.size()));
        devices.add(source);
        return source;
    }

    /** Takes the device out of the session; an image input's surface is released with it. */
    public void detachDevice(Device device) {
        if (devices.remove(device) && device instanceof SurfaceSource) ((SurfaceSource) device).release();
    }

    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode aspectMode) {
        return released ? null : new ImagePreviewView(context, aspectMode);
    }

    /** Runs the task once the devices attached or detached so far are in place. */
    public void awaitDeviceChanges(Runnable task) {
        main.post(task);
    }

    public void start(String endpoint, String streamKey) {
        if (released) return;
        this.endpoint = endpoint;
        this.streamKey = streamKey;
        setState(State.CONNECTING);
        main.post(() -> {
            if (released || state != State.CONNECTING) return;
            String url = endpoint == null ? "" : endpoint;
            if (!(url.startsWith("rtmp://") || url.startsWith("rtmps://"))) {
                listener.onError(new BroadcastException("Invalid ingest endpoint: " + endpoint));
                setState(State.ERROR);
            } else if (streamKey == null || streamKey.isEmpty()) {
                listener.onError(new BroadcastException("Missing stream key"));
                setState(State.ERROR);
            } else {
                setState(State.CONNECTED);
            }
        });
    }

    public void stop() {
        if (state == State.CONNECTED || state == State.CONNECTING) setState(State.DISCONNECTED);
    }

    /** Timed metadata is only sent while connected. */
    public boolean sendTimedMetadata(String data) {
        if (state != State.CONNECTED) return false;
        timedMetadata.add(data);
        return true;
    }

    public List<String> getSentTimedMetadata() {
        return new ArrayList<>(timedMetadata);
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public State getState() {
        return state;
    }

    public void release() {
        if (released) return;
        stop();
        for (Device device : devices) {
            if (device instanceof SurfaceSource) ((SurfaceSource) device).release();
        }
        released = true;
    }

    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        listener.onStateChanged(newState);
    }

    public enum State {
        INVALID, DISCONNECTED, CONNECTING, CONNECTED, ERROR
    }

    public abstract static class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onError(BroadcastException exception);

        public void onTransmissionStatsChanged(TransmissionStats statistics) {
        }

        public void onNetworkHealthChanged(double health) {
        }

        public void onBroadcastQualityChanged(double quality) {
        }
    }
}
