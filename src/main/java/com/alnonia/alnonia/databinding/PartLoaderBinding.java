/*
 * Binds the loader layout. inflate loads part_loader, and bind finds the ProgressBar with id
 * loader under the root. The root LinearLayout is exposed twice, through getRoot and as
 * loaderLayout.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class PartLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout loaderLayout;

  private PartLoaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
      @NonNull LinearLayout loaderLayout) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_loader, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Only the progress bar is searched, and a missing one ends the block and reaches the throw
    // below.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // loaderLayout is the root itself rather than a child, so it needs no lookup. A root that is
      // not a LinearLayout fails this cast.
      LinearLayout loaderLayout = (LinearLayout) rootView;

      return new PartLoaderBinding((LinearLayout) rootView, loader, loaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
