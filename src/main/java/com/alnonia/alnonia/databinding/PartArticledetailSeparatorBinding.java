/*
 * Wraps a layout whose root is any View with no named children. bind only rejects null and stores
 * the root, so getRoot is the sole accessor.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnonia.alnonia.R;

public final class PartArticledetailSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PartArticledetailSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, with addView below doing it on request; a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.part_articledetail_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast or id lookup happens, so whatever view the layout's root is gets accepted as it is.
    return new PartArticledetailSeparatorBinding(rootView);
  }
}
