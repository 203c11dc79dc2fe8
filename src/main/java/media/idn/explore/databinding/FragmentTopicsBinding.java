/*
 * Holds the topics layout's list and four nested bindings for its included app bar, login warning,
 * select warning and shimmer, under a LinearLayout root. bind finds each include's root view by id
 * in a fixed order and throws naming the first id it cannot find. It wraps each found include with
 * its own binding class before calling the private constructor.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;
import media.idn.explore.databinding.ShimmerTopicsBinding;
import media.idn.explore.databinding.ViewTopicsAppbarBinding;
import media.idn.explore.databinding.ViewTopicsLoginWarningBinding;
import media.idn.explore.databinding.ViewTopicsSelectWarningBinding;

/**
 * The topic picker: its app bar with the save button, the sign-in and pick warnings, the topics
 * and their placeholder.
 */
public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested bindings like this one give typed access to views inside the included layout; each is
   * built from the view with the matching id.
   */
  @NonNull
  public final ViewTopicsAppbarBinding appbar;

  @NonNull
  public final ViewTopicsLoginWarningBinding loginWarning;

  @NonNull
  public final ViewTopicsSelectWarningBinding selectWarning;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final ShimmerTopicsBinding shimmer;

  private FragmentTopicsBinding(@NonNull LinearLayout rootView, @NonNull ViewTopicsAppbarBinding appbar, @NonNull ViewTopicsLoginWarningBinding loginWarning, @NonNull ViewTopicsSelectWarningBinding selectWarning, @NonNull RecyclerView rvTopics, @NonNull ShimmerTopicsBinding shimmer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.loginWarning = loginWarning;
    this.selectWarning = selectWarning;
    this.rvTopics = rvTopics;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false; the root is added to parent only by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      // Includes are found as plain Views and handed to their binding's bind, so any type check is
      // made there rather than at this assignment.
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup, so each nested bind runs before the next id is
      // checked.
      ViewTopicsAppbarBinding appbar = ViewTopicsAppbarBinding.bind(appbarView);

      id = R.id.login_warning;
      View loginWarningView = ViewBindings.findChildViewById(rootView, id);
      if (loginWarningView == null) {
        break missingId;
      }
      ViewTopicsLoginWarningBinding loginWarning = ViewTopicsLoginWarningBinding.bind(loginWarningView);

      id = R.id.select_warning;
      View selectWarningView = ViewBindings.findChildViewById(rootView, id);
      if (selectWarningView == null) {
        break missingId;
      }
      ViewTopicsSelectWarningBinding selectWarning = ViewTopicsSelectWarningBinding.bind(selectWarningView);

      id = R.id.rv_topics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      ShimmerTopicsBinding shimmer = ShimmerTopicsBinding.bind(shimmerView);

      // The root must be a LinearLayout; this cast runs only after all five ids resolve.
      return new FragmentTopicsBinding((LinearLayout) rootView, appbar, loginWarning, selectWarning, rvTopics, shimmer);
    }
    // Example: with login_warning missing, the app bar is found and wrapped first, then id holds
    // R.id.login_warning and the message names package:id/login_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
