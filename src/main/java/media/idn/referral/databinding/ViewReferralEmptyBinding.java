/*
 * Binds a layout whose only content is its root, an IDNEmptyView. There are no child lookups, so
 * bind only null-checks the view and casts it.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.referral.R;

public final class ViewReferralEmptyBinding implements ViewBinding {
  @NonNull
  private final IDNEmptyView rootView;

  @NonNull
  public static ViewReferralEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.view_referral_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public IDNEmptyView getRoot() {
    return rootView;
  }

  private ViewReferralEmptyBinding(@NonNull IDNEmptyView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewReferralEmptyBinding bind(@NonNull View rootView) {
    // This explicit check fails with the message "rootView", because the NonNull annotation alone
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an IDNEmptyView.
    return new ViewReferralEmptyBinding((IDNEmptyView) rootView);
  }
}
