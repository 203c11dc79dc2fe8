/*
 * Checks that a small news item layout with a ConstraintLayout root contains all twelve required
 * children, namely a card, thumbnail, read-more and bookmark images, an inner layout and several
 * text views for channel, creator, headline, comment count, time and trailing text, and then wraps
 * only the root. inflate creates the layout without a parent and passes it to bind; bind stops at
 * the first missing child and throws with its resource name.
 */
package media.idn.core.databinding;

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

import media.idn.core.R;

public final class ViewCommonNewsSmallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewCommonNewsSmallItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonNewsSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a container.
    return bind(inflater.inflate(R.layout.view_common_news_small_item, null, false));
  }

  @NonNull
  public static ViewCommonNewsSmallItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    missingId: {
      id = 2131362653;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362791;
      AppCompatImageView imageReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageReadMore == null) {
        break missingId;
      }

      id = 2131362821;
      // Looked up as a plain ImageView, so any ImageView subclass under this id passes.
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = 2131362836;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = 2131363295;
      ConstraintLayout itemSmallNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallNormal == null) {
        break missingId;
      }

      id = 2131363876;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = 2131363897;
      AppCompatTextView textCreator = ViewBindings.findChildViewById(rootView, id);
      if (textCreator == null) {
        break missingId;
      }

      id = 2131363987;
      AppCompatTextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = 2131364021;
      AppCompatTextView textNumOfComment = ViewBindings.findChildViewById(rootView, id);
      if (textNumOfComment == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = 2131364154;
      // A text view held in a local named view; like every lookup here it only has to exist for
      // binding to succeed.
      AppCompatTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131364157;
      AppCompatTextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // All twelve children exist at this point; none is kept, and the root must be a
      // ConstraintLayout for the cast.
      return new ViewCommonNewsSmallItemBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
