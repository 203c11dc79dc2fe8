/*
 * Binds a ConstraintLayout root to an avatar view, a cover image, a SkeletonLayout and a nested
 * binding for the user_view subtree. bind checks the four children in order, throwing on the first
 * missing id, then builds the nested binding from the user_view child before calling the
 * constructor.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNFramedAvatarView;

public final class SidesheetProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNFramedAvatarView avatarView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  /**
   * Holds the nested binding built from the user_view child rather than that child view itself.
   */
  @NonNull
  public final ViewSidesheetProfileBasicInformationBinding userView;

  public SidesheetProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNFramedAvatarView avatarView, @NonNull ImageView coverImage,
      @NonNull SkeletonLayout skeletonLayout,
      @NonNull ViewSidesheetProfileBasicInformationBinding userView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.skeletonLayout = skeletonLayout;
    this.userView = userView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidesheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and not attached, so the caller must add getRoot() to a
    // container itself.
    return bind(inflater.inflate(2131558829, null, false));
  }

  @NonNull
  public static SidesheetProfileBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatar_view;
      IDNFramedAvatarView avatarView = (IDNFramedAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.user_view;
      // Found as a plain View because it is not stored directly; it only feeds the nested bind
      // call below.
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, and it can
      // only happen after this method's own four presence checks have passed.
      ViewSidesheetProfileBasicInformationBinding binduserView = ViewSidesheetProfileBasicInformationBinding.bind(userView);

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new SidesheetProfileBinding((ConstraintLayout) rootView, avatarView, coverImage,
          skeletonLayout, binduserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
