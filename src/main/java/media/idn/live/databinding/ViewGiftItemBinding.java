/*
 * Wraps an already-inflated gift item and exposes its button, four images, three text views, and a
 * RelativeLayout container as typed fields. bind looks up ten child IDs in order and throws a
 * NullPointerException naming the first one missing. Only after all ten are found does it call the
 * constructor. Several fields carry names that differ from their layout IDs, so the mapping
 * between IDs and fields is defined only in bind. There is no inflate method, so the caller
 * provides the inflated root.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.live.R;

public final class ViewGiftItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton giftButton;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Parameter order differs from the field declaration order. After the button come icon, badge,
   * thumbnail, overlay, container, title, price and count. Four parameters are AppCompatImageView
   * and three are AppCompatTextView, so a reordered call still compiles but silently attaches
   * views to the wrong fields.
   */
  public ViewGiftItemBinding(@NonNull View rootView, @NonNull IDNButton giftButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatImageView overlayImage,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.giftButton = giftButton;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.container = container;
    this.iconImage = iconImage;
    this.overlayImage = overlayImage;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with ID btnGiftItem becomes giftButton.
      id = R.id.btnGiftItem;
      IDNButton btnGift = (IDNButton) ViewBindings.findChildViewById(rootView, R.id.btnGiftItem);
      if (btnGift == null) {
        break missingId;
      }

      // giftContainerLayout must be present for bind to succeed, but it is not passed to the
      // constructor.
      id = R.id.giftContainerLayout;
      LinearLayout giftContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.giftContainerLayout);
      if (giftContainerLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iconImage);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      AppCompatImageView imgBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgBadge);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgThumbnail);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      AppCompatImageView overlayImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.overlayImage);
      if (overlayImage == null) {
        break missingId;
      }

      // parentLayout is the RelativeLayout later stored as container.
      id = R.id.parentLayout;
      RelativeLayout parentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.parentLayout);
      if (parentLayout == null) {
        break missingId;
      }

      // tvgiftTitle and tvprice below become titleText and priceText respectively.
      id = R.id.tvgiftTitle;
      AppCompatTextView tvgiftTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvgiftTitle);
      if (tvgiftTitle == null) {
        break missingId;
      }

      id = R.id.tvprice;
      AppCompatTextView tvprice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvprice);
      if (tvprice == null) {
        break missingId;
      }

      // The count is read from the view with ID tvDescription, so countText refers to that view. A
      // missing tvDescription is what the error reports.
      id = R.id.tvDescription;
      AppCompatTextView txTotalCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (txTotalCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the field order. imgBadge fills
      // badgeImage, imgThumbnail fills thumbnailImage, parentLayout fills container, and
      // txTotalCount fills countText.
      return new ViewGiftItemBinding(rootView, btnGift, iconImage, imgBadge, imgThumbnail,
          overlayImage, parentLayout, tvgiftTitle, tvprice, txTotalCount);
    }
    // Reached only through a break, with id holding the child that was not found. The error shows
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
