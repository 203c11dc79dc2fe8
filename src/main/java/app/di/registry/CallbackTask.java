/*
 * Runnable that hands a stored Function1 callback and a jh target to one static helper chosen by
 * kind: 0 goes to fh.a, 1 to jh.a, and any other value to jh.b.
 */
package app.di.registry;

import com.inmobi.media.fh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final jh target;
    public final Function1 callback;
    /**
     * The constructor takes the target before the callback, but every call below passes the
     * callback first.
     */
    public CallbackTask(int i, jh target, Function1 callback) {
        this.kind = i;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                fh.a(this.callback, this.target);
                return;

            case 1:
                jh.a(this.callback, this.target);
                return;

            default:
                jh.b(this.callback, this.target);
                return;

        }
    }
}
