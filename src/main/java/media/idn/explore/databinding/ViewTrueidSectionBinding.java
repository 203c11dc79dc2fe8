/*
 * Wraps the view_trueid_section layout: a ConstraintLayout root with a Carousel, a LinearLayout
 * and a title TextView. inflate builds the tree and passes it to bind, which looks up each
 * required child by ID in a fixed order and returns a binding holding the root, carousel and
 * linear layout. The first child not found ends the lookup, and bind throws a NullPointerException
 * naming that child's resource.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.imageslider.carousel.Carousel;
import media.idn.explore.R;

public final class ViewTrueidSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Carousel carousel;

  public final LinearLayout linearLayout;

  public ViewTrueidSectionBinding(ConstraintLayout rootView,
      Carousel carousel, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.linearLayout = linearLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrueidSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the root is returned unattached for the caller to place.
    return bind(inflater.inflate(R.layout.view_trueid_section, null, false));
  }

  @NonNull
  public static ViewTrueidSectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup names the view that broke out of the block. For
    // example, a missing linearLayout yields its resource name even though carousel was found.
    int id;
    missingId: {
      id = R.id.carousel;
      Carousel carousel = (Carousel) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The title view is required in the layout but not kept by the binding
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTrueidSectionBinding((ConstraintLayout) rootView, carousel, linearLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
