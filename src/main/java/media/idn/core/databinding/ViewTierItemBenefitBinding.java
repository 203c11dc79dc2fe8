/*
 * Gives typed access to one benefit row's icon and label under a RelativeLayout root. inflate
 * creates the row without a parent, and bind finds both children, throwing when either is missing.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewTierItemBenefitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ViewTierItemBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTierItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached, so the caller adds getRoot() to its own container.
    return bind(inflater.inflate(R.layout.view_tier_item_benefit, null, false));
  }

  @NonNull
  public static ViewTierItemBenefitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break keeps id at the failed lookup; with the icon present and labelText absent, the
    // message names labelText.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a RelativeLayout.
      return new ViewTierItemBenefitBinding((RelativeLayout) rootView, iconImage, labelText);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
