/*
 * Binds a ConstraintLayout root holding a SideSheetErrorView, a LinearLayout container, a
 * TopGifterMyRankView, a RecyclerView and a nested shimmer placeholder. inflate builds the tree
 * detached, and bind resolves each child in a fixed order. bind wraps the shimmer subtree in
 * ViewShimmerTopGifterBinding and returns the binding, or throws for the first child missing.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.presentation.widget.SideSheetErrorView;
import media.idn.live.presentation.widget.topGifter.TopGifterMyRankView;

public final class SidesheetTopGifterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SideSheetErrorView errorView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TopGifterMyRankView myRankView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewShimmerTopGifterBinding shimmerLayout;

  public SidesheetTopGifterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SideSheetErrorView errorView, @NonNull LinearLayout listLayout,
      @NonNull TopGifterMyRankView myRankView, @NonNull RecyclerView recyclerView,
      @NonNull ViewShimmerTopGifterBinding shimmerLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.listLayout = listLayout;
    this.myRankView = myRankView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidesheetTopGifterBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back unattached, with no parent layout parameters applied.
    return bind(inflater.inflate(2131558832, null, false));
  }

  @NonNull
  public static SidesheetTopGifterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362415;
      // Other bindings in this package use the same id value for an IDNEmptyView; in this layout
      // the view must be a SideSheetErrorView, or the checked cast throws ClassCastException.
      SideSheetErrorView errorView = (SideSheetErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131362951;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131363113;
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
      // Found as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      ViewShimmerTopGifterBinding binding_shimmerLayout = ViewShimmerTopGifterBinding.bind(shimmerLayout);

      // The root cast happens only after all five lookups and the nested bind have succeeded.
      return new SidesheetTopGifterBinding((ConstraintLayout) rootView, errorView, listLayout,
          myRankView, recyclerView, binding_shimmerLayout);
    }
    // id names the lookup that broke out. For example, a tree lacking only myRankView reports the
    // id assigned just before that third search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
