package media.idn.live.presentation.room;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.presentation.widget.IDNTooltip;

public final class TooltipAutoHideAction implements Function0 {
    public final int mode;
    public final IDNTooltip tooltip;

    public TooltipAutoHideAction(IDNTooltip tooltip, int mode) {
        this.mode = mode;
        this.tooltip = tooltip;
    }

    @Override
    public final Object invoke() {
        // Mode 0 schedules a runnable on the tooltip 4000 ms, or 4 seconds, later. Any other mode
        // hides the tooltip at once with GONE.
        switch (this.mode) {
            case 0:
                this.tooltip.postDelayed(new TooltipHideRunnable(this.tooltip), 4000L);
                return Unit.INSTANCE;
            default:
                this.tooltip.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
