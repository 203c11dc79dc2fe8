/*
 * Binds the reward-ad button layout, a ConstraintLayout holding an IDNButton, an icon and a
 * TextView. bind looks up each required child in sequence and stops at the first one that is
 * absent, throwing a NullPointerException with that ID's resource name. A successful run builds
 * the binding from the found views. ViewNorbeRiaLockedBinding.bind calls this bind on its
 * reward-ad child.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewNorbeRiaRewardAdButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView textView;

  public ViewNorbeRiaRewardAdButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton button, @NonNull AppCompatImageView icon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaRewardAdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559060, null, false));
  }

  /**
   * When this is invoked from the locked binding, an error here names this layout's missing child
   * even though the caller was binding the locked panel.
   */
  @NonNull
  public static ViewNorbeRiaRewardAdButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362057;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362057);
      if (button == null) {
        break missingId;
      }

      id = 2131362750;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362750);
      if (icon == null) {
        break missingId;
      }

      id = 2131362830;
      AppCompatImageView iconStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362830);
      if (iconStar == null) {
        break missingId;
      }

      id = 2131364040;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364040);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewNorbeRiaRewardAdButtonBinding((ConstraintLayout) rootView, button, icon,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
