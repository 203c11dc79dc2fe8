/*
 * Gives typed access to the views of one inflated layout rooted at a RelativeLayout, with two
 * parallel sets of an empty view, an indicator view and a RecyclerView. inflate builds the tree
 * detached and passes it to bind, which checks ten children in a fixed order. One child is itself
 * bound through ViewShimmerStreamerTopGifterBinding.bind, and the resulting nested binding is
 * stored in place of the raw view. An image view and a text view are required but not kept. Any
 * null lookup makes bind throw a NullPointerException naming that view.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class BottomSheetStreamerTopGifterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final IDNEmptyView emptyViewRecipient;

  @NonNull
  public final View indicator;

  @NonNull
  public final View indicatorRecipient;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecipient;

  @NonNull
  public final ViewShimmerStreamerTopGifterBinding viewShimmer;

  public BottomSheetStreamerTopGifterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layout, @NonNull IDNEmptyView emptyView,
      @NonNull IDNEmptyView emptyViewRecipient, @NonNull View indicator,
      @NonNull View indicatorRecipient, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRecipient,
      @NonNull ViewShimmerStreamerTopGifterBinding viewShimmer) {
    this.rootView = rootView;
    this.layout = layout;
    this.emptyView = emptyView;
    this.emptyViewRecipient = emptyViewRecipient;
    this.indicator = indicator;
    this.indicatorRecipient = indicatorRecipient;
    this.recyclerView = recyclerView;
    this.recyclerViewRecipient = recyclerViewRecipient;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStreamerTopGifterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the caller must add getRoot() to a
    // container.
    return bind(inflater.inflate(2131558468, null, false));
  }

  @NonNull
  public static BottomSheetStreamerTopGifterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362262;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362396;
      IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362415;
      IDNEmptyView emptyViewRecipient = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRecipient == null) {
        break missingId;
      }

      id = 2131362605;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This image view must exist for bind to succeed, though the binding keeps no reference to
      // it.
      id = 2131362792;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363269;
      View indicatorRecipient = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecipient == null) {
        break missingId;
      }

      id = 2131363423;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363424;
      RecyclerView recyclerViewRecipient = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecipient == null) {
        break missingId;
      }

      id = 2131363512;
      View viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }
      // The nested binding is created before the last check, so its bind runs even if the text
      // view below turns out to be missing.
      ViewShimmerStreamerTopGifterBinding binding_viewShimmer = ViewShimmerStreamerTopGifterBinding.bind(viewShimmer);

      // Like the image view above, this text view is required but not stored.
      id = 2131363950;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The binding stores the nested binding rather than the view found for it, and its root must
      // be a RelativeLayout or the cast throws ClassCastException.
      return new BottomSheetStreamerTopGifterBinding((RelativeLayout) rootView, layout, emptyView,
          emptyViewRecipient, indicator, indicatorRecipient, recyclerView, recyclerViewRecipient,
          binding_viewShimmer);
    }
    // id is the value of the lookup that failed, turned by getResourceName into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
