/*
 * Binds a tree whose root is a SwipeRefreshLayout and exposes an IDNEmptyView, two RecyclerViews
 * and a SkeletonLayout found below it. bind confirms five child ids in a fixed order. It then
 * reuses the root itself as swipeLayout, because findChildViewById searches only the root's
 * descendants and could never return the root. Any missing id ends in a NullPointerException that
 * names it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentLiveHomeBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final RecyclerView followingList;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  /**
   * This is the same object as rootView, so a listener or refreshing state set through either
   * field acts on one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  public FragmentLiveHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull IDNEmptyView emptyView, @NonNull RecyclerView liveList,
      @NonNull RecyclerView followingList, @NonNull SkeletonLayout skeletonLayout,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.liveList = liveList;
    this.followingList = followingList;
    this.skeletonLayout = skeletonLayout;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached from any parent, and the caller is responsible for attaching
    // getRoot().
    return bind(inflater.inflate(2131558589, null, false));
  }

  @NonNull
  public static FragmentLiveHomeBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If rootView is not a ViewGroup or has no children, findChildViewById returns null. This
      // first check then fails, and the error names this id.
      id = 2131362262;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362396;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363410;
      RecyclerView liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = 2131363417;
      RecyclerView followingList = ViewBindings.findChildViewById(rootView, id);
      if (followingList == null) {
        break missingId;
      }

      id = 2131363512;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // A cast is used instead of a lookup because findChildViewById never matches rootView. A
      // root of another type throws ClassCastException here, after all five child checks have
      // passed.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      return new FragmentLiveHomeBinding((SwipeRefreshLayout) rootView, emptyView, liveList, followingList, skeletonLayout, swipeLayout);
    }
    // This point is reached only by a break, so id holds the lookup that failed. Casts and the
    // constructor never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
