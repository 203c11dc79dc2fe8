/*
 * Binds a layout with a ConstraintLayout root containing a plain View and a TextView. bind looks
 * up leftBar and then quoteText below the root. It returns a binding holding both when they exist
 * and otherwise throws a NullPointerException naming the first absent id.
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

public final class PartArticledetailQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftBar;

  @NonNull
  public final TextView quoteText;

  private PartArticledetailQuoteBinding(@NonNull ConstraintLayout rootView, @NonNull View leftBar,
      @NonNull TextView quoteText) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; addView below does so on request, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.part_articledetail_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailQuoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.leftBar;
      // leftBar is typed as plain View, so any view type with this id satisfies the lookup; only
      // its absence fails.
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.quoteText;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new PartArticledetailQuoteBinding((ConstraintLayout) rootView, leftBar, quoteText);
    }
    // With leftBar present and quoteText absent, id still holds R.id.quoteText here, so the
    // message names quoteText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
