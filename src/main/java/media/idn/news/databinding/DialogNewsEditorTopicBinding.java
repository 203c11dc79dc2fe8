/*
 * Binds the editor-topic dialog, rooted at a LinearLayout. bind requires an image view, a list and
 * a title text view, failing on the first one absent. The returned binding exposes only the root,
 * so callers must reach those children through rootView.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNewsEditorTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogNewsEditorTopicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsEditorTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached, with no parent and attachToRoot false.
    return bind(inflater.inflate(2131558540, null, false));
  }

  @NonNull
  public static DialogNewsEditorTopicBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches only the root's descendants, so the root itself
    // never satisfies a lookup.
    AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362915);
    if (imageView == null) {
      int missingId = 2131362915;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363427);
    if (recyclerView == null) {
      int missingId = 2131363427;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // A view with this ID of any class other than AppCompatTextView fails the cast before the null
    // check.
    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
    if (tvTitle == null) {
      int missingId = 2131364110;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The three children are checked for presence only; none is passed to the constructor.
    return new DialogNewsEditorTopicBinding((LinearLayout) rootView);
  }
}
