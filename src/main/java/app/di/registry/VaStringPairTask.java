/*
 * Runnable that forwards two stored strings, with its va target, to one of six three-argument va
 * helpers. Kinds 0 to 4 select b, d, f, e and a, and any other value selects c.
 */
package app.di.registry;

import com.inmobi.media.va;

public final class VaStringPairTask implements Runnable {
    public final int kind;
    public final va target;
    public final String first;
    public final String second;
    /**
     * Every branch passes first before second in this constructor's order, so swapping the
     * arguments here changes what each helper receives.
     */
    public VaStringPairTask(va target, String first, String second, int i) {
        this.kind = i;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                { String first = this.first;
                String second = this.second;
                va.b(this.target, first, second);

                return; }

            case 1:
                { String first = this.first;
                String second = this.second;
                va.d(this.target, first, second);

                return; }

            case 2:
                { String first = this.first;
                String second = this.second;
                va.f(this.target, first, second);

                return; }

            case 3:
                { String first = this.first;
                String second = this.second;
                va.e(this.target, first, second);

                return; }

            case 4:
                { String first = this.first;
                String second = this.second;
                va.a(this.target, first, second);

                return; }

            // Kinds of 5 and up, and negative kinds, all reach va.c.
            default:
                { String first = this.first;
                String second = this.second;
                va.c(this.target, first, second);

                return; }

        }
    }
}
