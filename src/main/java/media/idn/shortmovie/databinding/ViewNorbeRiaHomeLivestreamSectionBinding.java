/*
 * Binds the home livestream section, a LinearLayout root holding a LiveCarouselView and a title
 * text, exposed as liveCarousel and title. inflate inflates
 * R.layout.view_short_movie_home_livestream_section and passes it to bind. bind looks up
 * sectionContent, then txtTitle, and throws naming the first one absent.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.live.carousel.LiveCarouselView;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaHomeLivestreamSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LiveCarouselView liveCarousel;

  @NonNull
  public final TextView title;

  public ViewNorbeRiaHomeLivestreamSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LiveCarouselView liveCarousel, @NonNull TextView title) {
    this.rootView = rootView;
    this.liveCarousel = liveCarousel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeLivestreamSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and its layout_ attributes are not turned into
    // LayoutParams, so the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.view_short_movie_home_livestream_section, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHomeLivestreamSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // sectionContent is cast to LiveCarouselView, so a different view type under this ID ends in
      // ClassCastException rather than a missing-view report.
      id = R.id.sectionContent;
      LiveCarouselView liveCarousel = (LiveCarouselView) ViewBindings.findChildViewById(rootView, id);
      if (liveCarousel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // txtTitle becomes the title field. The root is cast to LinearLayout only after both lookups
      // succeed.
      return new ViewNorbeRiaHomeLivestreamSectionBinding((LinearLayout) rootView, liveCarousel,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
