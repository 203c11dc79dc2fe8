/*
 * Wraps the inflated shimmer_news_creator layout and confirms it holds its required children
 * before returning a binding. inflate builds the view tree with no parent and passes it to bind.
 * bind searches for four child ids in a fixed order and either returns a binding that exposes only
 * the root, or throws a NullPointerException naming the first id it could not find.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ShimmerNewsCreatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ShimmerNewsCreatorBinding(@NonNull final ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsCreatorBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if card_image is found but ic_creator is not, the message names
    // ic_creator and image and main are never searched.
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

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast comes after them, so a missing
      // child is reported before a root of the wrong type would raise ClassCastException.
      return new ShimmerNewsCreatorBinding((ConstraintLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShimmerNewsCreatorBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater has no parent from which to
    // build layout params for the root.
    return bind(inflater.inflate(R.layout.shimmer_news_creator, null, false));
  }
}
