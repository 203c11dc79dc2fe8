/*
 * Wraps a layout whose top view is a FrameLayout. The inflate overloads build the view and pass it
 * to bind, which null-checks and casts the root and stores it for getRoot.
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

public final class ActivityBlankForTestMcBinding implements ViewBinding {
  
  @NonNull
  private final FrameLayout rootView;
  
  private ActivityBlankForTestMcBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityBlankForTestMcBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root from.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityBlankForTestMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches here; addView below does that, so attachToParent true with a
    // null parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity_blank_for_test_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityBlankForTestMcBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityBlankForTestMcBinding((FrameLayout) rootView);
  }
}
