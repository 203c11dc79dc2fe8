/*
 * Holds typed references to the four children of the item_image_preview_mc layout, a FrameLayout,
 * two AppCompatImageViews and one plain View, under a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind, which looks up each child by id and either builds an
 * instance or throws naming the first id it could not find.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;

public final class ItemImagePreviewMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundImage;

  @NonNull
  public final AppCompatImageView btnAddImage;

  /**
   * Declared as plain View, so callers get only View methods here and the layout may use any view
   * type for this id.
   */
  @NonNull
  public final View btnDelete;

  @NonNull
  public final AppCompatImageView imgPrev;

  private ItemImagePreviewMcBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundImage, @NonNull AppCompatImageView btnAddImage,
      @NonNull View btnDelete, @NonNull AppCompatImageView imgPrev) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnAddImage = btnAddImage;
    this.btnDelete = btnDelete;
    this.imgPrev = imgPrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePreviewMcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_preview_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewMcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run backgroundImage, btnAddImage, btnDelete, imgPrev; the first null breaks out to
    // the throw with id still naming it.
    missingId: {
      id = R.id.backgroundImage;
      FrameLayout backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnAddImage;
      AppCompatImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      View btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      AppCompatImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemImagePreviewMcBinding((ConstraintLayout) rootView, backgroundImage, btnAddImage,
          btnDelete, imgPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
