/*
 * Handles taps in the user tier level-change dialog, with the int variant choosing the button.
 * Variant 0 dismisses the dialog, passing false for both of dismissDialog's flags; other values
 * only check whether a level-change request is present.
 */
package media.idn.core.presentation.widget.dialog;

import android.view.View;

import kotlin.Unit;

import media.idn.account.framework.worker.SubscribeLevelChangeWorker;

public final class UserTierLevelChangeDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final UserTierLevelChangeDialog dialog;

    public UserTierLevelChangeDialogClickListener(UserTierLevelChangeDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                dialog.dismissDialog(false, false);
                break;
            default:
                if (dialog.getLevelChangeRequest() != null) {
                    SubscribeLevelChangeWorker.Companion companion = SubscribeLevelChangeWorker.Companion;
                    Unit unit = Unit.INSTANCE;
                }
                break;
        }
    }
}
