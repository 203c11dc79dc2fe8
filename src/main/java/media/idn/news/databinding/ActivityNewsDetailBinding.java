/*
 * Binds the news detail activity layout. inflate builds the view tree without a parent, and bind
 * checks the tree before wrapping its ConstraintLayout root. The fragment container must exist for
 * bind to succeed, although the binding keeps only the root.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must install
    // getRoot() itself.
    return bind(inflater.inflate(2131558443, null, false));
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131362252);
    // The exception message names the resource, not its numeric ID.
    if (fragmentContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362252)));
    }

    // The cast fails with ClassCastException if the root is of another type.
    return new ActivityNewsDetailBinding((ConstraintLayout) rootView);
  }
}
