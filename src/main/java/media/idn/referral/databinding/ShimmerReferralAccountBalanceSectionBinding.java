/*
 * Wraps the shimmer_referral_account_balance_section layout, whose root is a LinearLayout and
 * which binds no child views, so bind just checks the root and casts it.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import media.idn.referral.R;

/**
 * Binds shimmer_referral_account_balance_section: the balance placeholder shown while it loads.
 */
public final class ShimmerReferralAccountBalanceSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerReferralAccountBalanceSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerReferralAccountBalanceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerReferralAccountBalanceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. attachToParent true then
    // adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.shimmer_referral_account_balance_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerReferralAccountBalanceSectionBinding bind(@NonNull View rootView) {
    // Annotations do not stop a Java caller from passing null, so the root is checked here. A root
    // that is not a LinearLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerReferralAccountBalanceSectionBinding((LinearLayout) rootView);
  }
}
