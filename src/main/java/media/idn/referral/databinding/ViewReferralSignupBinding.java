/*
 * Binds a referral sign-up layout of an included input-code section and a skip text view under a
 * ConstraintLayout root. bind first finds the included section as a plain View and wraps it in its
 * own binding, then finds the skip view; the binding is built only when both ids resolve. A
 * missing id raises a NullPointerException naming it.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.referral.R;

public final class ViewReferralSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included section, not the View found for it.
   */
  @NonNull
  public final ViewReferralInputCodeBinding inputCode;

  @NonNull
  public final AppCompatTextView skipButton;

  private ViewReferralSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewReferralInputCodeBinding inputCode, @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReferralSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referral_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReferralSignupBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.inputCode;
      View inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }
      // Wrapping happens before the skipButton lookup, so anything thrown while binding the
      // section propagates before skipButton is checked.
      ViewReferralInputCodeBinding binding_inputCode = ViewReferralInputCodeBinding.bind(inputCode);

      id = R.id.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Passes the wrapped section binding, not the raw included view, to the constructor.
      return new ViewReferralSignupBinding((ConstraintLayout) rootView, binding_inputCode,
          skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
