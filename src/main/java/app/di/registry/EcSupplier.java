/*
 * Supplier returning Ec.b of the stored target when kind is 0 and Ec.a otherwise, which is the
 * reverse of the kind numbering.
 */
package app.di.registry;

import com.inmobi.media.Ec;

import kotlin.jvm.functions.Function0;

public final class EcSupplier implements Function0 {
    public final int kind;
    public final Ec target;
    public EcSupplier(Ec target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Ec.b(this.target);
            default:
                return Ec.a(this.target);
        }
    }
}
