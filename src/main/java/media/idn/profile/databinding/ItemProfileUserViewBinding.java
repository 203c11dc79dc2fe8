/*
 * Wraps a RelativeLayout-rooted tree holding an avatar image, a tier icon and a name text with
 * typed references. inflate builds the tree detached and calls bind, which looks each child up by
 * ID and only then constructs the binding. A missing child raises a NullPointerException whose
 * message names the child's resource.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ItemProfileUserViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final UserTierLabelIconView tierIcon;

  @NonNull
  public final TextView nameText;

  public ItemProfileUserViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull UserTierLabelIconView tierIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.tierIcon = tierIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters apply and the caller attaches the root.
    return bind(inflater.inflate(2131558695, null, false));
  }

  @NonNull
  public static ItemProfileUserViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // findChildViewById searches below rootView and returns the first match in child order. A view
    // of the wrong class throws ClassCastException at the cast, not the missing-view error.
    missingId: {
      id = 2131362728;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362736;
      UserTierLabelIconView tierIcon = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      id = 2131363994;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // If tierIcon is absent, id still holds its value at the break, so that name is reported and
      // nameText is never looked up.
      return new ItemProfileUserViewBinding((RelativeLayout) rootView, avatarImage, tierIcon,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
