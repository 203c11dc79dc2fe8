/*
 * Binds the views of the activity_editor_gallery layout to typed fields so callers reach them
 * without their own lookups. Both inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind finds every required child by id in a fixed order and builds one
 * instance through the private constructor. The instance keeps the root for getRoot and exposes
 * each child as a public final field, so the references cannot change after binding. If any
 * required child is absent, bind throws instead of returning a partly filled object, so a caller
 * that receives an instance can use every field.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Holds one reference per required view and is immutable once built. Nothing here reads or changes
 * view state; the fields are only set once by the constructor.
 */
public final class ActivityEditorGalleryBinding implements ViewBinding {
  /**
   * The view passed to bind, after its cast to LinearLayout. It is private, so it is reached only
   * through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child view that bind found under a matching layout id. Because
   * bind rejects missing views, none of these is null in a constructed instance.
   */
  @NonNull
  public final AutoCompleteTextView acTvSource;

  @NonNull
  public final MaterialButton bRetry;

  @NonNull
  public final MaterialButton bSettings;

  @NonNull
  public final ConstraintLayout clGallery;

  /**
   * Several views come in pairs whose second name ends in Shimmer, such as clGallery and
   * clGalleryShimmer. Each member of a pair is bound to its own id, so the two are separate views
   * in the tree.
   */
  @NonNull
  public final ConstraintLayout clGalleryShimmer;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout clToolbarSelect;

  @NonNull
  public final ConstraintLayout clToolbarShimmer;

  @NonNull
  public final Guideline guideLineToolbarLeft;

  @NonNull
  public final Guideline guideLineToolbarLeft2;

  @NonNull
  public final Guideline guideLineToolbarLeftShimmer;

  @NonNull
  public final Guideline guideLineToolbarRight;

  @NonNull
  public final Guideline guideLineToolbarRight2;

  @NonNull
  public final Guideline guideLineToolbarRightShimmer;

  @NonNull
  public final ImageView imgErrorMid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackShimmer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchShimmer;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RelativeLayout llBackShimmer;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final RelativeLayout llSearchShimmer;

  @NonNull
  public final RelativeLayout llTrash;

  @NonNull
  public final LinearLayout llshimmer01;

  @NonNull
  public final LinearLayout llshimmer02;

  @NonNull
  public final LinearLayout llshimmer03;

  @NonNull
  public final LinearLayout llshimmer04;

  @NonNull
  public final LinearLayout llshimmer05;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlChooseAll;

  @NonNull
  public final RelativeLayout rlErrorMain;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final RelativeLayout rlSpinnerShimmer;

