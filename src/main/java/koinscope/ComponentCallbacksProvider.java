/*
 * Supplier, as a Kotlin Function0, that on each invoke returns a value from the Koin
 * ComponentCallbacks extension helpers for the stored callbacks; the action code picks the helper,
 * a for 0 and b for anything else.
 */
package koinscope;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ComponentCallbacksExtKt;

public final class ComponentCallbacksProvider implements Function0 {
    public final int action;
    public final ComponentCallbacks callbacks;

    public ComponentCallbacksProvider(ComponentCallbacks componentCallbacks, int i) {
        this.action = i;
        this.callbacks = componentCallbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return ComponentCallbacksExtKt.a(this.callbacks);
            default:
                return ComponentCallbacksExtKt.b(this.callbacks);
        }
    }
}
