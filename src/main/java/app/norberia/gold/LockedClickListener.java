package app.norberia.gold;

import android.view.View;

import media.idn.norberia.presentation.detail.NorbeRiaButtonType;
import media.idn.norberia.presentation.detail.adapter.ButtonClickListener;
import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder;

/**
 * Click handler shared by the locked holder's buttons. Mode picks the button type sent: 0 BACK, 1
 * GOLD, 2 ADS, anything else REWARD_ADS_CLAIM.
 */
public final class LockedClickListener implements View.OnClickListener {
    public final LockedViewHolder holder;
    public final int mode;

    public LockedClickListener(LockedViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ButtonClickListener listener;
        switch (mode) {
            case 0:
                // The listener is read at click time, so one set after construction is still used.
                // With none set, the click is ignored.
                listener = holder.buttonClickListener;
                if (listener != null)
                    listener.onButtonClick(NorbeRiaButtonType.BACK);
                break;
            case 1:
                listener = holder.buttonClickListener;
                if (listener != null)
                    listener.onButtonClick(NorbeRiaButtonType.GOLD);
                break;
            case 2:
                listener = holder.buttonClickListener;
                if (listener != null)
                    listener.onButtonClick(NorbeRiaButtonType.ADS);
                break;
            default:
                listener = holder.buttonClickListener;
                if (listener != null)
                    listener.onButtonClick(NorbeRiaButtonType.REWARD_ADS_CLAIM);
        }
    }
}
