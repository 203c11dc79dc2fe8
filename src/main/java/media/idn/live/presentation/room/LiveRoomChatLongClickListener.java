/*
 * Handles a long click in one of three ways chosen by mode, with target and payload held as Object
 * and cast per mode. Modes 0 and 1 pass a chat message to a function and report the event
 * consumed. Any other mode works on a row of Chucker's transaction list and its adapter.
 */
package media.idn.live.presentation.room;

import android.view.View;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionAdapter;

import kotlin.jvm.functions.Function1;

public final class LiveRoomChatLongClickListener implements View.OnLongClickListener {
    public final int mode;
    /**
     * The casts below throw ClassCastException if the target and payload don't match the types the
     * chosen mode expects.
     */
    public final Object target;
    public final Object payload;

    public LiveRoomChatLongClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        switch (this.mode) {
            case 0:
                ((Function1) this.target).invoke((LiveRoomChatDataView) this.payload);
                return true;
            case 1:
                ((Function1) this.target).invoke((LiveRoomChatDataView) this.payload);
                return true;
            default:
                TransactionAdapter.TransactionViewHolder holder = (TransactionAdapter.TransactionViewHolder) this.target;
                TransactionAdapter adapter = (TransactionAdapter) this.payload;
                // With no id on the holder, false is returned and the long click is not consumed.
                // Otherwise the id goes first to the adapter's d and then to the holder's b, and
                // true is returned.
                Long l = holder.b;
                if (l != null) {
                    long longValue = l.longValue();
                    adapter.d.invoke(l);
                    holder.b(longValue);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
