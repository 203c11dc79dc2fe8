/*
 * Gives typed access to the dialog_loading layout: a single progress indicator inside a
 * RelativeLayout root. inflate builds the tree and calls bind, which finds the indicator or throws
 * with its resource name.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar avi;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutSmallLoading;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar avi,
      @NonNull RelativeLayout layoutSmallLoading) {
    this.rootView = rootView;
    this.avi = avi;
    this.layoutSmallLoading = layoutSmallLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avi;
      ProgressBar avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // No lookup is needed, since the root is this view. Only a root that is not a RelativeLayout
      // fails, with ClassCastException.
      RelativeLayout layoutSmallLoading = (RelativeLayout) rootView;

      return new DialogLoadingBinding((RelativeLayout) rootView, avi, layoutSmallLoading);
    }
    // Reached only through the break, with id still set to R.id.avi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
