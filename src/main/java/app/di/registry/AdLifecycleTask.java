/*
 * Runnable that makes one static call on its a2_2 target when run, picked by the kind code fixed
 * at construction. Kinds 0 to 3 go to f, d, a and c, and any other value falls through to b.
 */
package app.di.registry;

import com.inmobi.media.a2_2;

public final class AdLifecycleTask implements Runnable {
    public final int kind;
    public final a2_2 target;
    public AdLifecycleTask(a2_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                a2_2.f(this.target);
                return;

            case 1:
                a2_2.d(this.target);
                return;

            case 2:
                a2_2.a(this.target);
                return;

            case 3:
                a2_2.c(this.target);
                return;

            default:
                a2_2.b(this.target);
                return;

        }
    }
}
