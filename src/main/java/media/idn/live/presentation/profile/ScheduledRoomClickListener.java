/*
 * Forwards a click on a scheduled room item to one of two callbacks on the view holder, passing
 * the room and its position boxed as an Integer. Mode 0 goes to the option callback, and any other
 * mode goes to the room callback.
 */
package media.idn.live.presentation.profile;

import android.view.View;

public final class ScheduledRoomClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileScheduledRoomsAdapter.ScheduledRoomViewHolder holder;
    public final LiveProfileDataView.ScheduledLiveRoom room;
    public final int position;

    public ScheduledRoomClickListener(ProfileScheduledRoomsAdapter.ScheduledRoomViewHolder holder, LiveProfileDataView.ScheduledLiveRoom room, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.room = room;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                // The position is the one captured when this listener was made, so it reflects the
                // item's place at binding time.
                this.holder.onOptionClick.invoke(this.room, Integer.valueOf(this.position));
                return;
            }
            default: {
                this.holder.onRoomClick.invoke(this.room, Integer.valueOf(this.position));
                return;
            }
        }
    }
}
