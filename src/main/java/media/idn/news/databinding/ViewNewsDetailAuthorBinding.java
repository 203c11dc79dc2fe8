/*
 * Binds the view_news_detail_author layout and exposes its avatar and author name views along with
 * the ConstraintLayout root. bind finds both children, throwing a NullPointerException naming the
 * first absent id, and passes them to the constructor. The two inflate overloads differ only in
 * whether a parent is supplied for layout params; neither attaches the root.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import media.idn.news.R;

public final class ViewNewsDetailAuthorBinding implements ViewBinding {
  /**
   * Filled from the view bind finds under the avatar id; the class comes from the circleimageview
   * library.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Filled from the view found under the author_name id.
   */
  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final ConstraintLayout root;

  public ViewNewsDetailAuthorBinding(@NonNull final ConstraintLayout root,
      @NonNull final CircleImageView avatar, @NonNull final AppCompatTextView authorName) {
    this.root = root;
    this.avatar = avatar;
    this.authorName = authorName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNewsDetailAuthorBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // avatar is searched before author_name. If both are missing, the message names avatar.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      AppCompatTextView authorName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so missing children are reported before a root that
      // is not a ConstraintLayout would raise ClassCastException.
      return new ViewNewsDetailAuthorBinding((ConstraintLayout) rootView, avatar, authorName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailAuthorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params generated from the layout's
    // root attributes.
    return inflate(inflater, null);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root suited to that parent.
   * Because attachToRoot is false, the caller must still add the returned root to the parent
   * itself.
   */
  public static ViewNewsDetailAuthorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    return bind(inflater.inflate(R.layout.view_news_detail_author, parent, false));
  }
}
