/*
 * Wraps a select-topics warning card whose binding exposes only its CardView root. bind requires
 * an ImageView with ID warningIcon under the root and throws a NullPointerException naming that ID
 * if it is absent. inflate creates the layout with no parent and passes it to bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewTopicsSelectWarningBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Only the CardView root is kept. The single lookup in bind decides whether a binding is
   * returned.
   */
  public ViewTopicsSelectWarningBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicsSelectWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topics_select_warning, null, false));
  }

  @NonNull
  public static ViewTopicsSelectWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked, so the message can only ever name warningIcon.
      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new ViewTopicsSelectWarningBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
