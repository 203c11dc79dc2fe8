/*
 * Binds the audience container layout: a RelativeLayout root holding a ProgressBar and a
 * ViewPager2. inflate inflates it unattached and hands the root to bind, which looks up the
 * progress bar and then the pager. A missing child ends the lookups with NullPointerException
 * naming its resource, and the root is cast only after both are found.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentLiveRoomAudienceContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLiveRoomAudienceContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomAudienceContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching getRoot().
    return bind(inflater.inflate(2131558594, null, false));
  }

  @NonNull
  public static FragmentLiveRoomAudienceContainerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the exact missing
    // view.
    missingId: {
      id = 2131363240;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364287;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both children were found, so a wrongly typed
      // root fails here instead of earlier.
      return new FragmentLiveRoomAudienceContainerBinding((RelativeLayout) rootView, progressBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
