/*
 * Binds a layout whose root view is itself an IDNTooltip, with no child lookups. bind makes the
 * root serve both as getRoot's result and as the tooltips field.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.referral.R;

public final class ViewReferralClaimCodeSectionBinding implements ViewBinding {
  @NonNull
  private final IDNTooltip rootView;

  @NonNull
  public final IDNTooltip tooltips;

  @NonNull
  public static ViewReferralClaimCodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralClaimCodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referral_claim_code_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public IDNTooltip getRoot() {
    return rootView;
  }

  private ViewReferralClaimCodeSectionBinding(@NonNull IDNTooltip rootView,
      @NonNull IDNTooltip tooltips) {
    this.rootView = rootView;
    this.tooltips = tooltips;
  }

  @NonNull
  public static ViewReferralClaimCodeSectionBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only checks are this explicit null test and the casts
    // below, which throw ClassCastException if the root is not an IDNTooltip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    IDNTooltip tooltips = (IDNTooltip) rootView;

    // Both constructor arguments are the same object, so anything done through tooltips acts on
    // the root view.
    return new ViewReferralClaimCodeSectionBinding((IDNTooltip) rootView, tooltips);
  }
}
