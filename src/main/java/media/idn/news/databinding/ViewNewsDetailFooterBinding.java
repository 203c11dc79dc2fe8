/*
 * Binds the footer layout: a constraint root holding two linear layouts and a text view. bind
 * casts the root first, then resolves the three children in order and throws naming the first ID
 * not found; inflate builds the layout without a parent and delegates to bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView textRightLayout;

  public ViewNewsDetailFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull AppCompatTextView textRightLayout) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.textRightLayout = textRightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailFooterBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException even when all children exist.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    // id follows the current lookup so the thrown message can name the missing view.
    int id;
    id = 2131362970;
    LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362970);
    if (leftLayout != null) {
      id = 2131362991;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362991);
      if (rightLayout != null) {
        id = 2131363888;
        AppCompatTextView textRightLayout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363888);
        if (textRightLayout != null) {
          // Built only when all three lookups return non-null.
          return new ViewNewsDetailFooterBinding(constraintLayout, leftLayout,
              rightLayout, textRightLayout);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(2131558967, null, false));
  }
}
