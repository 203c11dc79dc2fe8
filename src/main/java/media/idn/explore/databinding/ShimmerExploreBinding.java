/*
 * Inflates or wraps the skeleton placeholder layout, whose SkeletonLayout root is the only view
 * exposed; bind does no child lookup and only casts the view it is given.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import media.idn.explore.R;

/**
 * The placeholder the explore tab shows until its sections have loaded; the root is
 * skeletonLayout.
 */
public final class ShimmerExploreBinding implements ViewBinding {
  @NonNull
  public final SkeletonLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private ShimmerExploreBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
    // Both fields hold the same view, so calling methods on either acts on the root.
    this.skeletonLayout = rootView;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here; addView below attaches only when asked, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.shimmer_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerExploreBinding bind(@NonNull View rootView) {
    // A view of any other class throws ClassCastException, which is how a wrong include type fails
    // in FragmentExploreBinding.bind.
    return new ShimmerExploreBinding((SkeletonLayout) rootView);
  }
}
