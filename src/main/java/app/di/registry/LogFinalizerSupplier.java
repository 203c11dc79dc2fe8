/*
 * Supplier over a ca target: kind 0 calls the one-argument ca.a, and any other kind calls the
 * two-argument overload with the fixed label IncompleteLogFinalizer.
 */
package app.di.registry;

import com.inmobi.media.ca;

import kotlin.jvm.functions.Function0;

public final class LogFinalizerSupplier implements Function0 {
    public final int kind;
    public final ca target;
    public LogFinalizerSupplier(ca target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ca.a(this.target);
            default:
                return ca.a(this.target, "IncompleteLogFinalizer");
        }
    }
}
