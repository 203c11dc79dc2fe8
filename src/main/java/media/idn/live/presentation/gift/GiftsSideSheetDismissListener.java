/*
 * When the gifts side sheet's dialog is dismissed, removes that sheet from SideSheetDialogManager,
 * so the listener must be attached to the dialog of the same sheet it was built with.
 */
package media.idn.live.presentation.gift;

import android.content.DialogInterface;

import media.idn.core.presentation.widget.SideSheetDialogManager;

public final class GiftsSideSheetDismissListener implements DialogInterface.OnDismissListener {
    public final GiftsSideSheet sheet;

    public GiftsSideSheetDismissListener(GiftsSideSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SideSheetDialogManager.remove(this.sheet);
    }
}
