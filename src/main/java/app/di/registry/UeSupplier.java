/*
 * Supplier over a ue target with eight outcomes. Kinds 0 to 6 call g, c, e, h, b, a and f in that
 * order, and any other kind calls d, returning its result.
 */
package app.di.registry;

import com.inmobi.media.ue;

import kotlin.jvm.functions.Function0;

public final class UeSupplier implements Function0 {
    public final int kind;
    public final ue target;
    public UeSupplier(ue target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ue.g(this.target);
            case 1:
                return ue.c(this.target);
            case 2:
                return ue.e(this.target);
            case 3:
                return ue.h(this.target);
            case 4:
                return ue.b(this.target);
            case 5:
                return ue.a(this.target);
            case 6:
                return ue.f(this.target);
            // Any kind above 6 or below 0 ends up here.
            default:
                return ue.d(this.target);
        }
    }
}
