/*
 * Holds references to the ten child views of a carousel item: a card, poster, badge and avatar
 * images, an overlay frame, a rainbow border, a title and three plain views. bind resolves them
 * from the given root in declaration order. It returns a fully populated instance when all of them
 * exist and otherwise throws a NullPointerException naming the first missing id. No inflate method
 * exists here, so the caller supplies an already inflated root.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNRainbowBorderView;

public final class ViewLiveCarouselItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final IDNRainbowBorderView rainbowBorder;

  @NonNull
  public final TextView titleText;

  /**
   * shadowView, gradientView and focusView are typed as plain View. bind therefore assigns them
   * without a cast, and any view class in the layout is accepted for these ids.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final View focusView;

  /**
   * Keeps the references as given. Nothing here checks them, so only a binding built by bind is
   * guaranteed to have no null fields.
   */
  public ViewLiveCarouselItemBinding(@NonNull View rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView posterImage, @NonNull ImageView badgeImage,
      @NonNull ShapeableImageView avatarImage, @NonNull FrameLayout overlayLayout,
      @NonNull IDNRainbowBorderView rainbowBorder, @NonNull TextView titleText,
      @NonNull View shadowView, @NonNull View gradientView, @NonNull View focusView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.posterImage = posterImage;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
    this.overlayLayout = overlayLayout;
    this.rainbowBorder = rainbowBorder;
    this.titleText = titleText;
    this.shadowView = shadowView;
    this.gradientView = gradientView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups guard the return. The first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.card_carousel;
      // If a view found under card_carousel is not a MaterialCardView, this cast throws
      // ClassCastException instead of producing the missing-view error.
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_poster;
      ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.image_poster_badge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.image_poster_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.rainbow_border;
      IDNRainbowBorderView rainbowBorder = (IDNRainbowBorderView) ViewBindings.findChildViewById(rootView, id);
      if (rainbowBorder == null) {
        break missingId;
      }

      id = R.id.text_poster_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_poster_shadow;
      // No cast is needed because the field type is View itself, so only absence, never type, can
      // fail these last three lookups.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.view_poster_gradient;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.view_poster_focus;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      return new ViewLiveCarouselItemBinding(rootView, cardView, posterImage, badgeImage,
          avatarImage, overlayLayout, rainbowBorder, titleText, shadowView, gradientView, focusView);
    }
    // Builds the error text from the last assigned id, which is the first one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
