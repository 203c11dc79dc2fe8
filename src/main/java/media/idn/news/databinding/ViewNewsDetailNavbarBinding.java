/*
 * Binds a navigation bar layout whose binding exposes only its constraint root. bind still
 * requires four linear layouts under that root, checked in order, and throws with the resource
 * name of the first missing one, so a layout lacking any of them fails at bind time rather than
 * later. inflate creates the layout without a parent and binds it.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailNavbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes only the root, so any child must be found by the caller through it.
   */
  public ViewNewsDetailNavbarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailNavbarBinding bind(@NonNull View rootView) {
    int id;
    id = 2131362965;
    LinearLayout leftReact = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362965);
    if (leftReact != null) {
      id = 2131362966;
      LinearLayout leftReportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362966);
      if (leftReportLayout != null) {
        id = 2131362967;
        LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362967);
        if (middleLayout != null) {
          id = 2131362968;
          LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362968);
          if (rightLayout != null) {
            return new ViewNewsDetailNavbarBinding((ConstraintLayout) rootView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached for the caller to place.
    return bind(inflater.inflate(2131558970, null, false));
  }
}
