/*
 * Routes taps in the gold top-up sheet to its view model, with the int variant passed at
 * construction choosing the action so one class serves several buttons. Variant 0 closes the
 * sheet, 1 sends an info-icon intent carrying a guide page address, and any other value requests a
 * top-up of the package currently selected in the view model's state.
 */
package media.idn.core.presentation.widget.bottomsheet.topup;

import android.view.View;

public final class TopUpGoldClickListener implements View.OnClickListener {
    public final int variant;
    public final TopUpGoldBottomSheet sheet;

    public TopUpGoldClickListener(TopUpGoldBottomSheet sheet, int variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                sheet.getViewModel().handleIntent(TopUpGoldBottomSheetIntent.CloseBottomSheet.INSTANCE);
                break;
            case 1:
                sheet.getViewModel().handleIntent(new TopUpGoldBottomSheetIntent.ClickInfoIcon("https://www.media.example/guide/live-app"));
                break;
            default:
                TopUpGoldsBottomSheetDataView.GoldPackage selectedGoldPackage = sheet.getViewModel().getCurrentState().getSelectedPackage();
                if (selectedGoldPackage != null) {
                    sheet.getViewModel().handleIntent(new TopUpGoldBottomSheetIntent.TopUpGold(selectedGoldPackage));
                }
                // Loading is switched off whether or not a package was selected, so a tap with no
                // selection still clears the loading state.
                sheet.setLoading(false);
                break;
        }
    }
}
