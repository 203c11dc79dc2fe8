/*
 * Binds the news detail container fragment, which pairs a SwipeSuggestionView with a ViewPager2
 * under a ConstraintLayout. bind checks the suggestion view before the pager and throws naming
 * whichever is missing first. Only the pager is kept as a field.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.news.presentation.widget.SwipeSuggestionView;

public final class FragmentNewsDetailContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerView;

  public FragmentNewsDetailContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerView) {
    this.rootView = rootView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent, so the fragment must return getRoot() for the host to
    // attach it.
    return bind(inflater.inflate(2131558601, null, false));
  }

  @NonNull
  public static FragmentNewsDetailContainerBinding bind(@NonNull View rootView) {
    // The suggestion view must be present, but it is not stored, so callers reach it through
    // rootView.
    SwipeSuggestionView swipeSuggestionView = (SwipeSuggestionView) ViewBindings.findChildViewById(rootView, 2131363019);
    if (swipeSuggestionView == null) {
      int missingId = 2131363019;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // If both views are missing, this check is never reached and the error names the suggestion
    // view.
    ViewPager2 pagerView = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131364288);
    if (pagerView == null) {
      int missingId = 2131364288;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The root is cast last, after both children are confirmed.
    return new FragmentNewsDetailContainerBinding((ConstraintLayout) rootView, pagerView);
  }
}
