/*
 * Binds the chat room screen layout. inflate builds the view tree, then bind looks up each
 * required child by id, fails on the first one absent, and stores the typed references in public
 * final fields. The ConstraintLayout root also serves as the main field. The included
 * selected-comment toolbar is wrapped in its own binding object rather than held as a plain view,
 * and callers reach the tree through getRoot and the children through the fields.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.peldavik.multichannel.R;

public final class ActivityChatRoomMcBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final AppBarLayout appBarLayout;
  
  @NonNull
  public final ImageButton btnBack;
  
  @NonNull
  public final FrameLayout fragmentContainer;
  
  @NonNull
  public final ShapeableImageView ivAvatar;
  
  @NonNull
  public final ConstraintLayout main;
  
  @NonNull
  public final ConstraintLayout toolbar;
  
  @NonNull
  public final ToolbarMenuSelectedCommentMcBinding toolbarSelectedComment;
  
  @NonNull
  public final TextView tvSubtitle;
  
  @NonNull
  public final TextView tvTitleFile;
  
  private ActivityChatRoomMcBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ImageButton btnBack,
      @NonNull final FrameLayout fragmentContainer, @NonNull final ShapeableImageView ivAvatar,
      @NonNull final ConstraintLayout main, @NonNull final ConstraintLayout toolbar,
      @NonNull final ToolbarMenuSelectedCommentMcBinding toolbarSelectedComment,
      @NonNull final TextView tvSubtitle, @NonNull final TextView tvTitleFile) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.ivAvatar = ivAvatar;
    this.main = main;
    this.toolbar = toolbar;
    this.toolbarSelectedComment = toolbarSelectedComment;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleFile = tvTitleFile;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityChatRoomMcBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityChatRoomMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false means the parent only supplies layout params; addView below does the
    // attaching, and a true flag with a null parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity_chat_room_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityChatRoomMcBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so later ids are never checked; for
    // example, if btnBack is absent, id still holds R.id.btnBack when control leaves the block.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below the root and casts to the declared type, so a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.btnBack;
      final ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.fragmentContainer;
      final FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      final ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      // main is the root itself, not a looked-up child, so no id is set for it; this cast runs
      // only after the first four lookups succeed and throws ClassCastException if the root is not
      // a ConstraintLayout.
      final ConstraintLayout main = (ConstraintLayout) rootView;
      id = R.id.toolbar;
      final ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbarSelectedComment;
      final View toolbarSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectedComment == null) {
        break missingId;
      }
      // The included toolbar is bound through its own binding class, so its inner views are
      // reached through this nested object.
      final ToolbarMenuSelectedCommentMcBinding binding_toolbarSelectedComment = ToolbarMenuSelectedCommentMcBinding.bind(toolbarSelectedComment);
      id = R.id.tvSubtitle;
      final TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tvTitleFile;
      final TextView tvTitleFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFile == null) {
        break missingId;
      }
      return new ActivityChatRoomMcBinding((ConstraintLayout) rootView, appBarLayout, btnBack,
          fragmentContainer, ivAvatar, main, toolbar, binding_toolbarSelectedComment, tvSubtitle,
          tvTitleFile);
    }
    // getResourceName returns the full package:type/entry name, so a missing back button gives a
    // message ending in id/btnBack rather than a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
