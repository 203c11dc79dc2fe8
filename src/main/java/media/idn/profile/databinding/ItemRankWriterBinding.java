/*
 * Holds typed references to the avatar, badge and three text views of a ConstraintLayout-rooted
 * row. It is built either by inflate, which creates the tree detached and calls bind, or by bind
 * on an existing tree, as FragmentRankWriterBinding does for its included top user layout. bind
 * looks up each child by ID in a fixed order and constructs the binding only when all are present.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRankWriterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView textRankPosition;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final TextView textViewTotal;

  public ItemRankWriterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageViewAvatar, @NonNull ImageView badge,
      @NonNull TextView textRankPosition, @NonNull TextView textUsername,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.badge = badge;
    this.textRankPosition = textRankPosition;
    this.textUsername = textUsername;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // Created without a parent; bind then casts the root to ConstraintLayout.
    return bind(inflater.inflate(2131558697, null, false));
  }

  @NonNull
  public static ItemRankWriterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break leaves id at the value of the lookup that failed. For example, a missing badge is
    // reported by its ID, and none of the later lookups run.
    missingId: {
      id = 2131362729;
      CircleImageView imageViewAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = 2131362862;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131362959;
      LinearLayout layoutBottomUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomUserLayout == null) {
        break missingId;
      }

      id = 2131362971;
      LinearLayout layoutMiddleUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleUserLayout == null) {
        break missingId;
      }

      // The text views from here on share a type, so the constructor call must keep their order to
      // fill the right fields.
      id = 2131363995;
      TextView textRankPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRankPosition == null) {
        break missingId;
      }

      id = 2131364161;
      TextView textUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = 2131364162;
      TextView textViewTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any other root class, after all child lookups
      // have already succeeded.
      return new ItemRankWriterBinding((ConstraintLayout) rootView, imageViewAvatar, badge,
          textRankPosition, textUsername, textViewTotal);
    }
    // getResourceName converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
