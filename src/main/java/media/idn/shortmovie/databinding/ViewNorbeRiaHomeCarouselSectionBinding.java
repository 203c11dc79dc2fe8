/*
 * Binds the home carousel section, a ConstraintLayout root with one Carousel child exposed as
 * carousel. inflate inflates R.layout.view_short_movie_home_carousel_section and passes the tree
 * to bind, which returns the binding or throws naming the carousel ID.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.imageslider.carousel.Carousel;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaHomeCarouselSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Carousel carousel;

  public ViewNorbeRiaHomeCarouselSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Carousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeCarouselSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach leaves the root unattached and without
    // LayoutParams, so the caller must place getRoot() itself.
    return bind(inflater.inflate(R.layout.view_short_movie_home_carousel_section, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHomeCarouselSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so a missing carousel always produces the NullPointerException
      // naming this ID.
      id = R.id.carousel;
      Carousel carousel = (Carousel) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a root of another type fails with
      // ClassCastException once the carousel is found.
      return new ViewNorbeRiaHomeCarouselSectionBinding((ConstraintLayout) rootView, carousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
