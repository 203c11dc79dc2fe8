/*
 * Collects the children of an empty-state view: bind finds three IDNButtons, a FrameLayout button
 * container, an icon ImageView, and title and message TextViews, and stores them with the root in
 * public fields. There is no inflate method, so the caller supplies an already inflated tree, and
 * the root is kept as a plain View without a cast.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Found under the id button_one; the other two buttons come from button_second and button_third.
   */
  @NonNull
  public final IDNButton firstButton;

  /**
   * Holds the view found under the id button_container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final IDNButton secondButton;

  @NonNull
  public final IDNButton thirdButton;

  /**
   * Holds the view found under the id ic_empty.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public ViewEmptyBinding(@NonNull View rootView, @NonNull IDNButton firstButton,
      @NonNull FrameLayout container, @NonNull IDNButton secondButton,
      @NonNull IDNButton thirdButton, @NonNull ImageView icon, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.container = container;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.icon = icon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The seven lookups run in this order and stop at the first absent id, so if button_one and
      // title_text are both missing, only button_one is reported.
      id = R.id.button_one;
      IDNButton firstButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button_second;
      IDNButton secondButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.button_third;
      IDNButton thirdButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.ic_empty;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A binding is built only after every lookup succeeds, so no instance returned by bind has a
      // null field.
      return new ViewEmptyBinding(rootView, firstButton, container, secondButton, thirdButton, icon,
          messageText, titleText);
    }
    // id still holds the id of the lookup that failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
