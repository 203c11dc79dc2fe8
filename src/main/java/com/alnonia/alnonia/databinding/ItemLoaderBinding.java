/*
 * Binds the item_loader layout, whose LinearLayout root holds one ProgressBar, and exposes them as
 * loaderLayout and loader. Either inflate overload creates the view tree and calls bind. bind
 * looks up loader by ID and throws a NullPointerException with its resource name if it is absent.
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

public final class ItemLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Refers to the root view itself, so getRoot and this field return the same object.
   */
  @NonNull
  public final LinearLayout loaderLayout;

  private ItemLoaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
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
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the non-null parent then receives it
    // through addView.
    View root = inflater.inflate(R.layout.item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      // The ProgressBar type is inferred from the variable, so another view class under this ID
      // fails with ClassCastException.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      LinearLayout loaderLayout = (LinearLayout) rootView;

      return new ItemLoaderBinding((LinearLayout) rootView, loader, loaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
