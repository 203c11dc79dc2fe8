/*
 * Binds the friend progress section: a LinearLayoutCompat root with an included error layout, an
 * included counter, a more button image and a RecyclerView. bind finds the views in the order
 * error, friendTotal, moreButton, recyclerView. For the two includes, it binds the view it found
 * through the core module's binding classes and stores the nested bindings. A missing id throws
 * with its resource name, and a failure inside a nested bind propagates before any later id is
 * checked.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.ViewCommonCounterBinding;
import media.idn.core.databinding.ViewCommonSectionLoadingErrorBinding;
import media.idn.referral.R;

public final class ViewReferralProgressFriendSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding for the included loading-error layout; its own views are reached through this
   * field.
   */
  @NonNull
  public final ViewCommonSectionLoadingErrorBinding error;

  /**
   * Nested binding for the included counter layout.
   */
  @NonNull
  public final ViewCommonCounterBinding friendTotal;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static ViewReferralProgressFriendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralProgressFriendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_referral_progress_friend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ViewReferralProgressFriendSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewCommonSectionLoadingErrorBinding error,
      @NonNull ViewCommonCounterBinding friendTotal, @NonNull AppCompatImageView moreButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.error = error;
    this.friendTotal = friendTotal;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewReferralProgressFriendSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The nested bind runs at once, before friendTotal is looked up, so a problem inside the
      // error layout surfaces ahead of any missing later id.
      ViewCommonSectionLoadingErrorBinding binding_error = ViewCommonSectionLoadingErrorBinding.bind(error);

      id = R.id.friendTotal;
      View friendTotal = ViewBindings.findChildViewById(rootView, id);
      if (friendTotal == null) {
        break missingId;
      }
      // Likewise bound before moreButton is searched for; the counter's internal views are checked
      // by ViewCommonCounterBinding, not here.
      ViewCommonCounterBinding binding_friendTotal = ViewCommonCounterBinding.bind(friendTotal);

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; the nested bindings are kept as returned.
      return new ViewReferralProgressFriendSectionBinding((LinearLayoutCompat) rootView,
          binding_error, binding_friendTotal, moreButton, recyclerView);
    }
    // id is the last id assigned before the break, so the message names the first top-level view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
