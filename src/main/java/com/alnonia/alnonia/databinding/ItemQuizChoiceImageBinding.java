/*
 * Binds the item_quiz_choice_image layout, a FrameLayout root holding an ImageView and a
 * RelativeLayout, to the fields itemImage and checked, plus the root alias imageChoiceItem.
 * inflate builds the tree, and bind looks up checked and then itemImage. The binding is created
 * only when both exist; otherwise bind raises a NullPointerException that names the first missing
 * one.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ItemQuizChoiceImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A RelativeLayout found by ID; bind requires it, so it is non-null once the binding exists.
   */
  @NonNull
  public final RelativeLayout checked;

  /**
   * The FrameLayout root under a second name; getRoot returns the same object.
   */
  @NonNull
  public final FrameLayout imageChoiceItem;

  @NonNull
  public final ImageView itemImage;

  private ItemQuizChoiceImageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout checked, @NonNull FrameLayout imageChoiceItem,
      @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.checked = checked;
    this.imageChoiceItem = imageChoiceItem;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizChoiceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizChoiceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_choice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizChoiceImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checked;
      RelativeLayout checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. If the root is not a FrameLayout, it fails
      // with ClassCastException, not with the missing-ID exception.
      FrameLayout imageChoiceItem = (FrameLayout) rootView;

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      return new ItemQuizChoiceImageBinding((FrameLayout) rootView, checked, imageChoiceItem,
          itemImage);
    }
    // id holds either checked or itemImage here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
