/*
 * Inflates or wraps a layout whose root is a ConstraintLayout holding three TextViews, and exposes
 * them as fields. Both inflate overloads end in bind. bind looks up the three children in a fixed
 * order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class PartArticledetailEditorpickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLink;

  @NonNull
  public final TextView secondLink;

  @NonNull
  public final TextView thirdLink;

  private PartArticledetailEditorpickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLink, @NonNull TextView secondLink, @NonNull TextView thirdLink) {
    this.rootView = rootView;
    this.firstLink = firstLink;
    this.secondLink = secondLink;
    this.thirdLink = thirdLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailEditorpickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailEditorpickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // Attaching happens below, and parent must be non-null when attachToParent is true because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.part_articledetail_editorpick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailEditorpickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order firstLink, secondLink, thirdLink, so if several are missing only
      // the earliest one is reported.
      id = R.id.firstLink;
      TextView firstLink = ViewBindings.findChildViewById(rootView, id);
      if (firstLink == null) {
        break missingId;
      }

      id = R.id.secondLink;
      TextView secondLink = ViewBindings.findChildViewById(rootView, id);
      if (secondLink == null) {
        break missingId;
      }

      id = R.id.thirdLink;
      TextView thirdLink = ViewBindings.findChildViewById(rootView, id);
      if (thirdLink == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PartArticledetailEditorpickBinding((ConstraintLayout) rootView, firstLink,
          secondLink, thirdLink);
    }
    // Converts the numeric id into its package:type/entry resource name, so a missing secondLink
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
