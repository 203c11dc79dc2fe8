/*
 * One-argument function that casts its argument to InMobiNative and hands it, with the Hc target,
 * to one of eight Hc helpers selected by kind, returning that helper's result. Kinds 0 to 6 map to
 * b, e, d, c, f, a and h in that order, and anything else maps to g.
 */
package app.di.registry;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import kotlin.jvm.functions.Function1;

public final class HcFunction implements Function1 {
    public final int kind;
    public final Hc target;
    public HcFunction(Hc target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Hc.b(this.target, (InMobiNative) obj);

            case 1:
                return Hc.e(this.target, (InMobiNative) obj);

            case 2:
                return Hc.d(this.target, (InMobiNative) obj);

            case 3:
                return Hc.c(this.target, (InMobiNative) obj);

            case 4:
                return Hc.f(this.target, (InMobiNative) obj);

            case 5:
                return Hc.a(this.target, (InMobiNative) obj);

            case 6:
                return Hc.h(this.target, (InMobiNative) obj);

            default:
                return Hc.g(this.target, (InMobiNative) obj);

        }
    }
}
