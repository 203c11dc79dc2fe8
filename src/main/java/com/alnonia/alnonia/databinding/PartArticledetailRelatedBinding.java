/*
 * Binds a layout with a LinearLayout root containing a RecyclerView found by id. inflate creates
 * the tree and passes it to bind. bind returns the binding when the RecyclerView is present and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class PartArticledetailRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRelated;

  private PartArticledetailRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewRelated) {
    this.rootView = rootView;
    this.recyclerViewRelated = recyclerViewRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent is only used for layout
    // parameters; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.part_articledetail_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailRelatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewRelated;
      // The lookup checks views under the root, and a view with this id that is not a RecyclerView
      // fails the assignment with ClassCastException instead of returning null.
      RecyclerView recyclerViewRelated = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRelated == null) {
        break missingId;
      }

      return new PartArticledetailRelatedBinding((LinearLayout) rootView, recyclerViewRelated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
