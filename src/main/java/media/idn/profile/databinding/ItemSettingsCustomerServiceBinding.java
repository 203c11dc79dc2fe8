/*
 * Holds typed references to a description text and a title text inside a LinearLayout-rooted tree.
 * inflate creates the tree without a parent and calls bind, which finds both children by ID and
 * builds the binding only when both exist.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingsCustomerServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Both text parameters have the same type, so passing them in swapped order would compile but
   * fill the wrong fields.
   */
  public ItemSettingsCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558699, null, false));
  }

  @NonNull
  public static ItemSettingsCustomerServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131363885;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only if the description lookup succeeded; if this one fails, id holds this value
      // and the title's resource name is reported.
      id = 2131364110;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The arguments follow constructor order, description first; the root cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemSettingsCustomerServiceBinding((LinearLayout) rootView, descriptionText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
