/*
 * Binds one subscription option item with a ConstraintLayout root. It exposes title, subtitle,
 * price, period, discount, a struck-through original price, a badge, an icon frame, a details area
 * and a neon border. bind checks eleven IDs in a fixed order and keeps ten. The first one missing
 * is named in a NullPointerException. inflate builds R.layout.item_subscription_option and passes
 * it to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNNeonBorder;
import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView;

public final class ItemSubscriptionOptionBinding implements ViewBinding {

  /**
   * The root is stored as rootLayout rather than rootView, and getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView discountText;

  /**
   * originalPriceText uses the custom IDNStrikeThroughTextView type, so the view with this ID in
   * the layout must be of that class or the cast in bind fails.
   */
  @NonNull
  public final IDNStrikeThroughTextView originalPriceText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final RelativeLayout detailsLayout;

  /**
   * neonBorder is the custom IDNNeonBorder widget; its drawing behavior lives in that class, not
   * here.
   */
  @NonNull
  public final IDNNeonBorder neonBorder;

  public ItemSubscriptionOptionBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView priceText,
      @NonNull TextView periodText,
      @NonNull TextView discountText,
      @NonNull IDNStrikeThroughTextView originalPriceText,
      @NonNull TextView badgeText,
      @NonNull FrameLayout iconFrame,
      @NonNull RelativeLayout detailsLayout,
      @NonNull IDNNeonBorder neonBorder) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.periodText = periodText;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.badgeText = badgeText;
    this.iconFrame = iconFrame;
    this.detailsLayout = detailsLayout;
    this.neonBorder = neonBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSubscriptionOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // period_label must exist, otherwise bind throws, but no field keeps it. Only period_text,
      // looked up next, is stored.
      id = R.id.period_label;
      TextView periodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      IDNStrikeThroughTextView originalPriceText =
          (IDNStrikeThroughTextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      // The badgeText field is read from the text_content ID. The badge's layout entry has to keep
      // that ID.
      id = R.id.text_content;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // This is the last lookup. If only the neon border is missing, id still holds neon_border
      // when the block exits, so the error names it.
      id = R.id.neon_border;
      IDNNeonBorder neonBorder = (IDNNeonBorder) ViewBindings.findChildViewById(rootView, id);
      if (neonBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Arguments must follow the constructor's parameter
      // order, which is the same as the field order.
      return new ItemSubscriptionOptionBinding(
          (ConstraintLayout) rootView,
          titleText,
          subtitleText,
          priceText,
          periodText,
          discountText,
          originalPriceText,
          badgeText,
          iconFrame,
          detailsLayout,
          neonBorder);
    }
    // The resource name is resolved from the root's Resources, turning the int ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated without a parent. A list adapter or other caller must attach it and set
    // its layout params.
    return bind(inflater.inflate(R.layout.item_subscription_option, null, false));
  }
}
