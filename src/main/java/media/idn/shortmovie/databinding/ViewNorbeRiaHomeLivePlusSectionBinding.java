/*
 * Binds the home Live Plus section, a LinearLayout root exposing a LivePlusHorizontalView, its
 * RelativeLayout container and a title text. inflate inflates
 * R.layout.view_short_movie_home_live_plus_section and forwards it to bind. bind checks four
 * children in order, stops at the first absent one and throws naming it. The title image is
 * required but not stored.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalView;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaHomeLivePlusSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LivePlusHorizontalView livePlus;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  public ViewNorbeRiaHomeLivePlusSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LivePlusHorizontalView livePlus, @NonNull RelativeLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.livePlus = livePlus;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeLivePlusSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must attach getRoot() to a container, and the root's
    // layout_ attributes are not applied by this call.
    return bind(inflater.inflate(R.layout.view_short_movie_home_live_plus_section, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHomeLivePlusSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id.sectionContent is also the content ID used by the live streamer and livestream
      // section bindings. Each layout resolves its own view by it, and here the view is cast to
      // LivePlusHorizontalView, so a view of another type under that ID throws ClassCastException.
      id = R.id.sectionContent;
      LivePlusHorizontalView livePlus = (LivePlusHorizontalView) ViewBindings.findChildViewById(rootView, id);
      if (livePlus == null) {
        break missingId;
      }

      id = R.id.livePlusContainer;
      RelativeLayout livePlusContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (livePlusContainer == null) {
        break missingId;
      }

      // liveTitleImage must exist for bind to succeed but is discarded after the check.
      id = R.id.liveTitleImage;
      AppCompatImageView liveTitleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveTitleImage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // livePlusContainer becomes container and txtTitle becomes title. The root cast happens only
      // after all four lookups pass.
      return new ViewNorbeRiaHomeLivePlusSectionBinding((LinearLayout) rootView, livePlus,
          livePlusContainer, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
