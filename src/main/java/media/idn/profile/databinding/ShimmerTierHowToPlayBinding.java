/*
 * Wraps a layout whose root view is itself a SkeletonLayout with no children bound, so the binding
 * holds only that root.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerTierHowToPlayBinding implements ViewBinding {
  @NonNull
  public final SkeletonLayout rootView;

  public ShimmerTierHowToPlayBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTierHowToPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558825, null, false));
  }

  @NonNull
  public static ShimmerTierHowToPlayBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView even if a caller ignores
    // the @NonNull annotation, and the cast below then requires the view to be a SkeletonLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerTierHowToPlayBinding((SkeletonLayout) rootView);
  }
}
