/*
 * Wraps a view tree whose root is itself a SkeletonLayout, with no child lookups. inflate hands
 * the inflated root to bind, which rejects null with a NullPointerException naming rootView and
 * casts anything else.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class SkeletonRounded12Binding implements ViewBinding {
  @NonNull
  public final SkeletonLayout rootView;

  public SkeletonRounded12Binding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Declared to return SkeletonLayout rather than View, so callers get the skeleton type without a
   * cast.
   */
  @Override
  @NonNull
  public final SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRounded12Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558834, null, false));
  }

  @NonNull
  public static SkeletonRounded12Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRounded12Binding((SkeletonLayout) rootView);
  }
}
