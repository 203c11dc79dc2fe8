/*
 * Wraps the fragment_referral_input layout, whose root is a FrameLayout with no child views bound
 * by id, so bind only checks and casts the root.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import media.idn.referral.R;

/**
 * Binds fragment_referral_input: the container the code entry of the signup or claim-code journey is added to.
 */
public final class FragmentReferralInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentReferralInputBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated FrameLayout. The addView call
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralInputBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root from a Java caller is
    // rejected here with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentReferralInputBinding((FrameLayout) rootView);
  }
}