  /**
   * Typed as ShimmerLayout from the io.supercharge.shimmerlayout library. The view under
   * R.id.shimmer must be of that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout toolbarShimmer;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvNumberOfItem;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling. The parameter order must match the argument list built at the end of bind; many
   * neighbours share a type, so a swap would still compile and silently bind the wrong view.
   */
  private ActivityEditorGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView acTvSource, @NonNull MaterialButton bRetry,
      @NonNull MaterialButton bSettings, @NonNull ConstraintLayout clGallery,
      @NonNull ConstraintLayout clGalleryShimmer, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout clToolbarSelect, @NonNull ConstraintLayout clToolbarShimmer,
      @NonNull Guideline guideLineToolbarLeft, @NonNull Guideline guideLineToolbarLeft2,
      @NonNull Guideline guideLineToolbarLeftShimmer, @NonNull Guideline guideLineToolbarRight,
      @NonNull Guideline guideLineToolbarRight2, @NonNull Guideline guideLineToolbarRightShimmer,
      @NonNull ImageView imgErrorMid, @NonNull ImageView ivBack, @NonNull ImageView ivBackShimmer,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchShimmer,
      @NonNull ImageView ivTrash, @NonNull RelativeLayout llBack,
      @NonNull RelativeLayout llBackShimmer, @NonNull RelativeLayout llClose,
      @NonNull RelativeLayout llSearch, @NonNull RelativeLayout llSearchShimmer,
      @NonNull RelativeLayout llTrash, @NonNull LinearLayout llshimmer01,
      @NonNull LinearLayout llshimmer02, @NonNull LinearLayout llshimmer03,
      @NonNull LinearLayout llshimmer04, @NonNull LinearLayout llshimmer05,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlChooseAll,
      @NonNull RelativeLayout rlErrorMain, @NonNull RelativeLayout rlSpinner,
      @NonNull RelativeLayout rlSpinnerShimmer, @NonNull ShimmerLayout shimmer,
      @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout toolbarShimmer,
      @NonNull TextView tvChooseAll, @NonNull TextView tvNumberOfItem) {
    // Plain field stores with no validation. The @NonNull marks are annotations only and enforce
    // nothing at run time here.
    this.rootView = rootView;
    this.acTvSource = acTvSource;
    this.bRetry = bRetry;
    this.bSettings = bSettings;
    this.clGallery = clGallery;
    this.clGalleryShimmer = clGalleryShimmer;
    this.clToolbar = clToolbar;
    this.clToolbarSelect = clToolbarSelect;
    this.clToolbarShimmer = clToolbarShimmer;
    this.guideLineToolbarLeft = guideLineToolbarLeft;
    this.guideLineToolbarLeft2 = guideLineToolbarLeft2;
    this.guideLineToolbarLeftShimmer = guideLineToolbarLeftShimmer;
    this.guideLineToolbarRight = guideLineToolbarRight;
    this.guideLineToolbarRight2 = guideLineToolbarRight2;
    this.guideLineToolbarRightShimmer = guideLineToolbarRightShimmer;
    this.imgErrorMid = imgErrorMid;
    this.ivBack = ivBack;
    this.ivBackShimmer = ivBackShimmer;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.ivSearchShimmer = ivSearchShimmer;
    this.ivTrash = ivTrash;
    this.llBack = llBack;
    this.llBackShimmer = llBackShimmer;
    this.llClose = llClose;
    this.llSearch = llSearch;
    this.llSearchShimmer = llSearchShimmer;
    this.llTrash = llTrash;
    this.llshimmer01 = llshimmer01;
    this.llshimmer02 = llshimmer02;
    this.llshimmer03 = llshimmer03;
    this.llshimmer04 = llshimmer04;
    this.llshimmer05 = llshimmer05;
    this.recyclerView = recyclerView;
    this.rlChooseAll = rlChooseAll;
    this.rlErrorMain = rlErrorMain;
    this.rlSpinner = rlSpinner;
    this.rlSpinnerShimmer = rlSpinnerShimmer;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.toolbarShimmer = toolbarShimmer;
    this.tvChooseAll = tvChooseAll;
    this.tvNumberOfItem = tvNumberOfItem;
  }

  /**
   * Returns the same LinearLayout object that bind received, so callers that add it to a window or
   * parent use the very tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent, the inflater does
   * not turn layout_ attributes on the root element into layout parameters, so a caller that later
   * adds the root to a view group supplies them there.
   */
  @NonNull
  public static ActivityEditorGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // Passing parent still lets the inflater build layout parameters from it. Attaching is then
    // done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_editor_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. True with a null parent ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated instance or throws. It never returns null, even though every
   * individual lookup inside may yield null.
   */
  @NonNull
  public static ActivityEditorGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return with break. Code after the
    // block runs only when a view was missing, with id still holding the failing lookup's id.
    missingId: {
      // Lookups run in field order, so the error names the first missing view in this sequence.
      // For example, if both bRetry and ivTrash were absent, the break at bRetry leaves id equal
      // to R.id.bRetry, and ivTrash is never searched.
      id = R.id.acTvSource;
      // findChildViewById searches the views below rootView, so rootView's own id is not matched.
      // A view found here but of another class fails at this assignment with a ClassCastException
      // rather than producing null.
      AutoCompleteTextView acTvSource = ViewBindings.findChildViewById(rootView, id);
      if (acTvSource == null) {
        break missingId;
      }

      id = R.id.bRetry;
      MaterialButton bRetry = ViewBindings.findChildViewById(rootView, id);
      if (bRetry == null) {
        break missingId;
      }

      id = R.id.bSettings;
      MaterialButton bSettings = ViewBindings.findChildViewById(rootView, id);
      if (bSettings == null) {
        break missingId;
      }

      id = R.id.clGallery;
      ConstraintLayout clGallery = ViewBindings.findChildViewById(rootView, id);
      if (clGallery == null) {
        break missingId;
      }

      id = R.id.clGalleryShimmer;
      ConstraintLayout clGalleryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (clGalleryShimmer == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.clToolbarSelect;
      ConstraintLayout clToolbarSelect = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarSelect == null) {
        break missingId;
      }

      id = R.id.clToolbarShimmer;
      ConstraintLayout clToolbarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarShimmer == null) {
        break missingId;
      }

      // Field names and ids need not be spelled alike: guideLineToolbarLeft comes from
      // R.id.guide_line_toolbar_left. Renaming an id in the layout means matching it here, while
      // the field name can stay.
      id = R.id.guide_line_toolbar_left;
      Guideline guideLineToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_left2;
      Guideline guideLineToolbarLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarLeft2 == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_leftShimmer;
      Guideline guideLineToolbarLeftShimmer = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarLeftShimmer == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_right;
      Guideline guideLineToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarRight == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_right2;
      Guideline guideLineToolbarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarRight2 == null) {
        break missingId;
      }

      id = R.id.guide_line_toolbar_rightShimmer;
      Guideline guideLineToolbarRightShimmer = ViewBindings.findChildViewById(rootView, id);
      if (guideLineToolbarRightShimmer == null) {
        break missingId;
      }

      id = R.id.img_error_mid;
      ImageView imgErrorMid = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMid == null) {
        break missingId;
      }

      // ivBack is bound from R.id.iv_back and ivBackShimmer from R.id.iv_backShimmer. The same
      // mixed spelling applies to ll_back and ll_backShimmer further on.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_backShimmer;
      ImageView ivBackShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivBackShimmer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchShimmer;
      ImageView ivSearchShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchShimmer == null) {
        break missingId;
      }

      id = R.id.ivTrash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_backShimmer;
      RelativeLayout llBackShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llBackShimmer == null) {
        break missingId;
      }

      id = R.id.llClose;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSearchShimmer;
      RelativeLayout llSearchShimmer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchShimmer == null) {
        break missingId;
      }

      id = R.id.llTrash;
      RelativeLayout llTrash = ViewBindings.findChildViewById(rootView, id);
      if (llTrash == null) {
        break missingId;
      }

      // The five llshimmer views are looked up as separate required ids. A layout that dropped any
      // one of them would make bind throw at that id.
      id = R.id.llshimmer01;
      LinearLayout llshimmer01 = ViewBindings.findChildViewById(rootView, id);
      if (llshimmer01 == null) {
        break missingId;
      }

      id = R.id.llshimmer02;
      LinearLayout llshimmer02 = ViewBindings.findChildViewById(rootView, id);
      if (llshimmer02 == null) {
        break missingId;
      }

      id = R.id.llshimmer03;
      LinearLayout llshimmer03 = ViewBindings.findChildViewById(rootView, id);
      if (llshimmer03 == null) {
        break missingId;
      }

      id = R.id.llshimmer04;
      LinearLayout llshimmer04 = ViewBindings.findChildViewById(rootView, id);
      if (llshimmer04 == null) {
        break missingId;
      }

      id = R.id.llshimmer05;
      LinearLayout llshimmer05 = ViewBindings.findChildViewById(rootView, id);
      if (llshimmer05 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlChooseAll;
      RelativeLayout rlChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseAll == null) {
        break missingId;
      }

      id = R.id.rlErrorMain;
      RelativeLayout rlErrorMain = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorMain == null) {
        break missingId;
      }

      id = R.id.rlSpinner;
      RelativeLayout rlSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinner == null) {
        break missingId;
      }

      id = R.id.rlSpinnerShimmer;
      RelativeLayout rlSpinnerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShimmer;
      ConstraintLayout toolbarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShimmer == null) {
        break missingId;
      }

      id = R.id.tvChooseAll;
      TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAll == null) {
        break missingId;
      }

      // This is the final lookup; passing its check means every view in the sequence was found,
      // and control reaches the return.
      id = R.id.tvNumberOfItem;
      TextView tvNumberOfItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfItem == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A root of another class
      // gets past the lookups and then fails here with a ClassCastException, not with the
      // missing-view message.
      return new ActivityEditorGalleryBinding((LinearLayout) rootView, acTvSource, bRetry,
          bSettings, clGallery, clGalleryShimmer, clToolbar, clToolbarSelect, clToolbarShimmer,
          guideLineToolbarLeft, guideLineToolbarLeft2, guideLineToolbarLeftShimmer,
          guideLineToolbarRight, guideLineToolbarRight2, guideLineToolbarRightShimmer, imgErrorMid,
          ivBack, ivBackShimmer, ivClose, ivSearch, ivSearchShimmer, ivTrash, llBack, llBackShimmer,
          llClose, llSearch, llSearchShimmer, llTrash, llshimmer01, llshimmer02, llshimmer03,
          llshimmer04, llshimmer05, recyclerView, rlChooseAll, rlErrorMain, rlSpinner,
          rlSpinnerShimmer, shimmer, toolbar, toolbarShimmer, tvChooseAll, tvNumberOfItem);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the @NonNull result of bind
    // and of both inflate methods holds. A caller that wants to recover must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
