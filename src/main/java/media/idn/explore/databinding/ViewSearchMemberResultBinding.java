/*
 * Binds a member search result row: a ConstraintLayout root with an avatar, a tier icon, a name
 * and two buttons. inflate creates the layout unattached and passes it to bind. bind checks six
 * child IDs one at a time and keeps five of them as fields. A LinearLayout with ID userInfo must
 * also be present, but the binding exposes no field for it. The first missing ID stops the lookups
 * and becomes the message of a NullPointerException. When every ID is found, the root is cast to
 * ConstraintLayout and wrapped with the five children.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.explore.R;

public final class ViewSearchMemberResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final IDNButton primaryButton;

  @NonNull
  public final IDNButton secondaryButton;

  @NonNull
  public final UserTierLabelIconView tierIcon;

  /**
   * The parameters run primary, secondary, avatar, tier, name, which is the order bind finds them
   * in and not the order of the field declarations. Swapping two arguments of the same type, such
   * as the two buttons, still compiles.
   */
  public ViewSearchMemberResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton primaryButton, @NonNull IDNButton secondaryButton,
      @NonNull CircleImageView avatarImage, @NonNull UserTierLabelIconView tierIcon,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.avatarImage = avatarImage;
    this.tierIcon = tierIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMemberResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_search_member_result, null, false));
  }

  @NonNull
  public static ViewSearchMemberResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primaryButton;
      IDNButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The secondaryButton field is filled from the view with ID alternateButton.
      id = R.id.alternateButton;
      IDNButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tierIcon;
      UserTierLabelIconView tierIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      // bind fails when userInfo is absent even though no field holds it, so removing it from the
      // layout breaks binding.
      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ViewSearchMemberResultBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, avatarImage, tierIcon, nameText);
    }
    // The id checked last before the break is the one that failed. If avatarImage is missing, for
    // example, the message names avatarImage, and tierIcon, userInfo and nameText are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
