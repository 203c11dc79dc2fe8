/*
 * Binds the dialog_add_image layout to typed final fields. Its ConstraintLayout root holds a
 * RelativeLayout, two nested ConstraintLayouts, two ImageViews and a TextView. inflate passes the
 * freshly inflated root to bind, which checks the six ids in declaration order. bind either builds
 * the binding with every view present or throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class DialogAddImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bClose;

  /**
   * clNewGaleri and clNewImage share the ConstraintLayout type, so passing them to the constructor
   * in swapped order would compile and silently exchange the two views.
   */
  @NonNull
  public final ConstraintLayout clNewGaleri;

  @NonNull
  public final ConstraintLayout clNewImage;

  @NonNull
  public final ImageView ivFolderPlus;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final TextView labelNewAdd;

  private DialogAddImageBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bClose,
      @NonNull ConstraintLayout clNewGaleri, @NonNull ConstraintLayout clNewImage,
      @NonNull ImageView ivFolderPlus, @NonNull ImageView ivGallery,
      @NonNull TextView labelNewAdd) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.clNewGaleri = clNewGaleri;
    this.clNewImage = clNewImage;
    this.ivFolderPlus = ivFolderPlus;
    this.ivGallery = ivGallery;
    this.labelNewAdd = labelNewAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root layout params from parent while
    // keeping the returned view the layout root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddImageBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, reported below.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id, which is the one
    // reported. For example, if bClose and labelNewAdd are both absent, only bClose is named.
    missingId: {
      id = R.id.bClose;
      RelativeLayout bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.clNewGaleri;
      // findChildViewById searches only below rootView, so a nested ConstraintLayout is found
      // here, but the root's own id would not be.
      ConstraintLayout clNewGaleri = ViewBindings.findChildViewById(rootView, id);
      if (clNewGaleri == null) {
        break missingId;
      }

      id = R.id.clNewImage;
      ConstraintLayout clNewImage = ViewBindings.findChildViewById(rootView, id);
      if (clNewImage == null) {
        break missingId;
      }

      id = R.id.ivFolderPlus;
      ImageView ivFolderPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderPlus == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.labelNewAdd;
      TextView labelNewAdd = ViewBindings.findChildViewById(rootView, id);
      if (labelNewAdd == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all six children were found.
      return new DialogAddImageBinding((ConstraintLayout) rootView, bClose, clNewGaleri, clNewImage,
          ivFolderPlus, ivGallery, labelNewAdd);
    }
    // getResourceName resolves the int id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
