/*
 * Runnable that applies a one-argument va helper to its target: kind 0 calls va.b, kind 1 calls
 * va.c, and any other kind calls va.a.
 */
package app.di.registry;

import com.inmobi.media.va;

public final class VaTask implements Runnable {
    public final int kind;
    public final va target;
    public VaTask(va target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                va.b(this.target);
                return;

            case 1:
                va.c(this.target);
                return;

            default:
                va.a(this.target);
                return;

        }
    }
}
