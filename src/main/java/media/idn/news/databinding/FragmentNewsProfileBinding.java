/*
 * Binds the news profile fragment: a FrameLayout root over two lists and an empty-state view, all
 * three kept as fields. bind looks them up in the order posts list, media list, empty view, and
 * throws naming the first resource that is absent.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentNewsProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView postsRecyclerView;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final IDNEmptyView emptyView;

  public FragmentNewsProfileBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView postsRecyclerView, @NonNull RecyclerView mediaRecyclerView,
      @NonNull IDNEmptyView emptyView) {
    this.rootView = rootView;
    this.postsRecyclerView = postsRecyclerView;
    this.mediaRecyclerView = mediaRecyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and its layout params are applied only when
    // the caller adds it.
    return bind(inflater.inflate(2131558605, null, false));
  }

  @NonNull
  public static FragmentNewsProfileBinding bind(@NonNull View rootView) {
    // Both lists are RecyclerView, so the cast cannot distinguish them; each is identified only by
    // its ID.
    RecyclerView postsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363382);
    if (postsRecyclerView == null) {
      int missingId = 2131363382;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    RecyclerView mediaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363383);
    if (mediaRecyclerView == null) {
      int missingId = 2131363383;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The empty view is checked last, so with all three children missing, the message names the
    // posts list.
    IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, 2131364251);
    if (emptyView == null) {
      int missingId = 2131364251;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The constructor takes the lists posts first, then media. Because both are RecyclerView,
    // swapped arguments would compile without error.
    return new FragmentNewsProfileBinding((FrameLayout) rootView, postsRecyclerView, mediaRecyclerView,
        emptyView);
  }
}
