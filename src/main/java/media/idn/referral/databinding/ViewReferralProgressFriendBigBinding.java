/*
 * Binds the large friend-progress layout: a ConstraintLayout root with a CircleImageView avatar, a
 * claim IDNButton, name and progress TextViews, and a LinearLayoutCompat named userInfo. bind
 * looks them up in the order avatar, claimButton, name, progress, userInfo, and returns a binding
 * only if all five are found. Because lookups search every descendant, avatar, name and progress
 * resolve the same way whether or not they sit inside userInfo. A missing id throws, and the
 * message names the first id that was not found.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralProgressFriendBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final IDNButton claimButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayoutCompat userInfo;

  @NonNull
  public static ViewReferralProgressFriendBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralProgressFriendBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true; a true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_referral_progress_friend_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewReferralProgressFriendBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull IDNButton claimButton, @NonNull TextView name,
      @NonNull TextView progress, @NonNull LinearLayoutCompat userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.claimButton = claimButton;
    this.name = name;
    this.progress = progress;
    this.userInfo = userInfo;
  }

  @NonNull
  public static ViewReferralProgressFriendBigBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The ids avatar, claimButton, name and progress are also used by the small variant, so the
      // same resource ids resolve in both layouts.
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

      id = R.id.userInfo;
      // userInfo is checked last, so a layout missing only this group still fails, but only after
      // the other four lookups have succeeded.
      LinearLayoutCompat userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; all five children are non-null here.
      return new ViewReferralProgressFriendBigBinding((ConstraintLayout) rootView, avatar,
          claimButton, name, progress, userInfo);
    }
    // id holds the id of the failed lookup, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
