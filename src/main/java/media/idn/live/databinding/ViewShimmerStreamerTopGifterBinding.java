/*
 * Wraps a SkeletonLayout root for a loading placeholder. inflate builds it from the layout and
 * passes it to bind, which checks for null and casts, so getRoot hands back the view typed as a
 * SkeletonLayout.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.live.R;

/**
 * Binding for the loading placeholder of a top gifter list (view_shimmer_streamer_top_gifter);
 * it has no child of its own to bind.
 */
public final class ViewShimmerStreamerTopGifterBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  private ViewShimmerStreamerTopGifterBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerStreamerTopGifterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment; the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shimmer_streamer_top_gifter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerStreamerTopGifterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a SkeletonLayout.
    return new ViewShimmerStreamerTopGifterBinding((SkeletonLayout) rootView);
  }
}
