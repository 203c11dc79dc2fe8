package media.idn.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Binding for the loading placeholder of the all-time top gifter list (view_shimmer_top_gifter);
 * it has no child of its own to bind.
 */
public final class ViewShimmerTopGifterBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  private ViewShimmerTopGifterBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerTopGifterBinding bind(@NonNull View rootView) {
    return new ViewShimmerTopGifterBinding((SkeletonLayout) rootView);
  }
}
