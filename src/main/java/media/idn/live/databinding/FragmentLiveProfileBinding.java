/*
 * Binds a tree rooted at a FrameLayout and exposes a RecyclerView, a SkeletonLayout and an
 * IDNEmptyView. bind checks three child ids. Between the second and third check it takes the root
 * itself as contentFrame, so rootView and contentFrame are one FrameLayout. A missing id ends in a
 * NullPointerException that names it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentLiveProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  /**
   * This is the same object as rootView, obtained by casting rather than by a lookup, because
   * findChildViewById never returns the root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final IDNEmptyView emptyView;

  public FragmentLiveProfileBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView postList,
      @NonNull SkeletonLayout skeletonLayout, @NonNull FrameLayout contentFrame,
      @NonNull IDNEmptyView emptyView) {
    this.rootView = rootView;
    this.postList = postList;
    this.skeletonLayout = skeletonLayout;
    this.contentFrame = contentFrame;
    this.emptyView = emptyView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached, with no parent, before bind validates it.
    return bind(inflater.inflate(2131558592, null, false));
  }

  @NonNull
  public static FragmentLiveProfileBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131363397;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = 2131363512;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // The cast runs before the emptyView lookup, so a root that is not a FrameLayout throws
      // ClassCastException without that child ever being checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = 2131364252;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentLiveProfileBinding((FrameLayout) rootView, postList, skeletonLayout,
          contentFrame, emptyView);
    }
    // This is reached only through a break, so id names whichever of the three lookups returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
