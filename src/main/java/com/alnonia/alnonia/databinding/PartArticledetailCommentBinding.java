/*
 * Binds the article-detail comment section. Its LinearLayout root holds a comment RecyclerView
 * with a progress bar, a no-comment layout, a no-login layout with its login button, and an input
 * row with avatar, EmojiEditText and send icon, plus an actions container and a start button.
 * inflate creates the tree unattached, optionally adds it to a parent and hands the root to bind.
 * bind resolves all eleven children by id in field order and builds the binding only when every
 * one is found; otherwise it throws naming the first id it could not find.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PartArticledetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final EmojiEditText inputComment;

  @NonNull
  public final ConstraintLayout inputCommentLayout;

  @NonNull
  public final LinearLayout noCommentLayout;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendAction;

  @NonNull
  public final MaterialButton startButton;

  /**
   * bind passes views by position in this same order. buttonLogin and startButton are both
   * MaterialButton, and actions, noCommentLayout and noLoginLayout are all LinearLayout, so
   * reordering parameters without changing the call would swap views without a compile error.
   */
  private PartArticledetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actions, @NonNull CircleImageView avatar,
      @NonNull MaterialButton buttonLogin, @NonNull EmojiEditText inputComment,
      @NonNull ConstraintLayout inputCommentLayout, @NonNull LinearLayout noCommentLayout,
      @NonNull LinearLayout noLoginLayout, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sendAction,
      @NonNull MaterialButton startButton) {
    this.rootView = rootView;
    this.actions = actions;
    this.avatar = avatar;
    this.buttonLogin = buttonLogin;
    this.inputComment = inputComment;
    this.inputCommentLayout = inputCommentLayout;
    this.noCommentLayout = noCommentLayout;
    this.noLoginLayout = noLoginLayout;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.sendAction = sendAction;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.part_articledetail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup: if actions is missing, none of the other ten ids is checked.
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // ViewBindings searches descendants at any depth, not only direct children. Looking up
      // inputComment before inputCommentLayout therefore changes only which missing id is reported
      // first, not whether the lookups succeed.
      id = R.id.inputComment;
      EmojiEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.inputCommentLayout;
      ConstraintLayout inputCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentLayout == null) {
        break missingId;
      }

      id = R.id.noCommentLayout;
      LinearLayout noCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCommentLayout == null) {
        break missingId;
      }

      id = R.id.noLoginLayout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendAction;
      ImageView sendAction = ViewBindings.findChildViewById(rootView, id);
      if (sendAction == null) {
        break missingId;
      }

      // The last of eleven lookups. Getting past it means every field is non-null.
      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here even after all children were found.
      return new PartArticledetailCommentBinding((LinearLayout) rootView, actions, avatar,
          buttonLogin, inputComment, inputCommentLayout, noCommentLayout, noLoginLayout, progress,
          recyclerView, sendAction, startButton);
    }
    // If only progress is absent, id still holds R.id.progress here, and the message ends with its
    // name in the form package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
