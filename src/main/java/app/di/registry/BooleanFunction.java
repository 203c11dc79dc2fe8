/*
 * One-argument function that unboxes its argument as a Boolean and passes it, with the Ee target,
 * to Ee.a for kind 0 or Ee.b otherwise, returning that result.
 */
package app.di.registry;

import com.inmobi.media.Ee;

import kotlin.jvm.functions.Function1;

public final class BooleanFunction implements Function1 {
    public final int kind;
    public final Ee target;
    public BooleanFunction(Ee target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A null or non-Boolean argument throws here, before either Ee call runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return Ee.a(this.target, booleanValue);
            default:
                return Ee.b(this.target, booleanValue);
        }
    }
}
