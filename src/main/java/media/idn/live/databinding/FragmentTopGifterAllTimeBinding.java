/*
 * Holds typed references to the views of one layout: a RelativeLayout root with two IDNEmptyView
 * children, a RecyclerView and a nested shimmer placeholder. inflate creates the view tree and
 * hands it to bind. bind resolves every child by id and either returns a fully populated binding
 * or throws. Callers then read the public final fields directly. They are set once in the
 * constructor, so an instance stays tied to the one tree it was built from.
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

public final class FragmentTopGifterAllTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNEmptyView emptyViewFirst;

  @NonNull
  public final IDNEmptyView emptyViewSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewShimmerTopGifterBinding shimmerLayout;

  public FragmentTopGifterAllTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNEmptyView emptyViewFirst, @NonNull IDNEmptyView emptyViewSecond,
      @NonNull RecyclerView recyclerView, @NonNull ViewShimmerTopGifterBinding shimmerLayout) {
    this.rootView = rootView;
    this.emptyViewFirst = emptyViewFirst;
    this.emptyViewSecond = emptyViewSecond;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopGifterAllTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree whose root layout parameters
    // are not resolved against any container, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(2131558626, null, false));
  }

  @NonNull
  public static FragmentTopGifterAllTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362396;
      // findChildViewById checks each direct child of rootView together with that child's
      // descendants, and returns null when rootView is not a ViewGroup, so the root itself never
      // satisfies a lookup.
      IDNEmptyView emptyViewFirst = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewFirst == null) {
        break missingId;
      }

      id = 2131362415;
      IDNEmptyView emptyViewSecond = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSecond == null) {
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
      // The shimmer child is wrapped by ViewShimmerTopGifterBinding rather than stored as a plain
      // View, so code reaches that subtree through the nested binding.
      ViewShimmerTopGifterBinding binding_shimmerLayout = ViewShimmerTopGifterBinding.bind(shimmerLayout);

      return new FragmentTopGifterAllTimeBinding((RelativeLayout) rootView, emptyViewFirst,
          emptyViewSecond, recyclerView, binding_shimmerLayout);
    }
    // Control only arrives here through a break, and id is reassigned before every lookup, so it
    // holds the id that failed; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
