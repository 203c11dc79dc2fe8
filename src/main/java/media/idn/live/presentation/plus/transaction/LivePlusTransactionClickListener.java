/*
 * Turns a click on the transaction screen into one of four fixed intents for the fragment's view
 * model, picked by the index given at construction. Each click sends exactly one intent, and the
 * listener keeps no state beyond the fragment and the index.
 */
package media.idn.live.presentation.plus.transaction;

import android.view.View;

public final class LivePlusTransactionClickListener implements View.OnClickListener {
    public final int index;
    public final LivePlusTransactionFragment fragment;

    public LivePlusTransactionClickListener(LivePlusTransactionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 sends OpenLiveRoom, 1 sends RemindMe and 2 sends CopyOrderId. Any other value,
        // negatives included, falls through to CheckTransactionStatus, so an index of 3 and an
        // index of 7 behave the same.
        switch (this.index) {
            case 0: {
                this.fragment.getViewModel().handleIntent(LivePlusTransactionIntent.OpenLiveRoom.INSTANCE);
                return;
            }
            case 1: {
                this.fragment.getViewModel().handleIntent(LivePlusTransactionIntent.RemindMe.INSTANCE);
                return;
            }
            case 2: {
                this.fragment.getViewModel().handleIntent(LivePlusTransactionIntent.CopyOrderId.INSTANCE);
                return;
            }
            default: {
                this.fragment.getViewModel().handleIntent(LivePlusTransactionIntent.CheckTransactionStatus.INSTANCE);
                return;
            }
        }
    }
}
