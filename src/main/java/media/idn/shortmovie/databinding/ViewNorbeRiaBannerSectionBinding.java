/*
 * Binds the banner-section layout, whose RelativeLayout root holds one ShortMovieBannerView
 * exposed as banner. inflate builds the tree from R.layout.view_short_movie_banner_section and
 * passes it to bind, which finds the banner child or throws.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerView;

public final class ViewNorbeRiaBannerSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShortMovieBannerView banner;

  public ViewNorbeRiaBannerSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ShortMovieBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaBannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the tree is not attached, so the caller adds getRoot() to its own
    // container.
    return bind(inflater.inflate(R.layout.view_short_movie_banner_section, null, false));
  }

  @NonNull
  public static ViewNorbeRiaBannerSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, a missing banner always yields a NullPointerException naming the
      // banner ID.
      id = R.id.banner;
      ShortMovieBannerView banner = (ShortMovieBannerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type throws ClassCastException even
      // when banner exists.
      return new ViewNorbeRiaBannerSectionBinding((RelativeLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
