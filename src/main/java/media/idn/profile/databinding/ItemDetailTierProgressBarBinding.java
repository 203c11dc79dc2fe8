/*
 * Holds typed references to an icon and two text views inside a ConstraintLayout-rooted tree.
 * inflate creates the tree detached and passes it to bind. bind looks up each child by ID and
 * constructs the binding only when all are present. The root is cast to ConstraintLayout, so a
 * different root class throws ClassCastException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailTierProgressBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ItemDetailTierProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTierProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Created without a parent, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(2131558670, null, false));
  }

  @NonNull
  public static ItemDetailTierProgressBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A lookup searches beneath rootView only, returning the first view with that ID in child
    // order.
    missingId: {
      id = 2131362849;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363343;
      RelativeLayout layoutRewardHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardHeader == null) {
        break missingId;
      }

      id = 2131364072;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364106;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. If valueText is absent, id still
      // holds its value and that name is thrown instead.
      return new ItemDetailTierProgressBarBinding((ConstraintLayout) rootView, iconImage, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
