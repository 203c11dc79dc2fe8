/*
 * Function0 that, on each invoke, passes one of two fixed resource ids and the context of the
 * drawer's view to ResourcesCompat.b, and returns that call's result unchanged.
 */
package media.idn.profile.presentation.widget.coupon;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

public final class CouponDrawableFactory implements Function0 {
    // Selects which of the two coupon resources is loaded
    public final int variant;
    public final CouponContentDrawer drawer;

    public CouponDrawableFactory(CouponContentDrawer couponContentDrawer, int i) {
        this.variant = i;
        this.drawer = couponContentDrawer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The context is read from the drawer's view at call time, not at construction.
                return ResourcesCompat.b(2131296257, this.drawer.view.getContext());
            default:
                return ResourcesCompat.b(2131296258, this.drawer.view.getContext());
        }
    }
}
