/*
 * Gives typed access to the add-image screen's views: inflate builds the layout and hands its root
 * to bind, and bind looks up twenty-two required children by id before the private constructor
 * stores them with the root. Lookups run in field order and stop at the first id that is missing,
 * which is reported by resource name in a NullPointerException. A binding therefore exists only
 * when every view is present and of its declared type, so callers can use each field without null
 * checks.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

/** Holds the views of activity_add_new_image. */
public final class ActivityAddNewImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to LinearLayout,
   * so a layout whose root is another type fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ll_back, the only id in this layout written with an underscore, so the field
   * name does not match the id name.
   */
  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final LinearLayout llMenuMore;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvImageAlert;

  /**
   * Declared as AutoCompleteTextView, so if the view under etGallery is of another type, bind
   * fails with a ClassCastException at this lookup instead of reporting a missing id.
   */
  @NonNull
  public final AutoCompleteTextView etGallery;

  @NonNull
  public final TextView tvChooseGalleryAlert;

  @NonNull
  public final ImageView ivSourceTooltips;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final TextView tvSourceAlert;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivTooltipsDescription;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView tvDescriptionAlert;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null; the argument
   * order must match the call in bind exactly, because several parameters share a type and a swap
   * would still compile.
   */
  private ActivityAddNewImageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llBack, @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout clImage, @NonNull LinearLayout llUpload, @NonNull CardView cvImage, @NonNull ImageView ivUpload, @NonNull RelativeLayout rlMore, @NonNull LinearLayout llMenuMore, @NonNull LinearLayout llChange, @NonNull LinearLayout llDelete, @NonNull TextView tvImageAlert, @NonNull AutoCompleteTextView etGallery, @NonNull TextView tvChooseGalleryAlert, @NonNull ImageView ivSourceTooltips, @NonNull EditText etSource, @NonNull TextView tvSourceAlert, @NonNull EditText etLink, @NonNull ImageView ivTooltipsDescription, @NonNull EditText etDescription, @NonNull TextView tvDescriptionAlert, @NonNull MaterialButton bSave, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.scrollView = scrollView;
    this.clImage = clImage;
    this.llUpload = llUpload;
    this.cvImage = cvImage;
    this.ivUpload = ivUpload;
    this.rlMore = rlMore;
    this.llMenuMore = llMenuMore;
    this.llChange = llChange;
    this.llDelete = llDelete;
    this.tvImageAlert = tvImageAlert;
    this.etGallery = etGallery;
    this.tvChooseGalleryAlert = tvChooseGalleryAlert;
    this.ivSourceTooltips = ivSourceTooltips;
    this.etSource = etSource;
    this.tvSourceAlert = tvSourceAlert;
    this.etLink = etLink;
    this.ivTooltipsDescription = ivTooltipsDescription;
    this.etDescription = etDescription;
    this.tvDescriptionAlert = tvDescriptionAlert;
    this.bSave = bSave;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params until the
   * view is attached somewhere.
   */
  @NonNull
  public static ActivityAddNewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent, and the root still gets layout params from parent
    // when one is given.
    View root = inflater.inflate(R.layout.activity_add_new_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads an already inflated view tree and inflates nothing itself; calling it again builds a new
   * binding over the same views.
   */
  @NonNull
  public static ActivityAddNewImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error at its end; only when all
    // twenty-two lookups succeed does control reach the return inside it.
    missingId: {
      id = R.id.ll_back;
      // findChildViewById searches the descendants of rootView, so the root itself never matches
      // an id.
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.llMenuMore;
      LinearLayout llMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (llMenuMore == null) {
        break missingId;
      }

      id = R.id.llChange;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tvImageAlert;
      TextView tvImageAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvImageAlert == null) {
        break missingId;
      }

      id = R.id.etGallery;
      AutoCompleteTextView etGallery = ViewBindings.findChildViewById(rootView, id);
      if (etGallery == null) {
        break missingId;
      }

      id = R.id.tvChooseGalleryAlert;
      TextView tvChooseGalleryAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGalleryAlert == null) {
        break missingId;
      }

      id = R.id.ivSourceTooltips;
      ImageView ivSourceTooltips = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceTooltips == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.tvSourceAlert;
      TextView tvSourceAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAlert == null) {
        break missingId;
      }

      id = R.id.etLink;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.ivTooltipsDescription;
      ImageView ivTooltipsDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipsDescription == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAlert;
      TextView tvDescriptionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAlert == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root that is not a LinearLayout then
      // fails with a ClassCastException rather than the missing-view error.
      return new ActivityAddNewImageBinding((LinearLayout) rootView, llBack, scrollView, clImage, llUpload, cvImage, ivUpload, rlMore, llMenuMore, llChange, llDelete, tvImageAlert, etGallery, tvChooseGalleryAlert, ivSourceTooltips, etSource, tvSourceAlert, etLink, ivTooltipsDescription, etDescription, tvDescriptionAlert, bSave, pbLoading);
    }
    // getResourceName gives the full name, such as com.alnonia.alnonia:id/bSave when bSave is
    // absent, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
