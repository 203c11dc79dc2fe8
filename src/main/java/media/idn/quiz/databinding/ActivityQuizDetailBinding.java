/*
 * View binding for a layout whose root is a ConstraintLayout. inflate creates the layout with no
 * parent. bind checks that the FragmentContainerView child is present before wrapping the root,
 * and only the root is kept.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuizDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558445, null, false));
  }

  @NonNull
  public static ActivityQuizDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362252;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      // If the container is missing, control leaves the labelled block, and the exception message
      // names the resource for the id still held in id.
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root is cast only after the check, so a missing container is reported before a wrong
      // root type would be.
      return new ActivityQuizDetailBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityQuizDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
