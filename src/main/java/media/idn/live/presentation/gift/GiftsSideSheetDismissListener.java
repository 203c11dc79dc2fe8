package media.idn.live.presentation.gift;

import android.content.DialogInterface;

import media.idn.core.presentation.widget.SideSheetDialogManager;

public final class GiftsSideSheetDismissListener implements DialogInterface.OnDismissListener {
    public final GiftsSideSheet sheet;

    public GiftsSideSheetDismissListener(GiftsSideSheet giftsSideSheet) {
        this.sheet = giftsSideSheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        GiftsSideSheet sheet = this.sheet;
        SideSheetDialogManager.remove(sheet);
    }
}
