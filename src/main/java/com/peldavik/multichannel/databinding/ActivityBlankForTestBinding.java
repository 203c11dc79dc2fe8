/*
 * Wraps the activity_blank_for_test layout, whose root must be a FrameLayout, as a ViewBinding
 * with no child views; both inflate overloads end in bind, which only checks for null and casts.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavik.multichannel.R;

public final class ActivityBlankForTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBlankForTestBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlankForTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlankForTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the branch below attaches it on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blank_for_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlankForTestBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBlankForTestBinding((FrameLayout) rootView);
  }
}
