/*
 * Supplier that maps its kind code onto one of nineteen static gj accessors, each taking only the
 * stored target. The mapping is not alphabetical: kinds 0 and 1 go to a and b, kinds 2 to 9 to l
 * through s, kinds 10 to 17 to c through j, and any other value to k.
 */
package app.di.registry;

import com.inmobi.media.gj;

import kotlin.jvm.functions.Function0;

public final class GjSupplier implements Function0 {
    public final int kind;
    public final gj target;
    public GjSupplier(gj target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return gj.a(this.target);
            case 1:
                return gj.b(this.target);
            case 2:
                return gj.l(this.target);
            case 3:
                return gj.m(this.target);
            case 4:
                return gj.n(this.target);
            case 5:
                return gj.o(this.target);
            case 6:
                return gj.p(this.target);
            case 7:
                return gj.q(this.target);
            case 8:
                return gj.r(this.target);
            case 9:
                return gj.s(this.target);
            case 10:
                return gj.c(this.target);
            case 11:
                return gj.d(this.target);
            case 12:
                return gj.e(this.target);
            case 13:
                return gj.f(this.target);
            case 14:
                return gj.g(this.target);
            case 15:
                return gj.h(this.target);
            case 16:
                return gj.i(this.target);
            case 17:
                return gj.j(this.target);
            // Values outside 0 to 17, negatives included, also land here, so a wrong kind returns
            // gj.k instead of failing.
            default:
                return gj.k(this.target);
        }
    }
}
