/*
 * Wraps a layout whose root is a RecyclerView, exposing that same RecyclerView under a second
 * field name. bind checks the root for null and casts it, with no id lookups.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnonia.alnonia.R;

public final class PartArticledetailQuizchoicesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewImageChoicer;

  private PartArticledetailQuizchoicesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewImageChoicer) {
    this.rootView = rootView;
    this.recyclerViewImageChoicer = recyclerViewImageChoicer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailQuizchoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailQuizchoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.part_articledetail_quizchoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailQuizchoicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the one RecyclerView, so setting an adapter or layout manager
    // through either affects the same view. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView recyclerViewImageChoicer = (RecyclerView) rootView;

    return new PartArticledetailQuizchoicesBinding((RecyclerView) rootView, recyclerViewImageChoicer);
  }
}
