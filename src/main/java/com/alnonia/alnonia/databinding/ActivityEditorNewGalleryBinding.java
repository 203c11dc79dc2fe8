/*
 * Holds typed references to the seventeen named child views of the activity_editor_new_gallery
 * layout, so callers reach them as fields instead of looking each one up. The layout is either
 * inflated through one of the inflate overloads or an already inflated root is passed to bind;
 * both routes end in bind, which resolves every view and creates the instance through the private
 * constructor. bind throws a NullPointerException naming the first ID it cannot find, so a binding
 * that is returned has all of its fields set.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

public final class ActivityEditorNewGalleryBinding implements ViewBinding {
  /**
   * The layout's outermost view, readable only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etGaleryName;

  @NonNull
  public final Guideline guideLineToolbarLeft;

  @NonNull
  public final Guideline guideLineToolbarRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAlertName;

  @NonNull
  public final TextView tvDescriptionAlert;

  @NonNull
  public final TextView tvDescriptionImage;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final View vLineDescription;

  @NonNull
  public final View vLineGalleryName;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before it calls this.
   */
  private ActivityEditorNewGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bSave, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clToolbar,
      @NonNull AppCompatEditText etDescription, @NonNull AppCompatEditText etGaleryName,
      @NonNull Guideline guideLineToolbarLeft, @NonNull Guideline guideLineToolbarRight,
      @NonNull ImageView ivBack, @NonNull RelativeLayout llBack, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvAlertName, @NonNull TextView tvDescriptionAlert,
      @NonNull TextView tvDescriptionImage, @NonNull TextView tvSourceTitle,
      @NonNull View vLineDescription, @NonNull View vLineGalleryName) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.clDescription = clDescription;
    this.clSource = clSource;
    this.clToolbar = clToolbar;
    this.etDescription = etDescription;
    this.etGaleryName = etGaleryName;
    this.guideLineToolbarLeft = guideLineToolbarLeft;
    this.guideLineToolbarRight = guideLineToolbarRight;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.pbLoading = pbLoading;
    this.tvAlertName = tvAlertName;
    this.tvDescriptionAlert = tvDescriptionAlert;
    this.tvDescriptionImage = tvDescriptionImage;
    this.tvSourceTitle = tvSourceTitle;
    this.vLineDescription = vLineDescription;
    this.vLineGalleryName = vLineGalleryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is consulted, so the root gets no
   * parent-derived layout params and is returned detached.
   */
  @NonNull
  public static ActivityEditorNewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorNewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that parent only supplies layout params for the root;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_editor_new_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and builds the binding; a failed lookup breaks
   * out of the labelled block with id still holding the ID that failed.
   */
  @NonNull
  public static ActivityEditorNewGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break skips the return at the end of this block, so control reaches the lines after it
    // only when some lookup came back null.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.clSource;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      // Fields use camelCase forms of the layout's IDs, so cl_toolbar becomes clToolbar; the
      // lookup must use the R.id name as spelled in the XML.
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.etDescription;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etGaleryName;
      AppCompatEditText etGaleryName = ViewBindings.findChildViewById(rootView, id);
      if (etGaleryName == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_left;
      Guideline guideLineToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_right;
      Guideline guideLineToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvAlertName;
      TextView tvAlertName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAlert;
      TextView tvDescriptionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAlert == null) {
        break missingId;
      }

      id = R.id.tvDescriptionImage;
      TextView tvDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionImage == null) {
        break missingId;
      }

      id = R.id.tvSourceTitle;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.vLineDescription;
      View vLineDescription = ViewBindings.findChildViewById(rootView, id);
      if (vLineDescription == null) {
        break missingId;
      }

      id = R.id.vLineGalleryName;
      View vLineGalleryName = ViewBindings.findChildViewById(rootView, id);
      if (vLineGalleryName == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all seventeen children were found.
      return new ActivityEditorNewGalleryBinding((ConstraintLayout) rootView, bSave, clDescription,
          clSource, clToolbar, etDescription, etGaleryName, guideLineToolbarLeft,
          guideLineToolbarRight, ivBack, llBack, pbLoading, tvAlertName, tvDescriptionAlert,
          tvDescriptionImage, tvSourceTitle, vLineDescription, vLineGalleryName);
    }
    // Example: if bSave is found but clDescription is not, id still equals R.id.clDescription
    // here, and getResourceName turns it into a package-qualified name ending in id/clDescription.
    // Only the first missing view is reported, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull
    // contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
