/*
 * Wraps a tier-info view and exposes a user tier label, an icon image, and a text view. bind
 * checks the tier label, icon, and title IDs in that order, throws a NullPointerException naming
 * the first one missing, and otherwise builds the binding from the root and all three. The caller
 * must supply an already-inflated root, since no inflate method is present.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;

public final class ViewGiftTierInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  /**
   * Parameters are ordered tier label, icon, then text. Each has a distinct type, so a misordered
   * call fails to compile instead of mixing up fields.
   */
  public ViewGiftTierInfoBinding(@NonNull View rootView, @NonNull UserTierLabelIconView tierLabel,
      @NonNull AppCompatImageView iconImage, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.tierLabel = tierLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTierInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tier_label is checked first, so if several children are absent the error names it.
      id = R.id.tier_label;
      UserTierLabelIconView tierLabel = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, R.id.tier_label);
      if (tierLabel == null) {
        break missingId;
      }

      id = R.id.ivTierIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTierIcon);
      if (iconImage == null) {
        break missingId;
      }

      // infoText is read from the tvTitle ID. Each bind searches only under its own root, so the
      // same ID used in other layouts does not clash.
      id = R.id.tvTitle;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (infoText == null) {
        break missingId;
      }

      return new ViewGiftTierInfoBinding(rootView, tierLabel, iconImage, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
