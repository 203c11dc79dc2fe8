/*
 * Binds the main player layout: a FrameLayout root that nests a menu, a header detail block, an
 * ExoVideoPlayerView and a synopsis block. bind walks the required children in a fixed order and
 * builds nested bindings for the menu, header and synopsis through their own bind methods. It
 * throws a NullPointerException naming the first ID that cannot be found.
 * ViewNorbeRiaPlayerWithLockedBinding looks up the same header and player IDs, so both layouts
 * must define them.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.shortmovie.databinding.ViewNorbeRiaHeaderDetailBinding;

import media.idn.videoPlayer.ExoVideoPlayerView;

public final class ViewNorbeRiaPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Created by ViewNorbeRiaMenuBinding.bind, so the menu's two icons are checked as part of
   * binding this layout.
   */
  @NonNull
  public final ViewNorbeRiaMenuBinding menu;

  @NonNull
  public final ViewNorbeRiaHeaderDetailBinding headerDetail;

  @NonNull
  public final ExoVideoPlayerView videoPlayer;

  @NonNull
  public final ViewNorbeRiaSynopsisBinding synopsis;

  public ViewNorbeRiaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNorbeRiaMenuBinding menu,
      @NonNull ViewNorbeRiaHeaderDetailBinding headerDetail,
      @NonNull ExoVideoPlayerView videoPlayer, @NonNull ViewNorbeRiaSynopsisBinding synopsis) {
    this.rootView = rootView;
    this.menu = menu;
    this.headerDetail = headerDetail;
    this.videoPlayer = videoPlayer;
    this.synopsis = synopsis;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root has no parent; callers attach getRoot() themselves.
    return bind(inflater.inflate(2131559056, null, false));
  }

  @NonNull
  public static ViewNorbeRiaPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363120;
      View menu = ViewBindings.findChildViewById(rootView, 2131363120);
      if (menu == null) {
        break missingId;
      }
      // A missing icon inside the menu throws from this nested bind with the icon's ID, not with
      // this layout's menu ID.
      ViewNorbeRiaMenuBinding binding = ViewNorbeRiaMenuBinding.bind(menu);

      id = 2131363809;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363809);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364235;
      View headerDetail = ViewBindings.findChildViewById(rootView, 2131364235);
      if (headerDetail == null) {
        break missingId;
      }
      ViewNorbeRiaHeaderDetailBinding headerDetailBinding = ViewNorbeRiaHeaderDetailBinding.bind(headerDetail);

      id = 2131364241;
      // The cast assumes the view under this ID is an ExoVideoPlayerView; any other type throws
      // ClassCastException.
      ExoVideoPlayerView videoPlayer = (ExoVideoPlayerView) ViewBindings.findChildViewById(rootView, 2131364241);
      if (videoPlayer == null) {
        break missingId;
      }

      id = 2131364266;
      View synopsis = ViewBindings.findChildViewById(rootView, 2131364266);
      if (synopsis == null) {
        break missingId;
      }
      // The synopsis is checked last, so its inner children are only verified once every other
      // child of the player layout has been found.
      ViewNorbeRiaSynopsisBinding synopsisBinding = ViewNorbeRiaSynopsisBinding.bind(synopsis);

      return new ViewNorbeRiaPlayerBinding((FrameLayout) rootView, binding, headerDetailBinding,
          videoPlayer, synopsisBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
