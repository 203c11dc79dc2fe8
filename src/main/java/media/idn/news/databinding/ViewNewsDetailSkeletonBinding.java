/*
 * Wraps an existing skeleton placeholder view with no child lookups, so bind cannot report a
 * missing view.
 */
package media.idn.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Binding for the article page placeholder; only the root is exposed.
 */
public final class ViewNewsDetailSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  private ViewNewsDetailSkeletonBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailSkeletonBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when rootView is not a SkeletonLayout; nothing else is
    // checked.
    return new ViewNewsDetailSkeletonBinding((SkeletonLayout) rootView);
  }
}
