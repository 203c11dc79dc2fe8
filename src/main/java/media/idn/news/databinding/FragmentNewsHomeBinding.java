/*
 * Binds the news home fragment, whose root is an IDNSwipeRefreshLayout wrapping an empty view, two
 * lists and a skeleton placeholder. bind requires those four children in order and throws naming
 * the first one missing. The root is stored twice, as rootView and as refreshLayout, so both
 * fields refer to one object.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.core.presentation.widget.swiperefreshlayout.IDNSwipeRefreshLayout;

public final class FragmentNewsHomeBinding implements ViewBinding {
  @NonNull
  public final IDNSwipeRefreshLayout rootView;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final RecyclerView relatedRecyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  /**
   * This field holds the same instance as rootView. A change made through either field, such as
   * setting a listener, shows through the other.
   */
  @NonNull
  public final IDNSwipeRefreshLayout refreshLayout;

  public FragmentNewsHomeBinding(@NonNull IDNSwipeRefreshLayout rootView,
      @NonNull IDNEmptyView emptyView, @NonNull RecyclerView newsRecyclerView,
      @NonNull RecyclerView relatedRecyclerView, @NonNull SkeletonLayout skeletonLayout,
      @NonNull IDNSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.newsRecyclerView = newsRecyclerView;
    this.relatedRecyclerView = relatedRecyclerView;
    this.skeletonLayout = skeletonLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached, so the fragment must return getRoot() for it to be shown.
    return bind(inflater.inflate(2131558604, null, false));
  }

  @NonNull
  public static FragmentNewsHomeBinding bind(@NonNull View rootView) {
    // Lookups search only the root's descendants, so the swipe layout itself is never matched by
    // these IDs.
    IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, 2131362393);
    if (emptyView == null) {
      int missingId = 2131362393;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The two lists share a type, so only their IDs tell them apart. Swapping the IDs in the
    // layout would swap the fields without any error.
    RecyclerView newsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363399);
    if (newsRecyclerView == null) {
      int missingId = 2131363399;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    RecyclerView relatedRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363417);
    if (relatedRecyclerView == null) {
      int missingId = 2131363417;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The skeleton is the last required child. Its absence is reported only when the empty view
    // and both lists exist.
    SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363512);
    if (skeletonLayout == null) {
      int missingId = 2131363512;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The root view is itself the refresh layout
    IDNSwipeRefreshLayout refreshLayout = (IDNSwipeRefreshLayout) rootView;

    // Casting rootView again yields the same reference as refreshLayout, so the last two
    // constructor arguments are identical.
    return new FragmentNewsHomeBinding((IDNSwipeRefreshLayout) rootView, emptyView, newsRecyclerView,
        relatedRecyclerView, skeletonLayout, refreshLayout);
  }
}
