/*
 * Handles the share button (type 0) or the delete button (any other type) of a
 * LiveScheduleOptionBottomSheet by running the sheet's matching callback and then dismissing the
 * sheet.
 */
package o3;

import android.view.View;

import media.idn.live.presentation.scheduledOption.LiveScheduleOptionBottomSheet;

public final class ScheduleOptionClickListener implements View.OnClickListener {
    public final int type;
    public final LiveScheduleOptionBottomSheet sheet;

    public ScheduleOptionClickListener(LiveScheduleOptionBottomSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The callback runs before dismiss, so the sheet is still shown while it runs; if
                // it throws, dismiss is skipped.
                this.sheet.onShareClicked.invoke();
                this.sheet.dismiss();
                return;
            default:
                this.sheet.onDeleteClicked.invoke();
                this.sheet.dismiss();
                return;
        }
    }
}
