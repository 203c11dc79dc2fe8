/*
 * Binds a layout with a LinearLayout root and one MaterialButton child. inflate builds the tree
 * and calls bind, which finds the button by id below the root. bind returns the binding, or throws
 * a NullPointerException with the button's resource name when it is absent.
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

public final class PartArticledetailStartquizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton quizStartButton;

  private PartArticledetailStartquizBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton quizStartButton) {
    this.rootView = rootView;
    this.quizStartButton = quizStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailStartquizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailStartquizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here, so parent only shapes layout parameters. addView below
    // attaches on request and is called on parent even if it is null.
    View root = inflater.inflate(R.layout.part_articledetail_startquiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailStartquizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.quizStartButton;
      // A view with this id that is not a MaterialButton fails with ClassCastException at this
      // assignment instead of reaching the null check.
      MaterialButton quizStartButton = ViewBindings.findChildViewById(rootView, id);
      if (quizStartButton == null) {
        break missingId;
      }

      return new PartArticledetailStartquizBinding((LinearLayout) rootView, quizStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
