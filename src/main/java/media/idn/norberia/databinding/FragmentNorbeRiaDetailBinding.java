/*
 * Binds the detail layout to typed references for its four required children: the menu, header and
 * locked sections, each wrapped in its own binding, and the video player view itself. Both inflate
 * overloads end in bind, which looks the children up by id in declaration order and either
 * constructs the binding or throws naming the first absent id. Fields are final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.shortmovie.databinding.ViewNorbeRiaHeaderDetailBinding;

import media.idn.norberia.R;
import media.idn.videoPlayer.ExoVideoPlayerView;

public final class FragmentNorbeRiaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewNorbeRiaMenuBinding navigationLayout;

  @NonNull
  public final ViewNorbeRiaHeaderDetailBinding vToolbar;

  @NonNull
  public final ExoVideoPlayerView videoPlayerView;

  @NonNull
  public final ViewNorbeRiaLockedBinding viewLocked;

  private FragmentNorbeRiaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNorbeRiaMenuBinding navigationLayout,
      @NonNull ViewNorbeRiaHeaderDetailBinding vToolbar,
      @NonNull ExoVideoPlayerView videoPlayerView, @NonNull ViewNorbeRiaLockedBinding viewLocked) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.vToolbar = vToolbar;
    this.videoPlayerView = videoPlayerView;
    this.viewLocked = viewLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorbeRiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorbeRiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching lets it create the root's layout params
    // from that parent; the add is done explicitly below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorbeRiaDetailBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched
    // for; e.g. if navigationLayout is found but vToolbar is not, the error below names
    // R.id.vToolbar.
    missingId: {
      id = R.id.navigationLayout;
      View navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }
      ViewNorbeRiaMenuBinding binding_navigationLayout = ViewNorbeRiaMenuBinding.bind(navigationLayout);

      id = R.id.vToolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }
      ViewNorbeRiaHeaderDetailBinding binding_vToolbar = ViewNorbeRiaHeaderDetailBinding.bind(vToolbar);

      id = R.id.videoPlayerView;
      // The target type is inferred from the variable, so a view of another class under this id
      // raises ClassCastException instead of the missing-view error.
      ExoVideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.viewLocked;
      View viewLocked = ViewBindings.findChildViewById(rootView, id);
      if (viewLocked == null) {
        break missingId;
      }
      ViewNorbeRiaLockedBinding binding_viewLocked = ViewNorbeRiaLockedBinding.bind(viewLocked);

      return new FragmentNorbeRiaDetailBinding((FrameLayout) rootView, binding_navigationLayout,
          binding_vToolbar, videoPlayerView, binding_viewLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
