/*
 * Binds the attachment bottom sheet, a LinearLayout root with camera and gallery images, texts and
 * LinearLayout containers. inflate builds the tree and calls bind, which looks up each required
 * child by id, throws naming the first one absent, and keeps typed references in public fields.
 * The root also serves as linAttachment.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;

public final class BottomSheetAttachmentMcBinding implements ViewBinding {
  
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView imgCamera;
  
  @NonNull
  public final ImageView imgGallery;
  
  @NonNull
  public final LinearLayout linAttachment;
  
  @NonNull
  public final LinearLayout linImageGallery;
  
  @NonNull
  public final LinearLayout linTakePhoto;
  
  @NonNull
  public final TextView textCamera;
  
  @NonNull
  public final TextView textGallery;
  
  private BottomSheetAttachmentMcBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView imgCamera, @NonNull final ImageView imgGallery,
      @NonNull final LinearLayout linAttachment, @NonNull final LinearLayout linImageGallery,
      @NonNull final LinearLayout linTakePhoto, @NonNull final TextView textCamera,
      @NonNull final TextView textGallery) {
    this.rootView = rootView;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.linAttachment = linAttachment;
    this.linImageGallery = linImageGallery;
    this.linTakePhoto = linTakePhoto;
    this.textCamera = textCamera;
    this.textGallery = textGallery;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static BottomSheetAttachmentMcBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static BottomSheetAttachmentMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true the parent must not be null.
    final View root = inflater.inflate(R.layout.bottom_sheet_attachment_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static BottomSheetAttachmentMcBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run imgCamera, imgGallery, linImageGallery, linTakePhoto, textCamera, textGallery
    // and stop at the first null; for example, if only textCamera is missing, id is
    // R.id.textCamera and textGallery is never looked up.
    missingId: {
      id = R.id.imgCamera;
      final ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }
      id = R.id.imgGallery;
      final ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }
      // linAttachment is the root rather than a child, so it gets no lookup or missing-id check;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      final LinearLayout linAttachment = (LinearLayout) rootView;
      id = R.id.linImageGallery;
      // The gallery and camera containers must be LinearLayouts; another ViewGroup type under
      // these ids fails the generic cast with ClassCastException.
      final LinearLayout linImageGallery = ViewBindings.findChildViewById(rootView, id);
      if (linImageGallery == null) {
        break missingId;
      }
      id = R.id.linTakePhoto;
      final LinearLayout linTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linTakePhoto == null) {
        break missingId;
      }
      id = R.id.textCamera;
      final TextView textCamera = ViewBindings.findChildViewById(rootView, id);
      if (textCamera == null) {
        break missingId;
      }
      id = R.id.textGallery;
      final TextView textGallery = ViewBindings.findChildViewById(rootView, id);
      if (textGallery == null) {
        break missingId;
      }
      // The same root instance fills both rootView and linAttachment.
      return new BottomSheetAttachmentMcBinding((LinearLayout) rootView, imgCamera, imgGallery,
          linAttachment, linImageGallery, linTakePhoto, textCamera, textGallery);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
