/*
 * Checks the carousel item layout for its ImageView with id image and wraps the ConstraintLayout
 * root; inflate creates the layout without a parent and then binds it.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewIdnItemCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewIdnItemCarouselBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdnItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_idn_item_carousel, null, false));
  }

  @NonNull
  public static ViewIdnItemCarouselBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The image is the only required child; it must exist but is not kept, so code reaches it
      // through rootView.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after the
      // image check has passed.
      return new ViewIdnItemCarouselBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
