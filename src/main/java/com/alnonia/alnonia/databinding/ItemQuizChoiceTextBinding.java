/*
 * Wraps one inflated quiz-choice layout: a LinearLayout root holding two RelativeLayout
 * containers, selected and unselected, each with its own TextView. Callers reach the four child
 * views through final fields instead of repeated lookups. Both inflate overloads lead into bind,
 * which resolves every child by id and builds the instance only when all four are present.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ItemQuizChoiceTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout selected;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final RelativeLayout unselected;

  @NonNull
  public final TextView unselectedText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemQuizChoiceTextBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout selected, @NonNull TextView selectedText,
      @NonNull RelativeLayout unselected, @NonNull TextView unselectedText) {
    this.rootView = rootView;
    this.selected = selected;
    this.selectedText = selectedText;
    this.unselected = unselected;
    this.unselectedText = unselectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizChoiceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizChoiceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only supplies layout
    // params. Attaching happens just below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_quiz_choice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizChoiceTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order: selected, selectedText, unselected, unselectedText. If
    // selectedText and unselected are both absent, the break after selectedText leaves id at
    // selectedText, so only that one is reported.
    missingId: {
      id = R.id.selected;
      RelativeLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectedText;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.unselected;
      RelativeLayout unselected = ViewBindings.findChildViewById(rootView, id);
      if (unselected == null) {
        break missingId;
      }

      id = R.id.unselectedText;
      TextView unselectedText = ViewBindings.findChildViewById(rootView, id);
      if (unselectedText == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout. Any other root type fails with
      // ClassCastException rather than with the missing-view error.
      return new ItemQuizChoiceTextBinding((LinearLayout) rootView, selected, selectedText,
          unselected, unselectedText);
    }
    // Reached only through a break. getResourceName turns the stored id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
