/*
 * No-argument callback whose target type depends on the variant. Variant 0 hides a chat editor
 * view, 1 runs a streamer deferred action, and any other value calls the target's own invoke. The
 * target is untyped and cast per branch, so a mismatched pairing throws ClassCastException on
 * invoke.
 */
package media.idn.live.presentation.room.streamer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.presentation.widget.chat.IDNChatEditorView;

public final class StreamerActionCallback implements Function0 {
    public final int variant;
    public final Object target;

    public StreamerActionCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                IDNChatEditorView iDNChatEditorView = (IDNChatEditorView) obj;
                LiveRoomStreamerFragment.Companion companion = LiveRoomStreamerFragment.Companion;
                iDNChatEditorView.hide();
                return Unit.INSTANCE;
            case 1:
                // The deferred action runs at once on the calling thread, and Unit is returned
                // after it completes.
                LiveRoomStreamerDeferredAction liveRoomStreamerDeferredAction = (LiveRoomStreamerDeferredAction) obj;
                LiveRoomStreamerFragment.Companion companion2 = LiveRoomStreamerFragment.Companion;
                liveRoomStreamerDeferredAction.invoke();
                return Unit.INSTANCE;
            default:
                androidx.room.a_2 roomFunction = (androidx.room.a_2) obj;
                LiveRoomStreamerFragment.Companion companion3 = LiveRoomStreamerFragment.Companion;
                roomFunction.invoke();
                return Unit.INSTANCE;
        }
    }
}
