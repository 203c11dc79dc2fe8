/*
 * Runnable that applies one of three one-argument Dk helpers to its target: kind 0 runs Dk.a, kind
 * 1 runs Dk.b, and every other value runs Dk.c.
 */
package app.di.registry;

import com.inmobi.media.Dk;

public final class DkTask implements Runnable {
    public final int kind;
    public final Dk target;
    public DkTask(Dk target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Dk.a(this.target);
                return;

            case 1:
                Dk.b(this.target);
                return;

            default:
                Dk.c(this.target);
                return;

        }
    }
}
