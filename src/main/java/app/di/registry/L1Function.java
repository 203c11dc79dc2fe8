/*
 * One-argument function bound to an l1 target. Kinds 0 and 1 treat the argument as a W and route
 * it to h1.a or j1_2.a, and any other kind casts it to a6_2 and calls l1.a.
 */
package app.di.registry;

import com.inmobi.media.W;
import com.inmobi.media.a6_2;
import com.inmobi.media.h1;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1;

import kotlin.jvm.functions.Function1;

public final class L1Function implements Function1 {
    public final int kind;
    public final l1 target;
    public L1Function(l1 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return h1.a(this.target, (W) obj);

            case 1:
                return j1_2.a(this.target, (W) obj);

            default:
                return l1.a(this.target, (a6_2) obj);

        }
    }
}
