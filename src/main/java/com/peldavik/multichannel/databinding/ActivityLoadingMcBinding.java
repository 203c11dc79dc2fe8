/*
 * Binds the loading layout, a RelativeLayout root holding a progress bar and a loading text.
 * inflate builds the tree and calls bind, which requires both children by id and throws naming the
 * first one absent. The root is kept both as rootView and as the container field.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;

public final class ActivityLoadingMcBinding implements ViewBinding {
  
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final RelativeLayout container;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final TextView textLoading;
  
  private ActivityLoadingMcBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout container, @NonNull final ProgressBar progressBar,
      @NonNull final TextView textLoading) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.textLoading = textLoading;
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityLoadingMcBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityLoadingMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, and a true flag needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.activity_loading_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityLoadingMcBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root of another type throws
      // ClassCastException before the child checks.
      final RelativeLayout container = (RelativeLayout) rootView;
      // The layout id is progress_bar, which differs in form from the field name progressBar.
      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.textLoading;
      final TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }
      return new ActivityLoadingMcBinding((RelativeLayout) rootView, container, progressBar,
          textLoading);
    }
    // Reached only by a break, with id naming the failed lookup; for example, R.id.textLoading
    // when the progress bar is found but the text is not.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
