package media.idn.live.presentation.room.streamer;

public final class StreamErrorReporter implements Runnable {
    public final LiveRoomStreamerFragment fragment;

    public StreamErrorReporter(LiveRoomStreamerFragment liveRoomStreamerFragment) {
        this.fragment = liveRoomStreamerFragment;
    }

    /**
     * Connectivity is read when this runs, not when the reporter was built, and it is sent along
     * with the error.
     */
    public final void run() {
        LiveRoomStreamerFragment liveRoomStreamerFragment = this.fragment;
        liveRoomStreamerFragment.getViewModel().handleIntent(new LiveRoomStreamerIntent.LiveStreamError(liveRoomStreamerFragment.isNetworkConnected()));
    }
}
