/*
 * Binds the item_gallery_loader layout, a LinearLayout root wrapping a ProgressBar, to the fields
 * loader and loaderLayout. bind looks up only the ProgressBar by ID. loaderLayout is the root
 * itself, so loader's ID is the only one the missing-view exception can report.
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

public final class ItemGalleryLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Same LinearLayout as rootView; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout loaderLayout;

  private ItemGalleryLoaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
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
  public static ItemGalleryLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; otherwise this step cannot
      // fail.
      LinearLayout loaderLayout = (LinearLayout) rootView;

      return new ItemGalleryLoaderBinding((LinearLayout) rootView, loader, loaderLayout);
    }
    // Always names loader's ID, since that is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
