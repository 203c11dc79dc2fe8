/*
 * Wraps a login warning card whose binding exposes only its CardView root. bind requires a
 * MaterialButton with ID warningButton and an ImageView with ID warningIcon to be present. It
 * checks them in that order and throws a NullPointerException naming the first one missing. Code
 * that needs the button must find it under getRoot().
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import media.idn.explore.R;

public final class ViewTopicsLoginWarningBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Only the CardView root is kept. The child lookups in bind just gate whether a binding is
   * returned.
   */
  public ViewTopicsLoginWarningBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicsLoginWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topics_login_warning, null, false));
  }

  @NonNull
  public static ViewTopicsLoginWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both children are missing the error names
      // warningButton.
      id = R.id.warningButton;
      MaterialButton warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new ViewTopicsLoginWarningBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
