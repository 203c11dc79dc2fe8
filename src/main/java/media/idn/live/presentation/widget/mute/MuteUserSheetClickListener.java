/*
 * Turns a click on the mute-user sheet into a view-model intent, choosing by the action code fixed
 * at construction: 0 mutes and any other value closes the sheet.
 */
package media.idn.live.presentation.widget.mute;

import android.view.View;

/**
 * Click listener for the mute user bottom sheet's buttons.
 */
public final class MuteUserSheetClickListener implements View.OnClickListener {
    public final int action;
    public final MuteUserBottomSheet sheet;

    public MuteUserSheetClickListener(MuteUserBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 calls onDismiss on the sheet's listener before the mute intent is handled. Any
        // other value, such as 1 or -1, takes the default path.
        switch (action) {
            case 0:
                // Mute clicked
                MuteUserBottomSheet.Listener l = sheet.listener;
                // The listener may be null; then only the mute intent is sent.
                if (l != null) l.onDismiss();

                MuteUserViewModel vm0 = sheet.getViewModel();
                vm0.handleIntent(MuteUserIntent.MuteUser.INSTANCE);
                break;
            default:
                // Close the sheet
                sheet.getViewModel().handleIntent(MuteUserIntent.CloseBottomSheet.INSTANCE);
                break;
        }
    }
}
