/*
 * Binds a layout with a LinearLayout root and two MaterialButton children. Both inflate overloads
 * end in bind, which finds quizAgainButton and then quizShareButton below the root. It builds the
 * binding only when both are present; a missing one produces a NullPointerException whose message
 * holds its resource name.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

public final class PartArticledetailQuizresultbuttonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton quizAgainButton;

  @NonNull
  public final MaterialButton quizShareButton;

  private PartArticledetailQuizresultbuttonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton quizAgainButton, @NonNull MaterialButton quizShareButton) {
    this.rootView = rootView;
    this.quizAgainButton = quizAgainButton;
    this.quizShareButton = quizShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailQuizresultbuttonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailQuizresultbuttonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, though the parent's layout parameters still
    // apply. addView below performs the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.part_articledetail_quizresultbuttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailQuizresultbuttonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.quizAgainButton;
      // The found view is cast to the local variable's type, so a view with this id that is not a
      // MaterialButton fails with ClassCastException rather than null.
      MaterialButton quizAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (quizAgainButton == null) {
        break missingId;
      }

      id = R.id.quizShareButton;
      MaterialButton quizShareButton = ViewBindings.findChildViewById(rootView, id);
      if (quizShareButton == null) {
        break missingId;
      }

      return new PartArticledetailQuizresultbuttonsBinding((LinearLayout) rootView, quizAgainButton,
          quizShareButton);
    }
    // Maps the int id back to its name, so with only quizShareButton absent the message names
    // quizShareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
