/*
 * Bridges an Rx Action1 to the executor's listener, sending the emitted value to success in mode 0
 * and to error in any other mode.
 */
package chat.rx;

import com.peldavik.sdk.chat.core.util.PeldavikRxExecutor;

import rx.functions.Action1;

public final class ResultActionListener implements Action1 {
    public final PeldavikRxExecutor.Listener listener;
    public final int mode;

    public ResultActionListener(PeldavikRxExecutor.Listener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void call(Object value) {
        switch (mode) {
            case 0:
                listener.onSuccess(value);
                break;
            default:
                // The cast assumes a non-zero mode only receives Throwables; any other type throws
                // ClassCastException.
                listener.onError((Throwable) value);
        }
    }
}
