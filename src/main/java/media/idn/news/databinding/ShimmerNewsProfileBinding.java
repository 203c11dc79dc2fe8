/*
 * Wraps the shimmer_news_profile layout as a binding that exposes only its ConstraintLayout root.
 * Before returning, bind confirms that eleven child ids exist, searching them one at a time in a
 * fixed order. The first id found missing ends the search and becomes the subject of a
 * NullPointerException. inflate supplies a parentless tree to bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ShimmerNewsProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ShimmerNewsProfileBinding(@NonNull final ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsProfileBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The ids are searched in this order: card_image, ic_creator, image, image_verified_badge,
    // main, number_follower, number_post, number_public_post, title_text, tv_follower,
    // tv_public_post. If both number_post and tv_follower are absent, the message names
    // number_post, because it is reached first and the search stops there.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ic_creator;
      AppCompatImageView icCreator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCreator == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_verified_badge;
      AppCompatImageView imageVerifiedBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.number_follower;
      AppCompatTextView numberFollower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberFollower == null) {
        break missingId;
      }

      id = R.id.number_post;
      AppCompatTextView numberPost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberPost == null) {
        break missingId;
      }

      id = R.id.number_public_post;
      AppCompatTextView numberPublicPost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberPublicPost == null) {
        break missingId;
      }

      // The local's name differs from the id it looks up; only the id stored in id affects the
      // error message.
      id = R.id.title_text;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      AppCompatTextView tvFollower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_public_post;
      AppCompatTextView tvPublicPost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicPost == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The found children are not kept, and
      // the root cast runs last, so missing children are reported before a wrong root type.
      return new ShimmerNewsProfileBinding((ConstraintLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShimmerNewsProfileBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing no parent means the root stays detached and gets no layout params from the inflater.
    return bind(inflater.inflate(R.layout.shimmer_news_profile, null, false));
  }
}
