/*
 * Binds the friend-progress loader layout, whose root is a LinearLayoutCompat and which exposes no
 * child views. bind only null-checks and casts the root, so any views inside the layout can be
 * reached only through getRoot.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import media.idn.referral.R;

public final class ViewReferralProgressFriendLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public static ViewReferralProgressFriendLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralProgressFriendLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_referral_progress_friend_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ViewReferralProgressFriendLoaderBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewReferralProgressFriendLoaderBinding bind(@NonNull View rootView) {
    // This explicit check fails with the message "rootView", since the NonNull annotation does not
    // stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayoutCompat.
    return new ViewReferralProgressFriendLoaderBinding((LinearLayoutCompat) rootView);
  }
}
