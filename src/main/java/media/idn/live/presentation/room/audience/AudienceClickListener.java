/*
 * Handles two kinds of click in the audience room, casting the target according to mode. Mode 0
 * treats it as the screen's view binding and hides the landscape chat editor. Any other mode
 * treats it as the fragment and sends a gift-box intent to its view model.
 */
package media.idn.live.presentation.room.audience;

import android.view.View;

import media.idn.live.databinding.FragmentLiveRoomAudienceBinding;
import media.idn.live.presentation.BaseLiveRoomAudienceIntent;
import media.idn.live.presentation.room.audience.roomComponents.LiveRoomAudienceLandscapeViewKt;

public final class AudienceClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public AudienceClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                FragmentLiveRoomAudienceBinding binding = (FragmentLiveRoomAudienceBinding) this.target;
                LiveRoomAudienceLandscapeViewKt.hideLandscapeChatEditor(binding);
                return;
            }
            default: {
                LiveRoomAudienceFragment fragment = (LiveRoomAudienceFragment) this.target;
                // The intent always carries the fixed text "Virtual Gift" and null as its second
                // value, so every click on this path sends the same request.
                fragment.getViewModel().handleIntent(new BaseLiveRoomAudienceIntent.ClickGiftBox("Virtual Gift", null));
                return;
            }
        }
    }
}
