/*
 * Binds the message_layout_reply layout, a RelativeLayout root whose children show a bar, a
 * cancel-reply button, and the original message's sender, text content and image. Callers inflate
 * it, optionally into a parent, or pass an existing root to bind. bind resolves the five children
 * in order and builds the binding through the private constructor. Fields are final and set once,
 * so a binding keeps referring to the views it was built from.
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

public final class MessageLayoutReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type carrying this ID.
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

  private MessageLayoutReplyBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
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
  public static MessageLayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attachment happens only in the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutReplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id at the ID of the failed lookup; if originImage is missing, bar,
    // btnCancelReply and originContent were already found, and the message names R.id.originImage.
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

      // The root is cast unchecked, so a root of another type throws ClassCastException.
      return new MessageLayoutReplyBinding((RelativeLayout) rootView, bar, btnCancelReply,
          originContent, originImage, originSender);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
