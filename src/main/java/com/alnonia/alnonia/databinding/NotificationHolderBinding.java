/*
 * Binds the notification row layout. It has a LinearLayout root, also exposed as llMain, with two
 * CircleImageViews (an avatar and a dot) and two TextViews (body and creation time). The path is
 * inflate, then an optional addView, then bind, which resolves the four id'd children in order and
 * aborts with the resource name of the first missing id.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The root itself, assigned by a cast in bind between the avatar and dot lookups.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CircleImageView redDot;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCreatedAt;

  private NotificationHolderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llMain,
      @NonNull CircleImageView redDot, @NonNull TextView tvBody, @NonNull TextView tvCreatedAt) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llMain = llMain;
    this.redDot = redDot;
    this.tvBody = tvBody;
    this.tvCreatedAt = tvCreatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; addView below attaches it, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.notification_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // iv_avatar is checked first, so a layout missing both the avatar and tv_body reports
      // iv_avatar.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Because this cast sits after the iv_avatar lookup, a missing avatar is reported before the
      // root's type is checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.redDot;
      CircleImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is passed twice, as rootView and as llMain.
      return new NotificationHolderBinding((LinearLayout) rootView, ivAvatar, llMain, redDot,
          tvBody, tvCreatedAt);
    }
    // id still holds the value from the failed lookup, e.g. R.id.tv_body when only the body is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
