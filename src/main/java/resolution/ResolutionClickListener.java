package resolution;

import android.view.View;

import media.idn.norberia.presentation.widget.resolution.NorbeRiaResolutionBottomSheet;

public final class ResolutionClickListener implements View.OnClickListener {
    public final int mode;
    public final NorbeRiaResolutionBottomSheet sheet;

    public ResolutionClickListener(NorbeRiaResolutionBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Both modes only read the static NorbeRiaResolutionBottomSheet.initialIndex into a
        // local and return. The sheet field is not touched, and a click changes nothing.
        switch (this.mode) {
            case 0:
                int i = NorbeRiaResolutionBottomSheet.initialIndex;
                return;
            default:
                int i2 = NorbeRiaResolutionBottomSheet.initialIndex;
                return;
        }
    }
}
