/*
 * Binds a layout with a RelativeLayout root holding an ImageView and a TextView. inflate builds
 * the view tree and hands it to bind. bind finds both children by id in a fixed order, photo then
 * sourceName, and either returns the binding or throws a NullPointerException carrying the
 * resource name of the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class PartArticledetailPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView sourceName;

  private PartArticledetailPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photo,
      @NonNull TextView sourceName) {
    this.rootView = rootView;
    this.photo = photo;
    this.sourceName = sourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, parent only lends layout parameters here; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.part_articledetail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both children are absent, only photo is reported, since it is checked first.
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when the root is another type.
      return new PartArticledetailPhotoBinding((RelativeLayout) rootView, photo, sourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
