/*
 * Binds the home live streamer section, a LinearLayout root holding a LiveStreamerCarouselView and
 * a title text, exposed as streamerCarousel and title. inflate inflates
 * R.layout.view_short_movie_home_live_streamer_section and passes it to bind. bind looks up
 * sectionContent, then txtTitle, and throws naming the first absent one.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselView;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaHomeLiveStreamerSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LiveStreamerCarouselView streamerCarousel;

  @NonNull
  public final TextView title;

  public ViewNorbeRiaHomeLiveStreamerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LiveStreamerCarouselView streamerCarousel, @NonNull TextView title) {
    this.rootView = rootView;
    this.streamerCarousel = streamerCarousel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeLiveStreamerSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The tree gets no parent and is not attached, so getRoot() must be added to a container by
    // the caller.
    return bind(inflater.inflate(R.layout.view_short_movie_home_live_streamer_section, null,
        false));
  }

  @NonNull
  public static ViewNorbeRiaHomeLiveStreamerSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The sectionContent view is cast to LiveStreamerCarouselView. If the layout puts another
      // view type under that ID, the cast throws ClassCastException instead of the missing-view
      // message.
      id = R.id.sectionContent;
      LiveStreamerCarouselView liveStreamerCarousel =
          (LiveStreamerCarouselView) ViewBindings.findChildViewById(rootView, id);
      if (liveStreamerCarousel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The local liveStreamerCarousel is stored as streamerCarousel and txtTitle as title. The
      // LinearLayout cast runs last.
      return new ViewNorbeRiaHomeLiveStreamerSectionBinding((LinearLayout) rootView,
          liveStreamerCarousel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
