/*
 * Binds a tree rooted at a LinearLayout and exposes a TextView, an IDNEmptyView and two
 * RecyclerViews. inflate produces the tree and bind validates it. bind checks six child ids in
 * order and throws NullPointerException naming the first one that is absent; otherwise it passes
 * four of the children and the root to the constructor, which stores them unchanged.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentLiveCreatorHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IDNEmptyView emptyView;

  /**
   * Both RecyclerView fields have the same type and are told apart only by their ids in bind.
   * Swapping them in the constructor call would still compile and would silently exchange the two
   * lists.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView summaryList;

  public FragmentLiveCreatorHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull IDNEmptyView emptyView,
      @NonNull RecyclerView historyList, @NonNull RecyclerView summaryList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.historyList = historyList;
    this.summaryList = summaryList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCreatorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached, so the caller must place getRoot()
    // into a container.
    return bind(inflater.inflate(2131558587, null, false));
  }

  @NonNull
  public static FragmentLiveCreatorHistoryBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id set to the lookup that just returned null, and the code after the block
    // turns that id into the exception message.
    missingId: {
      id = 2131361936;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362396;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362901;
      TextView summaryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeaderText == null) {
        break missingId;
      }

      id = 2131363383;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = 2131363396;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = 2131363785;
      TextView summaryFooterText = ViewBindings.findChildViewById(rootView, id);
      if (summaryFooterText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six checks. A root of another type therefore
      // gets ClassCastException, not the missing-view message.
      return new FragmentLiveCreatorHistoryBinding((LinearLayout) rootView, titleText, emptyView,
          historyList, summaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
