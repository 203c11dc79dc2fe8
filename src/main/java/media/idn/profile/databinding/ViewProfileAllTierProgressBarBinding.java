/*
 * Binds the view_profile_all_tier_progress_bar layout: an AllTierProgressBar, a
 * HorizontalScrollView and a RecyclerView under a ConstraintLayout root. bind looks up the three
 * children by ID in that order and builds the binding only when each one is found. Otherwise it
 * throws a NullPointerException that names the first missing ID. inflate produces a detached view
 * and passes it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.R;
import media.idn.profile.presentation.widget.usertierprogress.views.AllTierProgressBar;

public final class ViewProfileAllTierProgressBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AllTierProgressBar tierProgressBar;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RecyclerView list;

  public ViewProfileAllTierProgressBarBinding(@NonNull ConstraintLayout root,
      @NonNull AllTierProgressBar tierProgressBar, @NonNull HorizontalScrollView scrollView,
      @NonNull RecyclerView list) {
    this.root = root;
    this.tierProgressBar = tierProgressBar;
    this.scrollView = scrollView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileAllTierProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tierProgressBar, but the layout ID it is read from is
      // all_tier_progress_bar, and that ID is what the error message reports.
      id = R.id.all_tier_progress_bar;
      AllTierProgressBar tierProgressBar = ViewBindings.findChildViewById(rootView, R.id.all_tier_progress_bar);
      if (tierProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      return new ViewProfileAllTierProgressBarBinding((ConstraintLayout) rootView, tierProgressBar,
          scrollView, list);
    }
    // For example, if scroll_view is absent, the checks stop with id at R.id.scroll_view and list
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileAllTierProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_profile_all_tier_progress_bar, null, false);
    return bind(view);
  }
}
