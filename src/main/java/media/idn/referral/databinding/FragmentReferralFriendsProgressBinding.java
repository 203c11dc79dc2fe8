/*
 * Gives typed access to the views of the fragment_referral_friends_progress layout: a LinearLayout
 * root holding a back button, a claim-all button, a SwipeRefreshLayout and a RecyclerView. inflate
 * inflates the layout and passes the root to bind. bind finds the four views by id in that order
 * and builds the binding only if all of them exist. A missing view ends the lookup at once, and
 * bind throws a NullPointerException carrying that id's resource name.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

/**
 * Binds fragment_referral_friends_progress: the friends list with claim all.
 */
public final class FragmentReferralFriendsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final IDNButton claimAllButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  private FragmentReferralFriendsProgressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull IDNButton claimAllButton, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.claimAllButton = claimAllButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralFriendsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralFriendsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referral_friends_progress, parent, false);
    // attachToParent true needs a non-null parent. The view is attached only after inflation, so
    // the returned root stays the layout's own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralFriendsProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.claimAllButton;
      IDNButton claimAllButton = ViewBindings.findChildViewById(rootView, id);
      if (claimAllButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast holds as long as the layout's root is a LinearLayout; any other root type makes
      // it throw ClassCastException.
      return new FragmentReferralFriendsProgressBinding((LinearLayout) rootView, backButton, claimAllButton, swipeRefreshLayout, recycler);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
