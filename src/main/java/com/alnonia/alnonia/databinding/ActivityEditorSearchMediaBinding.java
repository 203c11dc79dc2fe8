/*
 * Holds typed references to the fourteen named child views of the activity_editor_search_media
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate the layout and pass its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind checks every child
 * against null in a fixed order and throws a NullPointerException naming the first absent ID, so
 * no instance exists with an unset field.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ActivityEditorSearchMediaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed root to RelativeLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Guideline guideLineToolbarLeft;

  @NonNull
  public final Guideline guideLineToolbarRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoFound;

  @NonNull
  public final TextView tvSearchingText;

  /**
   * Reachable only from bind, after all fourteen lookups have succeeded.
   */
  private ActivityEditorSearchMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clGallery, @NonNull ConstraintLayout clToolbar,
      @NonNull EditText etSearch, @NonNull Guideline guideLineToolbarLeft,
      @NonNull Guideline guideLineToolbarRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout llBack, @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout llSearch, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoFound,
      @NonNull TextView tvSearchingText) {
    this.rootView = rootView;
    this.clGallery = clGallery;
    this.clToolbar = clToolbar;
    this.etSearch = etSearch;
    this.guideLineToolbarLeft = guideLineToolbarLeft;
    this.guideLineToolbarRight = guideLineToolbarRight;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llBack = llBack;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.tvNoFound = tvNoFound;
    this.tvSearchingText = tvSearchingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorSearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stays detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; passing parent with false only lets the inflater build
    // layout params, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_editor_search_media, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it and would
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorSearchMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.clGallery;
      ConstraintLayout clGallery = ViewBindings.findChildViewById(rootView, id);
      if (clGallery == null) {
        break missingId;
      }

      // cl_toolbar, iv_back and ll_back are snake_case IDs in the layout mapped to camelCase
      // fields; the others share the field's name.
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoFound;
      TextView tvNoFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFound == null) {
        break missingId;
      }

      id = R.id.tvSearchingText;
      TextView tvSearchingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingText == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityEditorSearchMediaBinding((RelativeLayout) rootView, clGallery, clToolbar,
          etSearch, guideLineToolbarLeft, guideLineToolbarRight, ivBack, ivSearch, llBack, llNoData,
          llSearch, pbLoading, recyclerView, tvNoFound, tvSearchingText);
    }
    // Example: if all views up to llNoData are present but llSearch is absent, id equals
    // R.id.llSearch and the message ends in id/llSearch; recyclerView and the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
