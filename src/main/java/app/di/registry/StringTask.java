/*
 * Runnable that passes its va target and a stored string to one of three va helpers: kind 0 calls
 * va.b, kind 1 calls va.a, and any other kind calls va.c.
 */
package app.di.registry;

import com.inmobi.media.va;

public final class StringTask implements Runnable {
    public final int kind;
    public final va target;
    public final String text;
    public StringTask(va target, String text, int i) {
        this.kind = i;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                va.b(this.target, this.text);
                return;

            case 1:
                va.a(this.target, this.text);
                return;

            default:
                va.c(this.target, this.text);
                return;

        }
    }
}
