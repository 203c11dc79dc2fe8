/*
 * Holds the toolbar and publisher list of the publisher layout, plus a nested
 * ShimmerPublisherBinding for its shimmer, under a FrameLayout root. bind finds each child by id
 * and throws naming the first missing one. It wraps the shimmer view with that binding's own bind
 * before calling the private constructor.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;
import media.idn.explore.databinding.ShimmerPublisherBinding;

/**
 * The list of all publishers with its placeholder.
 */
public final class FragmentPublisherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvPublishers;

  /**
   * A nested binding built from the view with the shimmer id, not the view itself.
   */
  @NonNull
  public final ShimmerPublisherBinding shimmer;

  private FragmentPublisherBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvPublishers, @NonNull ShimmerPublisherBinding shimmer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvPublishers = rvPublishers;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false; addView below attaches only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublisherBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_publishers;
      RecyclerView rvPublishers = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishers == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Found as a plain View; checking its type is left to ShimmerPublisherBinding.bind below.
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      ShimmerPublisherBinding shimmer = ShimmerPublisherBinding.bind(shimmerView);

      // Reached only after toolbar, rv_publishers and shimmer all resolve; the root must be a
      // FrameLayout.
      return new FragmentPublisherBinding((FrameLayout) rootView, toolbar, rvPublishers, shimmer);
    }
    // Example: if rv_publishers is missing, the toolbar is found first and the message names
    // package:id/rv_publishers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
