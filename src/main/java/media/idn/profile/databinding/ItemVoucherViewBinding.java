/*
 * Binds a FrameLayout root around one CouponView, a widget from the profile presentation package.
 * It keeps that view in the coupon field so callers can fill it. bind requires the view, and
 * inflate builds the tree before binding it.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.presentation.widget.coupon.CouponView;

public final class ItemVoucherViewBinding implements ViewBinding {
    @NonNull
    public final CouponView coupon;
    @NonNull
    public final FrameLayout rootView;

    public ItemVoucherViewBinding(@NonNull FrameLayout rootView, @NonNull CouponView coupon) {
        this.rootView = rootView;
        this.coupon = coupon;
    }

    @NonNull
    public static ItemVoucherViewBinding bind(@NonNull View view) {
        // The cast to CouponView comes before the null test, so a view of another class under this
        // ID throws ClassCastException rather than the NullPointerException below.
        CouponView coupon = (CouponView) ViewBindings.findChildViewById(view, 2131362277);
        if (coupon != null) {
            // The root is cast only after the coupon is found, so a non-FrameLayout root fails
            // here only when the coupon exists.
            return new ItemVoucherViewBinding((FrameLayout) view, coupon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362277)));
    }

    @NonNull
    public static ItemVoucherViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558714, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
