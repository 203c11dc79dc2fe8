/*
 * Binds the framed avatar view: bind requires two Guidelines, a ShapeableImageView avatar and an
 * AppCompatImageView frame, but keeps only the avatar and frame beside the root. Without an
 * inflate method, it works on a tree the caller already inflated, and the root stays an uncast
 * View.
 */
package media.idn.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;

public final class ViewFramedAvatarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView frame;

  public ViewFramedAvatarBinding(@NonNull View rootView, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView frame) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFramedAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The guidelines glines and gtop are checked first and then dropped; they must be present
      // even though no field holds them.
      id = R.id.glines;
      Guideline glines = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glines == null) {
        break missingId;
      }

      id = R.id.gtop;
      Guideline gtop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gtop == null) {
        break missingId;
      }

      // A view with the avatar id that is not a ShapeableImageView fails this cast with
      // ClassCastException.
      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.frame;
      AppCompatImageView frame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ViewFramedAvatarBinding(rootView, avatar, frame);
    }
    // For example, a tree with no gtop reaches here with id set to R.id.gtop, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
