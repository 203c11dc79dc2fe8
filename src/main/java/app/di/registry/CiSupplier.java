/*
 * Supplier that returns what ci.c yields for kind 0, or ci.b for any other kind, each applied to
 * the stored ci target.
 */
package app.di.registry;

import com.inmobi.media.ci;

import kotlin.jvm.functions.Function0;

public final class CiSupplier implements Function0 {
    public final int kind;
    public final ci target;
    public CiSupplier(int i, ci target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ci.c(this.target);
            default:
                return ci.b(this.target);
        }
    }
}
