/*
 * Defers a Koin lookup for a class, qualifier and fallback function until invoke, choosing between
 * two KoinJavaComponent entry points by mode.
 */
package inject.koin;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinLazyProvider implements Function0 {
    public final Class clazz;
    public final Function0 fallback;
    public final Qualifier qualifier;
    public final int mode;

    public KoinLazyProvider(Class clazz,
                            Qualifier qualifier,
                            Function0 fallback,
                            int mode) {
        this.mode = mode;
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        // The arguments are captured at construction and passed unchanged, and the Koin method is
        // called again on each invoke.
        switch (mode) {
            case 0:
                return KoinJavaComponent.b(clazz, qualifier, fallback);
            default:
                return KoinJavaComponent.a(clazz, qualifier, fallback);
        }
    }
}
