/*
 * Binds the item_gallery layout to typed fields: a card, a second ConstraintLayout, three image
 * views, a progress bar, a RelativeLayout and two text views. All of them sit below a
 * ConstraintLayout root, which is also exposed as clRoot. inflate produces the view tree, and bind
 * resolves the nine children by ID in declaration order. It hands them to the private constructor
 * only if each one is found. A missing child ends bind with a NullPointerException that names its
 * resource.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvCover;

  /**
   * Declared as ConstraintLayout, so the view under this ID must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvPlus;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Typed as AppCompatImageView, unlike ivChoose, which is a plain ImageView. The layout must
   * match each type.
   */
  @NonNull
  public final AppCompatImageView ivItemGallery;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTambah;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull CardView cvCover, @NonNull ConstraintLayout cvPlus, @NonNull ImageView ivChoose,
      @NonNull AppCompatImageView ivItemGallery, @NonNull AppCompatImageView ivPlus,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlChoose, @NonNull TextView tvName,
      @NonNull TextView tvTambah) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvCover = cvCover;
    this.cvPlus = cvPlus;
    this.ivChoose = ivChoose;
    this.ivItemGallery = ivItemGallery;
    this.ivPlus = ivPlus;
    this.pbLoading = pbLoading;
    this.rlChoose = rlChoose;
    this.tvName = tvName;
    this.tvTambah = tvTambah;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    // Needs a non-null parent when true, because addView runs on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below reports the ID that failed.
    int id;
    missingId: {
      // Taken before any lookup, so a root of the wrong class fails first, with
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.cvPlus;
      ConstraintLayout cvPlus = ViewBindings.findChildViewById(rootView, id);
      if (cvPlus == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivItemGallery;
      AppCompatImageView ivItemGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGallery == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlChoose;
      RelativeLayout rlChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlChoose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTambah;
      TextView tvTambah = ViewBindings.findChildViewById(rootView, id);
      // Last lookup; reaching the return below means all nine children were found.
      if (tvTambah == null) {
        break missingId;
      }

      return new ItemGalleryBinding((ConstraintLayout) rootView, clRoot, cvCover, cvPlus, ivChoose,
          ivItemGallery, ivPlus, pbLoading, rlChoose, tvName, tvTambah);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
