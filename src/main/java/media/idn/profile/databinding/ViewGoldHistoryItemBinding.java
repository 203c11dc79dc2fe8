/*
 * Wraps a list-item card, a MaterialCardView root holding four TextViews for amount, date,
 * subtitle and title. inflate creates a detached copy and passes it to bind. bind finds each text
 * view by id in that order and throws a NullPointerException with the resource name of the first
 * one missing.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ViewGoldHistoryItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * All four text arguments share the TextView type, so a misordered call compiles and silently
   * swaps fields; bind passes them in its own lookup order.
   */
  public ViewGoldHistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoldHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558911, null, false));
  }

  @NonNull
  public static ViewGoldHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, 2131363856);
      if (amountText == null) {
        id = 2131363856;
        break missingId;
      }
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363897);
      if (dateText == null) {
        id = 2131363897;
        break missingId;
      }
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363903);
      if (subtitleText == null) {
        id = 2131363903;
        break missingId;
      }
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363966);
      if (titleText == null) {
        id = 2131363966;
        break missingId;
      }
      // The MaterialCardView cast assumes the layout root type, and a different root throws
      // ClassCastException.
      return new ViewGoldHistoryItemBinding((MaterialCardView) rootView, amountText,
          dateText, subtitleText, titleText);
    }
    // Only one id is reported per failure, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
