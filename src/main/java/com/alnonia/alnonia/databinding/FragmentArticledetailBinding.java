/*
 * Binds the article detail screen's layout. A LinearLayout root holds an author header with follow
 * and unfollow buttons, bookmark, share and comment actions, a comment input, a list, a shimmer
 * placeholder, and a quiz bar with next and previous buttons and its own progress bar. Both
 * inflate overloads end in bind. bind performs 32 child lookups in field declaration order and
 * stops at the first miss, so a layout lacking any one of these views cannot be bound at all. The
 * private constructor copies each found view into a final public field.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alnonia.alnonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Unlike the dialog bindings, no public field here is the root itself. The root LinearLayout is
 * reachable only through getRoot.
 */
public final class FragmentArticledetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actions;

  /**
   * A CoordinatorLayout found beneath the root, not the root. Because the lookup is generic, a
   * view of another type under this ID fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final CoordinatorLayout articleDetailLayout;

  /**
   * authorAvatar and avatar are two distinct CircleImageView IDs, and bind requires both.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final LinearLayout authorDetail;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final CircleImageView avatar;

  /**
   * bookmarkAction and btnBookmark are separate IDs, as are unBookmarkAction and btnUnbookmark.
   * All four must exist in the layout.
   */
  @NonNull
  public final ImageView bookmarkAction;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnShareWa;

  @NonNull
  public final ImageView btnUnbookmark;

  /**
   * follow, unfollow and followingProgress are three separate views. Each is looked up on its own,
   * and a miss on any of them aborts the bind.
   */
  @NonNull
  public final MaterialButton follow;

  @NonNull
  public final ProgressBar followingProgress;

  @NonNull
  public final AppCompatImageView goBack;

  /**
   * Declared as EmojiEditText, so the layout must use that class or a subclass under this ID, or
   * the assignment in bind fails.
   */
  @NonNull
  public final EmojiEditText inputComment;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayoutCompat quizBottomLayout;

  @NonNull
  public final MaterialButton quizNextButton;

  @NonNull
  public final MaterialButton quizPrevButton;

  @NonNull
  public final ProgressBar quizProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendAction;

  @NonNull
  public final ImageView shareAction;

  /**
   * A ShimmerLayout from a third-party library. Its class must be present at inflation time, and
   * bind finds it by ID like every other view.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView statusWriter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView unBookmarkAction;

  @NonNull
  public final MaterialButton unfollow;

  /**
   * Parameter order mirrors the field order and the argument list in bind. Adding a view means
   * changing the field, this signature, the assignment and that call together.
   */
  private FragmentArticledetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actions, @NonNull CoordinatorLayout articleDetailLayout,
      @NonNull CircleImageView authorAvatar, @NonNull LinearLayout authorDetail,
      @NonNull TextView authorName, @NonNull CircleImageView avatar,
      @NonNull ImageView bookmarkAction, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull ImageView btnBookmark, @NonNull ImageView btnComment, @NonNull ImageView btnHome,
      @NonNull ImageView btnShare, @NonNull ImageView btnShareWa, @NonNull ImageView btnUnbookmark,
      @NonNull MaterialButton follow, @NonNull ProgressBar followingProgress,
      @NonNull AppCompatImageView goBack, @NonNull EmojiEditText inputComment,
      @NonNull ProgressBar progress, @NonNull LinearLayoutCompat quizBottomLayout,
      @NonNull MaterialButton quizNextButton, @NonNull MaterialButton quizPrevButton,
      @NonNull ProgressBar quizProgress, @NonNull RecyclerView recyclerView,
      @NonNull ImageView sendAction, @NonNull ImageView shareAction, @NonNull ShimmerLayout shimmer,
      @NonNull MaterialButton startButton, @NonNull TextView statusWriter, @NonNull Toolbar toolbar,
      @NonNull ImageView unBookmarkAction, @NonNull MaterialButton unfollow) {
    this.rootView = rootView;
    this.actions = actions;
    this.articleDetailLayout = articleDetailLayout;
    this.authorAvatar = authorAvatar;
    this.authorDetail = authorDetail;
    this.authorName = authorName;
    this.avatar = avatar;
    this.bookmarkAction = bookmarkAction;
    this.bottomLayout = bottomLayout;
    this.btnBookmark = btnBookmark;
    this.btnComment = btnComment;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.btnShareWa = btnShareWa;
    this.btnUnbookmark = btnUnbookmark;
    this.follow = follow;
    this.followingProgress = followingProgress;
    this.goBack = goBack;
    this.inputComment = inputComment;
    this.progress = progress;
    this.quizBottomLayout = quizBottomLayout;
    this.quizNextButton = quizNextButton;
    this.quizPrevButton = quizPrevButton;
    this.quizProgress = quizProgress;
    this.recyclerView = recyclerView;
    this.sendAction = sendAction;
    this.shareAction = shareAction;
    this.shimmer = shimmer;
    this.startButton = startButton;
    this.statusWriter = statusWriter;
    this.toolbar = toolbar;
    this.unBookmarkAction = unBookmarkAction;
    this.unfollow = unfollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticledetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticledetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the real parent so layout params fit it, but never lets the inflater attach. addView
    // attaches afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_articledetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticledetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A miss breaks out with id at that value and skips every
    // later lookup, so only the first missing view is reported, even when several are absent.
    int id;
    missingId: {
      // Each step below repeats one pattern: set id, search beneath the root, and leave the block
      // on null.
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.articleDetailLayout;
      CoordinatorLayout articleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailLayout == null) {
        break missingId;
      }

      id = R.id.authorAvatar;
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorDetail;
      LinearLayout authorDetail = ViewBindings.findChildViewById(rootView, id);
      if (authorDetail == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bookmarkAction;
      ImageView bookmarkAction = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAction == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // From here some resource IDs use underscores, such as btn_bookmark, while the fields are
      // camel case. The lookup always uses the resource ID, not the field name.
      id = R.id.btn_bookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      ImageView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_wa;
      ImageView btnShareWa = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWa == null) {
        break missingId;
      }

      id = R.id.btn_unbookmark;
      ImageView btnUnbookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbookmark == null) {
        break missingId;
      }

      id = R.id.follow;
      MaterialButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followingProgress;
      ProgressBar followingProgress = ViewBindings.findChildViewById(rootView, id);
      if (followingProgress == null) {
        break missingId;
      }

      id = R.id.goBack;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EmojiEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      // progress, followingProgress and quizProgress are three distinct ProgressBar IDs, each
      // required separately.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quizBottomLayout;
      LinearLayoutCompat quizBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizBottomLayout == null) {
        break missingId;
      }

      id = R.id.quizNextButton;
      MaterialButton quizNextButton = ViewBindings.findChildViewById(rootView, id);
      if (quizNextButton == null) {
        break missingId;
      }

      id = R.id.quizPrevButton;
      MaterialButton quizPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (quizPrevButton == null) {
        break missingId;
      }

      id = R.id.quizProgress;
      ProgressBar quizProgress = ViewBindings.findChildViewById(rootView, id);
      if (quizProgress == null) {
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

      id = R.id.shareAction;
      ImageView shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.statusWriter;
      TextView statusWriter = ViewBindings.findChildViewById(rootView, id);
      if (statusWriter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unBookmarkAction;
      ImageView unBookmarkAction = ViewBindings.findChildViewById(rootView, id);
      if (unBookmarkAction == null) {
        break missingId;
      }

      id = R.id.unfollow;
      MaterialButton unfollow = ViewBindings.findChildViewById(rootView, id);
      if (unfollow == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The root is cast last, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new FragmentArticledetailBinding((LinearLayout) rootView, actions, articleDetailLayout,
          authorAvatar, authorDetail, authorName, avatar, bookmarkAction, bottomLayout, btnBookmark,
          btnComment, btnHome, btnShare, btnShareWa, btnUnbookmark, follow, followingProgress,
          goBack, inputComment, progress, quizBottomLayout, quizNextButton, quizPrevButton,
          quizProgress, recyclerView, sendAction, shareAction, shimmer, startButton, statusWriter,
          toolbar, unBookmarkAction, unfollow);
    }
    // Example: if the layout lacks quizNextButton, id stays R.id.quizNextButton and the message
    // ends with a name of the form package:id/quizNextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
