/*
 * Binds the activity_image_message layout: a ConstraintLayout root holding a send button, an
 * autocomplete message field, a ViewPager for images, a message box, a RecyclerView of image
 * previews and a toolbar. Callers either inflate the layout, optionally adding it to a parent, or
 * hand an existing root to bind. Both paths end in bind, which resolves all six children before
 * the private constructor stores them in final public fields. A missing child aborts binding with
 * an exception, so a returned binding always has every field filled.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldavik.multichannel.R;

public final class ActivityImageMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final AppCompatAutoCompleteTextView fieldMessage;

  @NonNull
  public final ViewPager imageContainer;

  @NonNull
  public final LinearLayoutCompat messageBox;

  @NonNull
  public final RecyclerView rvImagePrev;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImageMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSend, @NonNull AppCompatAutoCompleteTextView fieldMessage,
      @NonNull ViewPager imageContainer, @NonNull LinearLayoutCompat messageBox,
      @NonNull RecyclerView rvImagePrev, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.fieldMessage = fieldMessage;
    this.imageContainer = imageContainer;
    this.messageBox = messageBox;
    this.rvImagePrev = rvImagePrev;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added at most once, by the branch below;
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_image_message, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the ID of that lookup; a missing imageContainer, for example, leaves id =
    // R.id.imageContainer for the message below.
    missingId: {
      id = R.id.btnSend;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.fieldMessage;
      AppCompatAutoCompleteTextView fieldMessage = ViewBindings.findChildViewById(rootView, id);
      if (fieldMessage == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ViewPager imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.messageBox;
      LinearLayoutCompat messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.rvImagePrev;
      RecyclerView rvImagePrev = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePrev == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityImageMessageBinding((ConstraintLayout) rootView, btnSend, fieldMessage,
          imageContainer, messageBox, rvImagePrev, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
