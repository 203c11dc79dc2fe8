/*
 * Binds the search-media item layout. Its ConstraintLayout root is exposed twice, as getRoot and
 * as clRoot, next to a cover card, an image view, a loading progress bar and a name label. The
 * inflate overloads build the view tree and hand it to bind, which checks the four id'd children
 * in field order and throws naming the first one absent.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ItemSearchMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final AppCompatImageView ivItemGallery;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvName;

  private ItemSearchMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvCover,
      @NonNull AppCompatImageView ivItemGallery, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvCover = cvCover;
    this.ivItemGallery = ivItemGallery;
    this.pbLoading = pbLoading;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView below does that, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.ivItemGallery;
      AppCompatImageView ivItemGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGallery == null) {
        break missingId;
      }

      // If pbLoading and tvName are both absent, the break here leaves id at pbLoading, and only
      // that name appears in the message.
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reaching this return means all four lookups returned non-null views.
      return new ItemSearchMediaBinding((ConstraintLayout) rootView, clRoot, cvCover,
          ivItemGallery, pbLoading, tvName);
    }
    // The failure is raised as a NullPointerException even though the cause is a layout that lacks
    // the expected id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
