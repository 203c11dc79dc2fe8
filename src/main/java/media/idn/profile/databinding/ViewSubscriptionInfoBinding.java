/*
 * Binds a subscription info panel: a RelativeLayout root with an IDNButton, two dividers and eight
 * AppCompatTextViews. bind checks fifteen children in ascending id order and stores eleven of
 * them. The four LinearLayout containers it checks are required but not kept. inflate builds the
 * panel unattached and passes it to bind, which either returns a binding with every field set or
 * throws naming the first missing child.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewSubscriptionInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNButton manageButton;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final AppCompatTextView textFifth;

  @NonNull
  public final AppCompatTextView textSixth;

  @NonNull
  public final AppCompatTextView textSeventh;

  @NonNull
  public final AppCompatTextView textEighth;

  /**
   * The parameter is called button, but it is stored in the field manageButton, so callers read
   * the button under that field name.
   */
  public ViewSubscriptionInfoBinding(@NonNull RelativeLayout rootView, @NonNull IDNButton button,
      @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond,
      @NonNull AppCompatTextView textThird, @NonNull AppCompatTextView textFourth,
      @NonNull AppCompatTextView textFifth, @NonNull AppCompatTextView textSixth,
      @NonNull AppCompatTextView textSeventh, @NonNull AppCompatTextView textEighth) {
    this.rootView = rootView;
    this.manageButton = button;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559069, null, false));
  }

  @NonNull
  public static ViewSubscriptionInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362076;
      // The button is checked first, so a layout missing it reports the button even when other
      // children are also absent.
      IDNButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362362;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131362363;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      // The four LinearLayout containers from here on must exist for bind to succeed, yet none
      // reaches the constructor; they are reachable only by looking them up again from getRoot().
      id = 2131362938;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = 2131362952;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = 2131362987;
      LinearLayout subscriptionItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemContainer == null) {
        break missingId;
      }

      id = 2131362988;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The eight text views are checked in ascending id order. That order matches the textFirst
      // to textEighth field order, so the first missing text view in field order is the one
      // reported.
      id = 2131363872;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363873;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363931;
      AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363932;
      AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131364063;
      AppCompatTextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131364079;
      AppCompatTextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131364080;
      AppCompatTextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = 2131364083;
      AppCompatTextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      // Twelve arguments go in by position, nine of them of the type AppCompatTextView. Reordering
      // any two would compile yet bind the wrong texts, so this call must follow the constructor's
      // parameter list.
      return new ViewSubscriptionInfoBinding((RelativeLayout) rootView, button, dividerFirst,
          dividerSecond, textFirst, textSecond, textThird, textFourth, textFifth, textSixth,
          textSeventh, textEighth);
    }
    // Example: if the button and both dividers are found but statusContainer returns null, id
    // still holds that container's id, and its resource name appears in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
