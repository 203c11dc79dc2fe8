/*
 * Routes a click on a locked item's view to one of four holder dispatch methods, chosen by the
 * mode fixed at construction, so one class can serve back, gold-coin unlock, watch-ad and
 * position-change clicks.
 */
package app.norberia.gold;

import android.view.View;

import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder;

public final class LockedClickListener implements View.OnClickListener {
    public final LockedViewHolder holder;
    public final int mode;

    public LockedClickListener(LockedViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The holder reads its listener at click time; with none set, the click is ignored.
                holder.dispatchBackButtonClick();
                break;
            case 1:
                holder.dispatchUnlockWithGoldCoinClick();
                break;
            case 2:
                holder.dispatchWatchAdClick();
                break;
            // Any mode other than 0, 1 or 2, for example 5, falls here and reports a position
            // change.
            default:
                holder.dispatchPositionChanged();
        }
    }
}
