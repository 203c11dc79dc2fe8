/*
 * Turns clicks on the live-type bottom sheet's buttons into view-model intents. Each listener is
 * built with the sheet and a fixed actionId. onClick looks up the sheet's view model at click time
 * and passes it one singleton intent, so the listener keeps no other state.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet;

import android.view.View;

// Shared by several buttons of the sheet; actionId selects the intent that is sent.
public final class LiveTypeBottomSheetClickListener implements View.OnClickListener {
    public final int actionId;
    public final LiveTypeBottomSheet sheet;

    public LiveTypeBottomSheetClickListener(LiveTypeBottomSheet sheet, int actionId) {
        this.actionId = actionId;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.sheet.getViewModel().handleIntent(LiveTypeIntent.ClickPrice.INSTANCE);
                return;
            }
            case 1: {
                this.sheet.getViewModel().handleIntent(LiveTypeIntent.ClickQuota.INSTANCE);
                return;
            }
            case 2: {
                this.sheet.getViewModel().handleIntent(LiveTypeIntent.ClickDescription.INSTANCE);
                return;
            }
            // Any actionId other than 0, 1 or 2, including a negative one, sends the save intent.
            default: {
                this.sheet.getViewModel().handleIntent(LiveTypeIntent.ClickSave.INSTANCE);
                return;
            }
        }
    }
}
