/*
 * Holds a scheduled room and its list position so that a later call with no arguments can send one
 * of two profile intents to the fragment's view model. Mode 0 asks to delete the schedule, and any
 * other mode asks to show its options.
 */
package media.idn.live.presentation.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduledRoomActionCallback implements Function0 {
    public final int mode;
    public final LiveProfileFragment fragment;
    public final LiveProfileDataView.ScheduledLiveRoom room;
    public final int position;

    public ScheduledRoomActionCallback(LiveProfileFragment fragment, LiveProfileDataView.ScheduledLiveRoom room, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.room = room;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The room and position are fixed at construction, so the intent carries the values from
        // when the callback was built, even if the list has changed since.
        switch (this.mode) {
            case 0: {
                this.fragment.getViewModel().handleIntent(new LiveProfileIntent.OnScheduleDeleteClicked(this.room, this.position));
                return Unit.INSTANCE;
            }
            default: {
                this.fragment.getViewModel().handleIntent(new LiveProfileIntent.ShowScheduledRoomOption(this.room, this.position));
                return Unit.INSTANCE;
            }
        }
    }
}
