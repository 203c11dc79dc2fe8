/*
 * Holds typed references to the child views of a RelativeLayout-rooted tree, two of which are
 * wrapped in nested binding objects. bind finds each child by ID in a fixed order. For the two
 * included sub-layouts, it calls ItemRankWriterBinding.bind and ShimmerRankWriterBinding.bind on
 * the found view before continuing. inflate builds the tree with no parent and calls bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNTooltip;

public final class FragmentRankWriterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView topWritersRecyclerView;

  @NonNull
  public final IDNTooltip tooltip;

  /**
   * Binding over the included sub-layout; its own children are reached through its fields, not
   * through this class.
   */
  @NonNull
  public final ItemRankWriterBinding topUserLayout;

  @NonNull
  public final ShimmerRankWriterBinding topWritersShimmerLayout;

  public FragmentRankWriterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout topLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull RecyclerView topWritersRecyclerView, @NonNull IDNTooltip tooltip,
      @NonNull ItemRankWriterBinding topUserLayout,
      @NonNull ShimmerRankWriterBinding topWritersShimmerLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.topWritersRecyclerView = topWritersRecyclerView;
    this.tooltip = tooltip;
    this.topUserLayout = topUserLayout;
    this.topWritersShimmerLayout = topWritersShimmerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root must be a RelativeLayout, since bind casts it; the tree is created
    // detached.
    return bind(inflater.inflate(2131558613, null, false));
  }

  @NonNull
  public static FragmentRankWriterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups search below rootView, not rootView itself, and return the first match in child
    // order. A found child of the wrong class fails with ClassCastException rather than the
    // missing-view error.
    missingId: {
      id = 2131362972;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362973;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131363157;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363218;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363403;
      RecyclerView topWritersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topWritersRecyclerView == null) {
        break missingId;
      }

      id = 2131363817;
      IDNTooltip tooltip = (IDNTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = 2131364257;
      View topUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUserLayout == null) {
        break missingId;
      }
      // The nested bind runs its own required-child checks. If one of its children is absent, it
      // throws its own error naming that child, and this method never reaches the remaining
      // lookup.
      ItemRankWriterBinding binding_topUserLayout = ItemRankWriterBinding.bind(topUserLayout);

      id = 2131364264;
      View topWritersShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topWritersShimmerLayout == null) {
        break missingId;
      }
      ShimmerRankWriterBinding binding_topWritersShimmerLayout = ShimmerRankWriterBinding.bind(topWritersShimmerLayout);

      // The root cast throws ClassCastException if bind gets a tree whose root is not a
      // RelativeLayout, even when all children were found.
      return new FragmentRankWriterBinding((RelativeLayout) rootView, bottomLayout, topLayout,
          scrollView, titleText, topWritersRecyclerView, tooltip, binding_topUserLayout,
          binding_topWritersShimmerLayout);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
