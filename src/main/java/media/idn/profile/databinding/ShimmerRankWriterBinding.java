/*
 * Wraps a loading-placeholder layout whose ConstraintLayout root contains a RecyclerView, a
 * SkeletonLayout and an included row bound through ShimmerItemRankWriterBinding. bind checks the
 * children in a fixed order and stops at the first absent one, throwing with its resource name.
 * Otherwise it returns a binding that holds the nested binding alongside the plain views.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerRankWriterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final ShimmerItemRankWriterBinding itemRankWriter;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  public ShimmerRankWriterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rankRecyclerView, @NonNull ShimmerItemRankWriterBinding itemRankWriter,
      @NonNull SkeletonLayout skeletonLayout) {
    this.rootView = rootView;
    this.rankRecyclerView = rankRecyclerView;
    this.itemRankWriter = itemRankWriter;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerRankWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558822, null, false));
  }

  @NonNull
  public static ShimmerRankWriterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This LinearLayout must exist for binding to succeed, but the result of the lookup is
      // discarded and no field keeps it.
      id = 2131362984;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      RecyclerView rankRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363404);
      if (rankRecyclerView == null) {
        id = 2131363404;
        break missingId;
      }
      View itemRankWriter = ViewBindings.findChildViewById(rootView, 2131363574);
      if (itemRankWriter == null) {
        id = 2131363574;
        break missingId;
      }
      // The included view is passed to its own binding's bind, and the itemRankWriter field stores
      // that resulting object rather than the raw view.
      ShimmerItemRankWriterBinding binding_itemRankWriter = ShimmerItemRankWriterBinding.bind(itemRankWriter);
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363575);
      if (skeletonLayout == null) {
        id = 2131363575;
        break missingId;
      }
      // The casts assume the root is a ConstraintLayout; a different root type fails with
      // ClassCastException rather than the missing-view exception.
      return new ShimmerRankWriterBinding((ConstraintLayout) rootView, rankRecyclerView,
          binding_itemRankWriter, skeletonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
