/*
 * Binds a layout rooted in a CardView that shows a poster image, a tag image and two texts.
 * inflate builds the hierarchy and passes it to bind. bind checks five child ids in order, stores
 * four of them, and throws with the first missing id's resource name.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.live.R;

public final class ViewLiveScheduledBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageTitleTag;

  @NonNull
  public final ShapeableImageView imagelivePoster;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  public ViewLiveScheduledBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageTitleTag, @NonNull ShapeableImageView imagelivePoster,
      @NonNull TextView textDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageTitleTag = imageTitleTag;
    this.imagelivePoster = imagelivePoster;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveScheduledBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after a failed lookup names that view.
    int id;
    id = 2131362025;
    // A RelativeLayout that must be present for bind to continue; no field receives it.
    RelativeLayout imageLivePoster = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362025);
    if (imageLivePoster != null) {
      id = 2131362803;
      AppCompatImageView imageTitleTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362803);
      if (imageTitleTag != null) {
        id = 2131362848;
        // The ShapeableImageView found here is what the imagelivePoster field holds.
        ShapeableImageView imagelivePosterShapableImagView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362848);
        if (imagelivePosterShapableImagView != null) {
          id = 2131364108;
          TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, 2131364108);
          if (textDate != null) {
            id = 2131364110;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131364110);
            if (textTitle != null) {
              // The root is cast to CardView only after all five lookups succeed, so a root of
              // another type fails with ClassCastException rather than the missing-view message.
              return new ViewLiveScheduledBinding((CardView) rootView, imageTitleTag, imagelivePosterShapableImagView, textDate, textTitle);
            }
          }
        }
      }
    }
    // getResourceName resolves the remembered id to its full name, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container. The root's layout_ attributes produce no LayoutParams until then.
    return bind(inflater.inflate(R.layout.view_live_scheduled, null, false));
  }
}
