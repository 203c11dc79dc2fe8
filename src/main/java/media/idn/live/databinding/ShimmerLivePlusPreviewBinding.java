/*
 * Wraps a layout whose root is a SkeletonLayout and exposes no children. inflate builds it without
 * a parent, and bind casts the given view to that root class after rejecting null.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerLivePlusPreviewBinding implements ViewBinding {
  @NonNull
  public final SkeletonLayout rootView;

  public ShimmerLivePlusPreviewBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLivePlusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent; attaching getRoot() is left to the caller.
    return bind(inflater.inflate(2131558808, null, false));
  }

  @NonNull
  public static ShimmerLivePlusPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any other class fails this cast with a ClassCastException rather than the
    // NullPointerException above.
    return new ShimmerLivePlusPreviewBinding((SkeletonLayout) rootView);
  }
}
