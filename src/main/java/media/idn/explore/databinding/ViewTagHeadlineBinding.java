/*
 * Binds a tag headline layout: a FrameLayout root holding one text view. bind either returns both
 * views or throws, naming the missing ID. inflate creates the layout unattached and delegates to
 * bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewTagHeadlineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public ViewTagHeadlineBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back with no parent, so the caller attaches getRoot() wherever it is shown.
    return bind(inflater.inflate(R.layout.view_tag_headline, null, false));
  }

  @NonNull
  public static ViewTagHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The titleText field is filled from the view with ID labelText. If that ID is absent, the
      // exception names labelText.
      id = R.id.labelText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewTagHeadlineBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
