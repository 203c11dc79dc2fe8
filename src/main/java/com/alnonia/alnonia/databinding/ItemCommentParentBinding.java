/*
 * Binds the item_comment_parent layout, which shows one comment with the writer's avatar, full
 * name and date, to typed fields on a LinearLayout root. Callers can inflate through either
 * overload or call bind on an existing view. bind finds avatar, comment, date and fullname in that
 * order and builds the binding only when all four are present. No field aliases the root, which is
 * reached only through getRoot.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * An EmojiTextView from AndroidX emoji2, so the view under this ID must be that class, not a
   * plain TextView.
   */
  @NonNull
  public final EmojiTextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fullname;

  private ItemCommentParentBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull EmojiTextView comment, @NonNull TextView date, @NonNull TextView fullname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.comment = comment;
    this.date = date;
    this.fullname = fullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent: nothing is attached and no container layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as its root is a
   * LinearLayout and all four IDs exist below it.
   */
  @NonNull
  public static ItemCommentParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment;
      EmojiTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      return new ItemCommentParentBinding((LinearLayout) rootView, avatar, comment, date, fullname);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
