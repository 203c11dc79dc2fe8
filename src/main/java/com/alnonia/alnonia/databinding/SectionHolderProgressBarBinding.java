/*
 * Wraps the section_holder_progress_bar layout, whose root is a RelativeLayout, in a binding that
 * exposes only getRoot. No child views are bound, so bind performs no id lookups.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnonia.alnonia.R;

public final class SectionHolderProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SectionHolderProgressBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHolderProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHolderProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.section_holder_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHolderProgressBarBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds and would otherwise produce a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionHolderProgressBarBinding((RelativeLayout) rootView);
  }
}
