/*
 * Binds the claim code screen layout rooted at a ConstraintLayout, holding a back button image, a
 * toolbar and a nested ViewReferralInputCodeBinding for the included input code layout. Callers
 * either inflate it or bind an existing view. bind checks backButton, then inputCode, then
 * toolbar, and builds the object only when all three are present.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.referral.R;

public final class ViewReferralClaimCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ViewReferralInputCodeBinding inputCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ViewReferralClaimCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralClaimCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referral_claim_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewReferralClaimCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ViewReferralInputCodeBinding inputCode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputCode = inputCode;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ViewReferralClaimCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.inputCode;
      View inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, which runs before toolbar is
      // checked, so any exception raised there surfaces first, even if toolbar is also missing.
      ViewReferralInputCodeBinding binding_inputCode = ViewReferralInputCodeBinding.bind(inputCode);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewReferralClaimCodeBinding((ConstraintLayout) rootView, backButton,
          binding_inputCode, toolbar);
    }
    // A missing toolbar, for example, leaves id at R.id.toolbar after the first two lookups pass,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
