/*
 * Binds the compact friend-progress row. Its root is a plain LinearLayout, and it holds a
 * CircleImageView avatar, claim and remind IDNButtons, and name and progress TextViews. Compared
 * with the big variant, it adds remindButton, has no userInfo group, and uses a different root
 * type. bind resolves avatar, claimButton, name, progress and remindButton in that order, and
 * returns a binding only when all five are found. Otherwise it throws a NullPointerException
 * naming the first id that is absent.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralProgressFriendSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final IDNButton claimButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  @NonNull
  public final IDNButton remindButton;

  @NonNull
  public static ViewReferralProgressFriendSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralProgressFriendSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true; with a
    // null parent that path throws.
    View root = inflater.inflate(R.layout.view_referral_progress_friend_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewReferralProgressFriendSmallBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull IDNButton claimButton, @NonNull TextView name,
      @NonNull TextView progress, @NonNull IDNButton remindButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.claimButton = claimButton;
    this.name = name;
    this.progress = progress;
    this.remindButton = remindButton;
  }

  @NonNull
  public static ViewReferralProgressFriendSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // These ids are shared with the big layout, so a caller can fill either binding's avatar,
      // name and progress the same way, though the two classes have no common type.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.claimButton;
      IDNButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remindButton;
      // remindButton is checked last, so it is reported only when the other four views are
      // present.
      IDNButton remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout, which includes its
      // subclasses.
      return new ViewReferralProgressFriendSmallBinding((LinearLayout) rootView, avatar,
          claimButton, name, progress, remindButton);
    }
    // getResourceName converts the id of the failed lookup into package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
