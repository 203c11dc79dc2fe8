/*
 * Wraps the shimmer_view_referral_banner layout, a LinearLayout root with no child views bound by
 * id. inflate creates the layout, and bind only checks and casts the root.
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
 * Binds shimmer_view_referral_banner: the banner placeholder shown while it loads.
 */
public final class ShimmerViewReferralBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerViewReferralBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerViewReferralBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, so the root's XML layout
    // params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerViewReferralBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_view_referral_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerViewReferralBannerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming the argument, since the
    // annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerViewReferralBannerBinding((LinearLayout) rootView);
  }
}
