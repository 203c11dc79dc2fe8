package media.idn.live.presentation.create.liveTypeBottomsheet;

import android.view.View;

// Shared by several buttons of the sheet; actionId selects the intent that is sent.
public final class LiveTypeBottomSheetClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 pick price, quota and description; any other value, negative ones
     * included, falls through to save.
     */
    public final int actionId;
    public final LiveTypeBottomSheet sheet;

    public LiveTypeBottomSheetClickListener(LiveTypeBottomSheet liveTypeBottomSheet, int actionId) {
        this.actionId = actionId;
        this.sheet = liveTypeBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        LiveTypeBottomSheet sheet = this.sheet;
        // Each click sends exactly one intent. A new button needs its own case before default, or
        // its clicks will save.
        switch (actionId) {
            case 0: {
                sheet.getViewModel().handleIntent(LiveTypeIntent.ClickPrice.INSTANCE);
                return;
            }
            case 1: {
                sheet.getViewModel().handleIntent(LiveTypeIntent.ClickQuota.INSTANCE);
                return;
            }
            case 2: {
                sheet.getViewModel().handleIntent(LiveTypeIntent.ClickDescription.INSTANCE);
                return;
            }
            default: {
                sheet.getViewModel().handleIntent(LiveTypeIntent.ClickSave.INSTANCE);
                return;
            }
        }
    }
}
