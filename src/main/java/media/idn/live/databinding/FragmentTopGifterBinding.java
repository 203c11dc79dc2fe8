/*
 * Binds a layout with the same shape as FragmentTopGifterAllTimeBinding plus one
 * TopGifterMyRankView child, all under a RelativeLayout root. inflate builds a detached tree and
 * passes it to bind. bind looks up each child, wraps the shimmer subtree in
 * ViewShimmerTopGifterBinding and returns a binding whose fields never change, or throws naming
 * the first missing id. Every lookup id except the one for myRankView equals the id
 * FragmentTopGifterAllTimeBinding uses for the matching field.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.live.presentation.widget.topGifter.TopGifterMyRankView;

public final class FragmentTopGifterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNEmptyView emptyViewFirst;

  @NonNull
  public final IDNEmptyView emptyViewSecond;

  @NonNull
  public final TopGifterMyRankView myRankView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewShimmerTopGifterBinding shimmerLayout;

  public FragmentTopGifterBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNEmptyView emptyViewFirst, @NonNull IDNEmptyView emptyViewSecond,
      @NonNull TopGifterMyRankView myRankView, @NonNull RecyclerView recyclerView,
      @NonNull ViewShimmerTopGifterBinding shimmerLayout) {
    this.rootView = rootView;
    this.emptyViewFirst = emptyViewFirst;
    this.emptyViewSecond = emptyViewSecond;
    this.myRankView = myRankView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopGifterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false yields a tree that is not yet part of any
    // hierarchy; the caller attaches getRoot() where it is needed.
    return bind(inflater.inflate(2131558625, null, false));
  }

  @NonNull
  public static FragmentTopGifterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362396;
      IDNEmptyView emptyViewFirst = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewFirst == null) {
        break missingId;
      }

      id = 2131362415;
      IDNEmptyView emptyViewSecond = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSecond == null) {
        break missingId;
      }

      id = 2131363113;
      // The cast runs only on a view that was found, so a view with this id but another class
      // fails with a ClassCastException instead of the missing-view exception.
      TopGifterMyRankView myRankView = (TopGifterMyRankView) ViewBindings.findChildViewById(rootView, id);
      if (myRankView == null) {
        break missingId;
      }

      id = 2131363424;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363512;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      ViewShimmerTopGifterBinding binding_shimmerLayout = ViewShimmerTopGifterBinding.bind(shimmerLayout);

      // The root is cast only after every child has been found, so a root of another layout class
      // fails here with a ClassCastException.
      return new FragmentTopGifterBinding((RelativeLayout) rootView, emptyViewFirst, emptyViewSecond,
          myRankView, recyclerView, binding_shimmerLayout);
    }
    // id still holds the value set just before the failed lookup. For example, a tree lacking only
    // the RecyclerView reports the name of the id assigned before that lookup, after three
    // successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
