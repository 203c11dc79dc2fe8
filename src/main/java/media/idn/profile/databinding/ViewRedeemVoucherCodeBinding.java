/*
 * Binds the voucher code redeem layout, exposing only its ConstraintLayout root, the redeem button
 * and the voucher code input. bind checks five children in turn, among them the input's
 * LinearLayout container, its TextInputLayout and a title TextView, but keeps only two of them.
 * The other three must still be present, or bind throws. inflate creates the tree without a parent
 * and routes it through the same bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewRedeemVoucherCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton redeemButton;

  @NonNull
  public final TextInputEditText voucherCodeInput;

  public ViewRedeemVoucherCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton redeemButton, @NonNull TextInputEditText voucherCodeInput) {
    this.rootView = rootView;
    this.redeemButton = redeemButton;
    this.voucherCodeInput = voucherCodeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedeemVoucherCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559022, null, false));
  }

  @NonNull
  public static ViewRedeemVoucherCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362085;
      IDNButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = 2131362419;
      // Assigning to a typed local inserts a checked cast, so a view of another class under this
      // id throws ClassCastException instead of being reported as missing.
      TextInputEditText voucherCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeInput == null) {
        break missingId;
      }

      // This container, the TextInputLayout and the title below are required for bind to succeed
      // but are not stored; code that needs them must look them up again from getRoot().
      id = 2131363369;
      LinearLayout voucherCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeInputContainer == null) {
        break missingId;
      }

      id = 2131363747;
      TextInputLayout voucherCodeInputContainerStroke = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeInputContainerStroke == null) {
        break missingId;
      }

      id = 2131364110;
      TextView voucherCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeTitle == null) {
        break missingId;
      }

      // Only the button and the input reach the constructor, and the root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ViewRedeemVoucherCodeBinding((ConstraintLayout) rootView, redeemButton,
          voucherCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
