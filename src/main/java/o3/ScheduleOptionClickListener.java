package o3;

import android.view.View;

import media.idn.live.presentation.scheduledOption.LiveScheduleOptionBottomSheet;

/**
 * Type 0 handles share and any other value handles delete.
 */
public final class ScheduleOptionClickListener implements View.OnClickListener {
    public final int type;
    public final LiveScheduleOptionBottomSheet sheet;

    public ScheduleOptionClickListener(LiveScheduleOptionBottomSheet liveScheduleOptionBottomSheet, int i) {
        this.type = i;
        this.sheet = liveScheduleOptionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LiveScheduleOptionBottomSheet liveScheduleOptionBottomSheet = this.sheet;
                // The callback runs before the dismiss, so the sheet stays open if the callback
                // throws.
                liveScheduleOptionBottomSheet.onShareClicked.invoke();
                liveScheduleOptionBottomSheet.dismiss();
                return;
            default:
                LiveScheduleOptionBottomSheet liveScheduleOptionBottomSheet2 = this.sheet;
                liveScheduleOptionBottomSheet2.onDeleteClicked.invoke();
                liveScheduleOptionBottomSheet2.dismiss();
                return;
        }
    }
}
