/*
 * Runnable that forwards a stored flag and string, with its va target, to the three-argument va.b
 * for kind 0 or to va.a for any other kind.
 */
package app.di.registry;

import com.inmobi.media.va;

public final class VaBooleanTask implements Runnable {
    public final int kind;
    public final va target;
    public final boolean flag;
    public final String text;
    /**
     * Values are captured here, so the later call sees the flag and string as they were at
     * construction.
     */
    public VaBooleanTask(va target, boolean flag, String text, int i) {
        this.kind = i;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                { boolean flag = this.flag;
                String text = this.text;
                va.b(this.target, flag, text);

                return; }

            default:
                { boolean flag = this.flag;
                String text = this.text;
                va.a(this.target, flag, text);

                return; }

        }
    }
}
