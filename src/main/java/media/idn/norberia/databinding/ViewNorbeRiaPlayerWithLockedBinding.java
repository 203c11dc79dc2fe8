/*
 * Binds the player layout variant in which a locked panel sits beside the header and video player,
 * all under a FrameLayout root. inflate creates the layout unattached and calls bind. bind finds
 * the header, the player and the locked container in that order and fails fast with a
 * NullPointerException that names the first missing ID. Binding the locked container runs
 * ViewNorbeRiaLockedBinding.bind, so every child that class requires must also be present.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.shortmovie.databinding.ViewNorbeRiaHeaderDetailBinding;

import media.idn.videoPlayer.ExoVideoPlayerView;

/**
 * Binding for the player layout that also carries the locked view. The header detail and locked
 * view are nested bindings; the video player is held directly. Uses the same header and player IDs
 * as ViewNorbeRiaPlayerBinding.
 */
public final class ViewNorbeRiaPlayerWithLockedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewNorbeRiaHeaderDetailBinding headerDetail;

  @NonNull
  public final ExoVideoPlayerView videoPlayer;

  /**
   * Holds the nested locked binding, which gives access to its gold, reward-ad, text and
   * purchase-option views.
   */
  @NonNull
  public final ViewNorbeRiaLockedBinding locked;

  public ViewNorbeRiaPlayerWithLockedBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNorbeRiaHeaderDetailBinding headerDetail,
      @NonNull ExoVideoPlayerView videoPlayer, @NonNull ViewNorbeRiaLockedBinding locked) {
    this.rootView = rootView;
    this.headerDetail = headerDetail;
    this.videoPlayer = videoPlayer;
    this.locked = locked;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaPlayerWithLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559057, null, false));
  }

  @NonNull
  public static ViewNorbeRiaPlayerWithLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364235;
      View headerDetail = ViewBindings.findChildViewById(rootView, 2131364235);
      if (headerDetail == null) {
        break missingId;
      }
      ViewNorbeRiaHeaderDetailBinding binding = ViewNorbeRiaHeaderDetailBinding.bind(headerDetail);

      id = 2131364241;
      ExoVideoPlayerView videoPlayer = (ExoVideoPlayerView) ViewBindings.findChildViewById(rootView, 2131364241);
      if (videoPlayer == null) {
        break missingId;
      }

      id = 2131364253;
      View locked = ViewBindings.findChildViewById(rootView, 2131364253);
      if (locked == null) {
        break missingId;
      }
      // This call can throw for any missing child of the locked layout, with that child's ID in
      // the message.
      ViewNorbeRiaLockedBinding lockedBinding = ViewNorbeRiaLockedBinding.bind(locked);

      return new ViewNorbeRiaPlayerWithLockedBinding((FrameLayout) rootView, binding, videoPlayer,
          lockedBinding);
    }
    // Reached only through a break, with id holding the ID assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
