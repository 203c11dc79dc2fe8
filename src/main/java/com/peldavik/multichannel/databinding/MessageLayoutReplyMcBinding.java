/*
 * Holds typed references to the views of the message_layout_reply_mc layout, a plain View, two
 * AppCompatImageViews and two AppCompatTextViews, under a RelativeLayout root. It can be inflated
 * on its own, or FragmentChatRoomMcBinding.bind calls bind on an already inflated include, so a
 * missing child here surfaces while binding the chat room. bind finds each child by id in order
 * and either builds an instance or throws naming the first missing id.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;

public final class MessageLayoutReplyMcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatImageView btnCancelReply;

  @NonNull
  public final AppCompatTextView originContent;

  @NonNull
  public final AppCompatImageView originImage;

  @NonNull
  public final AppCompatTextView originSender;

  private MessageLayoutReplyMcBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull AppCompatImageView btnCancelReply, @NonNull AppCompatTextView originContent,
      @NonNull AppCompatImageView originImage, @NonNull AppCompatTextView originSender) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnCancelReply = btnCancelReply;
    this.originContent = originContent;
    this.originImage = originImage;
    this.originSender = originSender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutReplyMcBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutReplyMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_layout_reply_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutReplyMcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run bar, btnCancelReply, originContent, originImage, originSender; a null from any of
    // them exits the block to the throw with id still set.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnCancelReply;
      AppCompatImageView btnCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReply == null) {
        break missingId;
      }

      id = R.id.originContent;
      AppCompatTextView originContent = ViewBindings.findChildViewById(rootView, id);
      if (originContent == null) {
        break missingId;
      }

      id = R.id.originImage;
      AppCompatImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.originSender;
      AppCompatTextView originSender = ViewBindings.findChildViewById(rootView, id);
      if (originSender == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new MessageLayoutReplyMcBinding((RelativeLayout) rootView, bar, btnCancelReply,
          originContent, originImage, originSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
