/*
 * Wraps an inflated author row: a ConstraintLayout root holding a circular avatar image and a name
 * text view. inflate builds the layout and passes its root to bind. bind looks up both children by
 * id and stops at the first one that is missing. When both are found it returns a binding whose
 * three fields are all set.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewQuizDetailAuthorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  public ViewQuizDetailAuthorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CircleImageView avatar, @NonNull final AppCompatTextView authorName) {
    this.rootView = rootView;
    this.ivAvatar = avatar;
    this.tvAuthorName = authorName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailAuthorBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the new root unattached, so the caller must
    // add getRoot() to a parent itself.
    return bind(inflater.inflate(2131559007, null, false));
  }

  @NonNull
  public static ViewQuizDetailAuthorBinding bind(@NonNull final View rootView) {
    int id;
    // id always holds the last id tried. If the avatar is found but the name is not, the loop
    // breaks while id still holds the second value, so the error names that view.
    missingId:
    {
      id = 2131362728;
      final CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131363994;
      final AppCompatTextView authorName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      return new ViewQuizDetailAuthorBinding((ConstraintLayout) rootView, avatar, authorName);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
