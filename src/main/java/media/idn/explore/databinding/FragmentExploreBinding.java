/*
 * Holds typed references to the explore layout's Live+ button, its RecyclerView and a nested
 * binding for the included skeleton, under a FrameLayout root. bind finds the two widgets and the
 * skeleton's root by id, wraps that root with ShimmerExploreBinding.bind, and throws naming the
 * first id it cannot find.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.explore.R;
import media.idn.explore.databinding.ShimmerExploreBinding;

/**
 * The explore tab: its header with the Live+ search button, the sections and their placeholder.
 */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IDNButton livePlusButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; its getRoot is the SkeletonLayout found under the
   * skeleton id.
   */
  @NonNull
  public final ShimmerExploreBinding skeleton;

  private FragmentExploreBinding(@NonNull FrameLayout rootView, @NonNull IDNButton livePlusButton, @NonNull RecyclerView recyclerView, @NonNull ShimmerExploreBinding skeleton) {
    this.rootView = rootView;
    this.livePlusButton = livePlusButton;
    this.recyclerView = recyclerView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is attached only through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      id = R.id.live_plus_button;
      IDNButton livePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (livePlusButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // Looked up as a plain View because its type is checked by ShimmerExploreBinding.bind, which
      // casts it to SkeletonLayout and throws ClassCastException for any other class.
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      ShimmerExploreBinding skeleton = ShimmerExploreBinding.bind(skeletonView);

      // Reached only after all three ids resolve; the root must still be a FrameLayout for this
      // cast to pass.
      return new FragmentExploreBinding((FrameLayout) rootView, livePlusButton, recyclerView, skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
