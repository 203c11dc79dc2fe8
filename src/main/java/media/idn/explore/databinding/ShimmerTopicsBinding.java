/*
 * Wraps a layout whose root view is a SkeletonLayout. bind checks only for null, casts the root,
 * and stores that single object in both fields.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerTopicsBinding implements ViewBinding {
  public final SkeletonLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  public final SkeletonLayout shimmerView;

  public ShimmerTopicsBinding(SkeletonLayout rootView,
      SkeletonLayout shimmerView) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so nothing is attached until the caller does it.
    return bind(inflater.inflate(2131558826, null, false));
  }

  @NonNull
  public static ShimmerTopicsBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time. This check reports it with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is any other view type.
    SkeletonLayout shimmerView = (SkeletonLayout) rootView;

    return new ShimmerTopicsBinding((SkeletonLayout) rootView, shimmerView);
  }
}
