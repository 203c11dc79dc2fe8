/*
 * Binds the item_image_preview layout: a ConstraintLayout root with a FrameLayout background, an
 * add-image button, a delete control and a preview image. Both inflate overloads end in bind,
 * which finds the four children in a fixed order and hands them, with the root, to the private
 * constructor. The first absent child stops binding with an exception that names its ID.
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

public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundImage;

  @NonNull
  public final AppCompatImageView btnAddImage;

  /**
   * Typed as a plain View, so without a cast only View methods, such as setting a click listener,
   * are available.
   */
  @NonNull
  public final View btnDelete;

  @NonNull
  public final AppCompatImageView imgPrev;

  private ItemImagePreviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the branch below adds it to parent only when asked,
    // and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the throw below, with id set to that child; for
    // example, a missing btnDelete, after backgroundImage and btnAddImage were found, reports
    // R.id.btnDelete.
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

      return new ItemImagePreviewBinding((ConstraintLayout) rootView, backgroundImage, btnAddImage,
          btnDelete, imgPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
