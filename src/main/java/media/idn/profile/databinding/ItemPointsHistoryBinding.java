/*
 * Holds typed references to the icon, image and text views of a row whose root is kept as a plain
 * View. bind is the only static factory here: it looks up each child by ID in a fixed order and
 * builds the binding once every lookup succeeds. The root is stored without a cast, so any View
 * subclass is accepted as root. A root that is not a ViewGroup yields no children, and bind then
 * throws for the first ID.
 */
package media.idn.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPointsHistoryBinding implements ViewBinding {
  /**
   * Declared as View, so getRoot returns exactly what bind received.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor stores its arguments by position. amountText, balanceText, dateText,
   * statusText and titleText share a type, so swapping two would compile yet fill the wrong
   * fields.
   */
  public ItemPointsHistoryBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull FrameLayout iconFrame, @NonNull ImageView leadingImage,
      @NonNull ImageView trailingImage, @NonNull TextView amountText,
      @NonNull TextView balanceText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconFrame = iconFrame;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Callers must inflate the layout themselves and pass its root here; the root is not cast, so
   * its class is not checked.
   */
  @NonNull
  public static ItemPointsHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // On the first absent child, the block is left with id still set. For example, a missing
    // trailingImage reports its own ID and skips all later lookups.
    missingId: {
      id = 2131362006;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362530;
      FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView leadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = 2131362857;
      ImageView trailingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = 2131362947;
      LinearLayout layoutAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = 2131362975;
      LinearLayout layoutBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = 2131363898;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131364028;
      TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131364031;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131364066;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364069;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed through as-is; each child reference has already been checked non-null
      // by the lookups above.
      return new ItemPointsHistoryBinding(rootView, iconImage, iconFrame, leadingImage,
          trailingImage, amountText, balanceText, dateText, statusText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
