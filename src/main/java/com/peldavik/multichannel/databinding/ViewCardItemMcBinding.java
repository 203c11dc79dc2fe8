package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peldavik.multichannel.R;

/**
 * Binding class for view: res/layout/view_card_item_mc.xml
 * Fields instantiated with content of view.
 */
public final class ViewCardItemMcBinding implements ViewBinding {
  /**
   * The root is the same object as containerBackground. bind casts it to LinearLayoutCompat, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /** Field instantiated with content of view with ID "buttonsContainer" */
  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  /**
   * This field is not looked up by ID. It is the root itself, so it can never cause a missing-view
   * error.
   */
  @NonNull
  public final LinearLayoutCompat containerBackground;

  /** Field instantiated with content of view with ID "description" */
  @NonNull
  public final AppCompatTextView description;

  /** Field instantiated with content of view with ID "thumbnail" */
  @NonNull
  public final ShapeableImageView thumbnail;

  /** Field instantiated with content of view with ID "title" */
  @NonNull
  public final AppCompatTextView title;

  private ViewCardItemMcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonsContainer,
      @NonNull LinearLayoutCompat containerBackground, @NonNull AppCompatTextView description,
      @NonNull ShapeableImageView thumbnail, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.containerBackground = containerBackground;
    this.description = description;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /** Convenience inflater */
  @NonNull
  public static ViewCardItemMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout using the provided inflater. If attachToParent is true, attaches the inflated layout as a child of parent. */
  @NonNull
  public static ViewCardItemMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the card root and not the parent.
    // Attaching is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_card_item_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided view to binding class. */
  @NonNull
  public static ViewCardItemMcBinding bind(@NonNull View rootView) {
    // id tracks the last ID tried, so after a break it identifies the first view that was missing.
    int id;
    missingId: {
      // The checks stop at the first absent view. buttonsContainer is checked first, so it is
      // reported even when other views are also missing.
      id = R.id.buttonsContainer;
      LinearLayoutCompat buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The root view itself serves as the background container.
      LinearLayoutCompat containerBackground = (LinearLayoutCompat) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the root and once as containerBackground.
      return new ViewCardItemMcBinding((LinearLayoutCompat) rootView, buttonsContainer,
          containerBackground, description, thumbnail, title);
    }
    // The resource name is resolved only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
