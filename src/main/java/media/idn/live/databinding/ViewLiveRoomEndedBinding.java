/*
 * Binds a layout of image and text views under any root View type, requiring six child ids to be
 * present and storing four of them. Only bind is offered for building it, so the caller must have
 * already inflated the hierarchy.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewLiveRoomEndedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView roomThumbnail;

  @NonNull
  public final AppCompatImageView streamEndedIcon;

  @NonNull
  public final ImageView streamEndedImage;

  @NonNull
  public final TextView streamEndedMessage;

  /**
   * The root is kept as a plain View, so bind accepts any root type and does no cast on it.
   */
  public ViewLiveRoomEndedBinding(@NonNull View rootView,
      @NonNull ShapeableImageView roomThumbnail,
      @NonNull AppCompatImageView streamEndedIcon,
      @NonNull ImageView streamEndedImage, @NonNull TextView streamEndedMessage) {
    this.rootView = rootView;
    this.roomThumbnail = roomThumbnail;
    this.streamEndedIcon = streamEndedIcon;
    this.streamEndedImage = streamEndedImage;
    this.streamEndedMessage = streamEndedMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomEndedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a null result the thrown message names
    // that view.
    int id;
    id = 2131362728;
    // Lookups run in a fixed order and stop at the first null: roomThumbnail, streamEndedIcon,
    // streamEndedImage, a LinearLayout, then two TextViews. Each cast throws ClassCastException if
    // the found view has a different type.
    ShapeableImageView roomThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362728);
    if (roomThumbnail != null) {
      id = 2131362752;
      AppCompatImageView streamEndedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362752);
      if (streamEndedIcon != null) {
        id = 2131362760;
        ImageView streamEndedImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362760);
        if (streamEndedImage != null) {
          id = 2131363686;
          // This LinearLayout and the tvChannelName TextView only need to exist; neither is passed
          // to the constructor.
          LinearLayout streamEndedMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363686);
          if (streamEndedMessage != null) {
            id = 2131363983;
            TextView tvChannelName = (TextView) ViewBindings.findChildViewById(rootView, 2131363983);
            if (tvChannelName != null) {
              id = 2131364075;
              TextView tvChannelStatus = (TextView) ViewBindings.findChildViewById(rootView, 2131364075);
              if (tvChannelStatus != null) {
                // Returns only when all six lookups succeeded, and the view found as
                // tvChannelStatus is the one passed as the last argument.
                return new ViewLiveRoomEndedBinding(rootView, roomThumbnail, streamEndedIcon, streamEndedImage, tvChannelStatus);
              }
            }
          }
        }
      }
    }
    // Converts the failing id into its full resource name for the exception message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
