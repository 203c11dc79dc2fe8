/*
 * Binds the referral code entry layout: a LinearLayoutCompat root with an IDNTextInputEditText for
 * the code and an IDNButton to apply it. inflate builds the tree and passes it to bind, which
 * looks up the input first and the button second. The first view that is absent ends the search,
 * and its resource name goes into the thrown NullPointerException. The binding holds final
 * references, so each instance stays tied to the one tree it was bound to.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.editText.IDNTextInputEditText;
import media.idn.referral.R;

public final class ViewReferralInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IDNTextInputEditText referralCodeInput;

  @NonNull
  public final IDNButton useCodeButton;

  @NonNull
  public static ViewReferralInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.view_referral_input_code, parent, false);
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

  private ViewReferralInputCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IDNTextInputEditText referralCodeInput, @NonNull IDNButton useCodeButton) {
    this.rootView = rootView;
    this.referralCodeInput = referralCodeInput;
    this.useCodeButton = useCodeButton;
  }

  @NonNull
  public static ViewReferralInputCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order matters only for the error message: if both views are absent, the message
      // names referralCodeInput, and useCodeButton is never searched for.
      id = R.id.referralCodeInput;
      IDNTextInputEditText referralCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInput == null) {
        break missingId;
      }

      id = R.id.useCodeButton;
      IDNButton useCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (useCodeButton == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root; both children have already been checked as
      // non-null at this point.
      return new ViewReferralInputCodeBinding((LinearLayoutCompat) rootView, referralCodeInput,
          useCodeButton);
    }
    // id holds the id of whichever lookup broke out; getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
