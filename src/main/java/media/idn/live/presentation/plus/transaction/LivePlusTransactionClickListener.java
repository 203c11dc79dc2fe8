package media.idn.live.presentation.plus.transaction;

import android.view.View;

/**
 * Routes a click on the transaction screen to one intent, chosen by index. The index is fixed when
 * the listener is built.
 */
public final class LivePlusTransactionClickListener implements View.OnClickListener {
    public final int index;
    public final LivePlusTransactionFragment fragment;

    public LivePlusTransactionClickListener(LivePlusTransactionFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LivePlusTransactionFragment fragment = this.fragment;
        // Indices 0 to 2 each map to their own intent. Any other value, including negative ones,
        // falls through to the transaction status check.
        switch (this.index) {
            case 0: {
                fragment.getViewModel().handleIntent(LivePlusTransactionIntent.OpenLiveRoom.INSTANCE);
                return;
            }
            case 1: {
                fragment.getViewModel().handleIntent(LivePlusTransactionIntent.RemindMe.INSTANCE);
                return;
            }
            case 2: {
                fragment.getViewModel().handleIntent(LivePlusTransactionIntent.CopyOrderId.INSTANCE);
                return;
            }
            default: {
                fragment.getViewModel().handleIntent(LivePlusTransactionIntent.CheckTransactionStatus.INSTANCE);
                return;
            }
        }
    }
}
