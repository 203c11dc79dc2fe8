package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

/**
 * The common bottom sheet: drag holder, illustration, title, message and up to two buttons (each
 * filled or outlined). The root is rootLayout.
 */
public final class BottomsheetIdnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final LinearLayout singleButtonContainer;

  @NonNull
  public final FrameLayout leftAnchor;

  @NonNull
  public final IDNButton btnFilledLeft;

  @NonNull
  public final IDNButton btnOutlinedLeft;

  @NonNull
  public final FrameLayout rightButtonContainer;

  @NonNull
  public final IDNButton btnFilledRight;

  @NonNull
  public final IDNButton btnOutlinedRight;

  private BottomsheetIdnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHolder, @NonNull ImageView ivIllustration, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull ConstraintLayout buttonContainer, @NonNull LinearLayout singleButtonContainer, @NonNull FrameLayout leftAnchor, @NonNull IDNButton btnFilledLeft, @NonNull IDNButton btnOutlinedLeft, @NonNull FrameLayout rightButtonContainer, @NonNull IDNButton btnFilledRight, @NonNull IDNButton btnOutlinedRight) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivHolder = ivHolder;
    this.ivIllustration = ivIllustration;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.buttonContainer = buttonContainer;
    this.singleButtonContainer = singleButtonContainer;
    this.leftAnchor = leftAnchor;
    this.btnFilledLeft = btnFilledLeft;
    this.btnOutlinedLeft = btnOutlinedLeft;
    this.rightButtonContainer = rightButtonContainer;
    this.btnFilledRight = btnFilledRight;
    this.btnOutlinedRight = btnOutlinedRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetIdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetIdnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_idn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetIdnBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      id = R.id.ivHolder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.singleButtonContainer;
      LinearLayout singleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonContainer == null) {
        break missingId;
      }

      id = R.id.leftAnchor;
      FrameLayout leftAnchor = ViewBindings.findChildViewById(rootView, id);
      if (leftAnchor == null) {
        break missingId;
      }

      id = R.id.btnFilledLeft;
      IDNButton btnFilledLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnFilledLeft == null) {
        break missingId;
      }

      id = R.id.btnOutlinedLeft;
      IDNButton btnOutlinedLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlinedLeft == null) {
        break missingId;
      }

      id = R.id.rightButtonContainer;
      FrameLayout rightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonContainer == null) {
        break missingId;
      }

      id = R.id.btnFilledRight;
      IDNButton btnFilledRight = ViewBindings.findChildViewById(rootView, id);
      if (btnFilledRight == null) {
        break missingId;
      }

      id = R.id.btnOutlinedRight;
      IDNButton btnOutlinedRight = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlinedRight == null) {
        break missingId;
      }

      return new BottomsheetIdnBinding((ConstraintLayout) rootView, ivHolder, ivIllustration, tvTitle, tvMessage, buttonContainer, singleButtonContainer, leftAnchor, btnFilledLeft, btnOutlinedLeft, rightButtonContainer, btnFilledRight, btnOutlinedRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
