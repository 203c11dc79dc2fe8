/*
 * Wraps a layout whose root is a GridLayout and exposes no children. inflate builds it detached
 * from any parent, and bind casts the given view to that root class.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shimmer placeholder untuk Live Home
 */
public final class ShimmerLiveHomeBinding implements ViewBinding {
  @NonNull
  public final GridLayout rootView;

  public ShimmerLiveHomeBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent, so the caller must add getRoot() to a container before
    // it is shown.
    return bind(inflater.inflate(2131558807, null, false));
  }

  @NonNull
  public static ShimmerLiveHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Once the null check above has passed, a view that is not a GridLayout fails this cast with a
    // ClassCastException.
    return new ShimmerLiveHomeBinding((GridLayout) rootView);
  }
}
