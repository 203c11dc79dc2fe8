/*
 * Binds the shimmer_view_holder layout. inflate loads it, and bind looks up five views, stub1
 * through stub5, under the root ConstraintLayout. The views are kept as plain View, so only View
 * methods are available on them without a cast. bind either returns a binding with all five
 * present or throws, naming the first id it could not find.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ShimmerViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View stub1;

  @NonNull
  public final View stub2;

  @NonNull
  public final View stub3;

  @NonNull
  public final View stub4;

  @NonNull
  public final View stub5;

  private ShimmerViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View stub1,
      @NonNull View stub2, @NonNull View stub3, @NonNull View stub4, @NonNull View stub5) {
    this.rootView = rootView;
    this.stub1 = stub1;
    this.stub2 = stub2;
    this.stub3 = stub3;
    this.stub4 = stub4;
    this.stub5 = stub5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.shimmer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order from stub1 to stub5, and id is updated before each one. For example, if
    // stub3 is absent, id is R.id.stub3 when the block breaks, and stub4 and stub5 are never
    // searched.
    missingId: {
      id = R.id.stub1;
      View stub1 = ViewBindings.findChildViewById(rootView, id);
      if (stub1 == null) {
        break missingId;
      }

      id = R.id.stub2;
      View stub2 = ViewBindings.findChildViewById(rootView, id);
      if (stub2 == null) {
        break missingId;
      }

      id = R.id.stub3;
      View stub3 = ViewBindings.findChildViewById(rootView, id);
      if (stub3 == null) {
        break missingId;
      }

      id = R.id.stub4;
      View stub4 = ViewBindings.findChildViewById(rootView, id);
      if (stub4 == null) {
        break missingId;
      }

      id = R.id.stub5;
      View stub5 = ViewBindings.findChildViewById(rootView, id);
      if (stub5 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast requires a ConstraintLayout.
      return new ShimmerViewHolderBinding((ConstraintLayout) rootView, stub1, stub2, stub3, stub4,
          stub5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
