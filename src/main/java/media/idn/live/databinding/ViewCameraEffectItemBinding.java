/*
 * Binds an existing view tree with a MaterialCardView, an AppCompatImageView and an
 * AppCompatTextView under a root kept as a plain View. No inflate is offered, so bind is the only
 * way in. It resolves the three children in order and throws naming the first missing one.
 */
package media.idn.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ViewCameraEffectItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView labelText;

  public ViewCameraEffectItemBinding(@NonNull View rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.labelText = labelText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root needs no particular class, but it must be a ViewGroup, because findChildViewById
   * returns null for any other view and the first lookup then breaks out.
   */
  @NonNull
  public static ViewCameraEffectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362316;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362848;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363994;
      // StoryLiveBinding uses the same id value for a TextView; here the view must be an
      // AppCompatTextView, or the checked cast throws ClassCastException.
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The given root is stored without a cast, so getRoot() returns the same view that was
      // passed to bind.
      return new ViewCameraEffectItemBinding(rootView, cardView, imageView, labelText);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException instead if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
