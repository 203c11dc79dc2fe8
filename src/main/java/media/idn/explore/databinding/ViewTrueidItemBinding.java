/*
 * Wraps the view_trueid_item layout, a ConstraintLayout root holding one ImageView, so callers
 * reach the image without their own lookups. inflate builds the view tree and hands it to bind,
 * which finds the image child and returns the binding, or throws a NullPointerException naming the
 * missing ID.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewTrueidItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public ViewTrueidItemBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrueidItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the root comes back unattached, and the caller adds
    // getRoot() to its own container.
    return bind(inflater.inflate(R.layout.view_trueid_item, null, false));
  }

  @NonNull
  public static ViewTrueidItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after the labeled block exits early it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewTrueidItemBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
