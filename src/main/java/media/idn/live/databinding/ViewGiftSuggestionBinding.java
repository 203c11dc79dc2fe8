/*
 * Wraps a gift-suggestion view and exposes its button, icon, badge, and title as typed fields.
 * bind looks up four IDs in order and throws a NullPointerException naming the first one missing;
 * otherwise it passes all four to the constructor together with the root. There is no inflate
 * method, so the caller provides the inflated root.
 */
package media.idn.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.live.R;

public final class ViewGiftSuggestionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton giftButton;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The icon comes before the badge in the parameter list. Both are AppCompatImageView, so
   * swapping those two arguments compiles but exchanges the fields.
   */
  public ViewGiftSuggestionBinding(@NonNull View rootView, @NonNull IDNButton giftButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.giftButton = giftButton;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGift;
      IDNButton btnGift = (IDNButton) ViewBindings.findChildViewById(rootView, R.id.btnGift);
      if (btnGift == null) {
        break missingId;
      }

      // The icon comes from ivSuggestionIcon and the badge from imgSuggestionBadge, which are
      // different IDs from those the gift item binding reads.
      id = R.id.ivSuggestionIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSuggestionIcon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgSuggestionBadge;
      AppCompatImageView imgBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgSuggestionBadge);
      if (imgBadge == null) {
        break missingId;
      }

      // The view with ID tvTitle is stored as titleText.
      id = R.id.tvTitle;
      AppCompatTextView tvgiftTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvgiftTitle == null) {
        break missingId;
      }

      // The argument order matches the constructor: button, icon, badge, then title.
      return new ViewGiftSuggestionBinding(rootView, btnGift, iconImage, imgBadge, tvgiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
