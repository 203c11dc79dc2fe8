/*
 * Runnable that reports a live stream error to the streamer view model, with whether the network
 * is connected at the time it runs.
 */
package media.idn.live.presentation.room.streamer;

public final class StreamErrorReporter implements Runnable {
    public final LiveRoomStreamerFragment fragment;

    public StreamErrorReporter(LiveRoomStreamerFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.getViewModel().handleIntent(new LiveRoomStreamerIntent.LiveStreamError(this.fragment.isNetworkConnected()));
    }
}
