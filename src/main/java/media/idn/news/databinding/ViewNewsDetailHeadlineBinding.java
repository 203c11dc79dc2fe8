/*
 * Binds a headline layout whose only required child is the title text view; bind finds it under
 * the given root or throws with that ID's resource name, and inflate builds the layout without a
 * parent before binding it.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView newsDetailTitle;

  public ViewNewsDetailHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView newsDetailTitle) {
    this.rootView = rootView;
    this.newsDetailTitle = newsDetailTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailHeadlineBinding bind(@NonNull View rootView) {
    int id;
    id = 2131363951;
    // A null result means the layout has no view with this ID, and control falls through to the
    // throw below.
    AppCompatTextView newsDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363951);
    if (newsDetailTitle != null) {
      return new ViewNewsDetailHeadlineBinding((ConstraintLayout) rootView, newsDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached; the caller adds it to a container.
    return bind(inflater.inflate(2131558968, null, false));
  }
}
