/*
 * Turns taps on the streamer waiting room's controls into intents for the fragment's view model,
 * choosing the intent by the index fixed at construction. One listener class serves every control,
 * so the fragment must pass the index that matches the button it attaches to.
 */
package media.idn.live.presentation.room.streamer.waiting;

import android.view.View;

public final class StreamerWaitingRoomClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LiveStreamerWaitingRoomFragment fragment;

    public StreamerWaitingRoomClickListener(LiveStreamerWaitingRoomFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 3 map to guideline, talk-to-us, share and exit; any other index, for
        // example 4, falls to default and sends GoLive.
        switch (this.caseIndex) {
            default: {
                this.fragment.getViewModel().handleIntent(LiveStreamerWaitingRoomIntent.GoLive.INSTANCE);
                break;
            }
            case 3: {
                this.fragment.getViewModel().handleIntent(LiveStreamerWaitingRoomIntent.Exit.INSTANCE);
                break;
            }
            case 2: {
                this.fragment.getViewModel().handleIntent(LiveStreamerWaitingRoomIntent.ClickShare.INSTANCE);
                break;
            }
            case 1: {
                this.fragment.getViewModel().handleIntent(LiveStreamerWaitingRoomIntent.OpenTalkToUs.INSTANCE);
                break;
            }
            case 0: {
                this.fragment.getViewModel().handleIntent(LiveStreamerWaitingRoomIntent.OpenGuidelineUrl.INSTANCE);
            }
        }
    }
}
