/*
 * Binds a referral invitation layout containing an IDNButton and a LinearLayoutCompat under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which finds
 * inviteButton and then userInfo by id, returning a binding only when both are present and
 * otherwise throwing with the name of the first absent id.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralProgressInvitationBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IDNButton, so the view under this id must be of that class or a subclass.
   */
  @NonNull
  public final IDNButton inviteButton;

  @NonNull
  public final LinearLayoutCompat userInfo;

  private ViewReferralProgressInvitationBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton inviteButton, @NonNull LinearLayoutCompat userInfo) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReferralProgressInvitationBigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralProgressInvitationBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false in every case; adding to the parent is the
    // separate step below.
    View root = inflater.inflate(R.layout.view_referral_progress_invitation_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReferralProgressInvitationBigBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.inviteButton;
      IDNButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayoutCompat userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new ViewReferralProgressInvitationBigBinding((ConstraintLayout) rootView, inviteButton,
          userInfo);
    }
    // Turns the failed numeric id into its resource name, e.g. the userInfo entry when
    // inviteButton was found but userInfo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
