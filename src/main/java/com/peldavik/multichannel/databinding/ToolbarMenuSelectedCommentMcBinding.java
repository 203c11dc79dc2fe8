package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldavik.multichannel.R;

/**
 * Binding class for view: res/layout/toolbar_menu_selected_comment_mc.xml
 * Fields instantiated with content of view.
 */
public final class ToolbarMenuSelectedCommentMcBinding implements ViewBinding {
  /**
   * The root is an AppBarLayout. bind casts the given view to that type, so binding a view with
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final AppBarLayout rootView;

  /** Field instantiated with content of view with ID "btnActionCopy" */
  @NonNull
  public final ImageButton btnActionCopy;

  /** Field instantiated with content of view with ID "btnActionDelete" */
  @NonNull
  public final ImageButton btnActionDelete;

  /** Field instantiated with content of view with ID "btnActionReply" */
  @NonNull
  public final ImageButton btnActionReply;

  /** Field instantiated with content of view with ID "btnActionReplyCancel" */
  @NonNull
  public final ImageButton btnActionReplyCancel;

  /** Field instantiated with content of view with ID "containerOption" */
  @NonNull
  public final ConstraintLayout containerOption;

  /**
   * The constructor is private, so instances come only from bind, after every required child has
   * been found.
   */
  private ToolbarMenuSelectedCommentMcBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton btnActionCopy, @NonNull ImageButton btnActionDelete,
      @NonNull ImageButton btnActionReply, @NonNull ImageButton btnActionReplyCancel,
      @NonNull ConstraintLayout containerOption) {
    this.rootView = rootView;
    this.btnActionCopy = btnActionCopy;
    this.btnActionDelete = btnActionDelete;
    this.btnActionReply = btnActionReply;
    this.btnActionReplyCancel = btnActionReplyCancel;
    this.containerOption = containerOption;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /** Convenience inflater */
  @NonNull
  public static ToolbarMenuSelectedCommentMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout using the provided inflater. If attachToParent is true, attaches the inflated layout as a child of parent. */
  @NonNull
  public static ToolbarMenuSelectedCommentMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the inflated root is what gets
    // returned. Passing true would return the parent instead, and bind would then run on the wrong
    // view.
    View root = inflater.inflate(R.layout.toolbar_menu_selected_comment_mc, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. When
    // it is false, parent is only used to supply layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided view to binding class. */
  @NonNull
  public static ToolbarMenuSelectedCommentMcBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. Only that first missing ID is
      // reported, even if later views are also absent.
      id = R.id.btnActionCopy;
      ImageButton btnActionCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnActionCopy == null) {
        break missingId;
      }

      id = R.id.btnActionDelete;
      ImageButton btnActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDelete == null) {
        break missingId;
      }

      id = R.id.btnActionReply;
      ImageButton btnActionReply = ViewBindings.findChildViewById(rootView, id);
      if (btnActionReply == null) {
        break missingId;
      }

      id = R.id.btnActionReplyCancel;
      ImageButton btnActionReplyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnActionReplyCancel == null) {
        break missingId;
      }

      id = R.id.containerOption;
      ConstraintLayout containerOption = ViewBindings.findChildViewById(rootView, id);
      if (containerOption == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would be.
      return new ToolbarMenuSelectedCommentMcBinding((AppBarLayout) rootView, btnActionCopy,
          btnActionDelete, btnActionReply, btnActionReplyCancel, containerOption);
    }
    // The message uses the full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
