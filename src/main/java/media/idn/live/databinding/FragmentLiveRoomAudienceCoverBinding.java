/*
 * Binds the audience cover layout, a FrameLayout root with an ImageView and a plain View. inflate
 * inflates it with no parent and passes the root to bind. bind also requires a ConstraintLayout
 * child that it checks but does not keep, then the image and the view. If any of the three is
 * absent, bind throws NullPointerException with that view's resource name instead of returning a
 * partial binding.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLiveRoomAudienceCoverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view;

  public FragmentLiveRoomAudienceCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomAudienceCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root is unattached; callers add getRoot() to their own container.
    return bind(inflater.inflate(2131558595, null, false));
  }

  @NonNull
  public static FragmentLiveRoomAudienceCoverBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and the first null one decides which id appears in the
    // exception.
    int id;
    missingId: {
      // Required to be present, but not kept as a field
      id = 2131362212;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131362760;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364220;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only the image and the view are stored; the content container was needed just to pass the
      // presence check.
      return new FragmentLiveRoomAudienceCoverBinding((FrameLayout) rootView, imageView, view);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
