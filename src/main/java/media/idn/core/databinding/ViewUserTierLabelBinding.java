/*
 * Gives typed access to a tier label's icon and caption under whatever root view bind is given.
 * There is no inflate method here, so callers inflate the layout themselves and pass its root to
 * bind.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewUserTierLabelBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts a root of any class without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View iconView;

  @NonNull
  public final TextView labelText;

  public ViewUserTierLabelBinding(@NonNull View rootView, @NonNull View iconView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserTierLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.iconView;
      // Kept as a plain View with no cast, so any view class under this ID is accepted.
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The label text is looked up by the captionText ID.
      id = R.id.captionText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewUserTierLabelBinding(rootView, iconView, labelText);
    }
    // A break lands here with id set to the failed lookup, which getResourceName turns into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
