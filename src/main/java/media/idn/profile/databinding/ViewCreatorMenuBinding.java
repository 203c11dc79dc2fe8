/*
 * Validates a menu-row layout that must contain an AppCompatImageView and an AppCompatTextView,
 * but stores only the root view. There is no inflate method, so callers pass a view inflated
 * elsewhere to bind.
 */
package media.idn.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCreatorMenuBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewCreatorMenuBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreatorMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both lookups are presence checks only; the found views are discarded, so callers must
      // locate them again through getRoot().
      id = 2131362788;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364110;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new ViewCreatorMenuBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
