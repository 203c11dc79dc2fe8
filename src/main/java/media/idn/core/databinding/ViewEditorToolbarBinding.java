/*
 * Verifies that a view tree holds every part of an editor formatting toolbar and wraps its root.
 * bind looks up children in a fixed order: seven RelativeLayout containers, eight
 * AppCompatImageView icons, one LinearLayout and one ProgressBar. Each lookup only confirms that
 * the child exists; none is kept, so the binding exposes just rootView and callers find the
 * children themselves. With no inflate method, the view must already be inflated, and rootView is
 * taken as a plain View with no cast.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewEditorToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The constructor takes only the root, so building a binding directly skips every child check in
   * bind.
   */
  public ViewEditorToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss, so when several children are absent,
      // the exception names only the earliest; for example, a tree lacking both bold_container and
      // progress reports bold_container.
      id = R.id.bold_container;
      // A child with this id but of another class fails the cast with ClassCastException rather
      // than reaching the missing-view error.
      RelativeLayout boldContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (boldContainer == null) {
        break missingId;
      }

      id = R.id.caption_container;
      RelativeLayout captionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (captionContainer == null) {
        break missingId;
      }

      id = R.id.center_container;
      RelativeLayout centerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.embed_tweet_container;
      RelativeLayout embedTweetContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (embedTweetContainer == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      RelativeLayout emojiContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.heading_container;
      RelativeLayout headingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.italic_container;
      RelativeLayout italicContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (italicContainer == null) {
        break missingId;
      }

      id = R.id.ic_bold;
      AppCompatImageView icBold = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBold == null) {
        break missingId;
      }

      id = R.id.ic_center;
      AppCompatImageView icCenter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCenter == null) {
        break missingId;
      }

      id = R.id.ic_emoji;
      AppCompatImageView icEmoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icEmoji == null) {
        break missingId;
      }

      id = R.id.ic_heading;
      AppCompatImageView icHeading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icHeading == null) {
        break missingId;
      }

      id = R.id.ic_italic;
      AppCompatImageView icItalic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icItalic == null) {
        break missingId;
      }

      id = R.id.ic_slash;
      AppCompatImageView icSlash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSlash == null) {
        break missingId;
      }

      id = R.id.ic_sub_heading;
      AppCompatImageView icSubHeading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSubHeading == null) {
        break missingId;
      }

      id = R.id.ic_youtube;
      AppCompatImageView icYoutube = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icYoutube == null) {
        break missingId;
      }

      // The locked container is the only LinearLayout required; it and the progress bar are
      // checked last.
      id = R.id.locked_container;
      LinearLayout lockedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockedContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reaching here means all seventeen children were found; the binding still holds only the
      // root.
      return new ViewEditorToolbarBinding(rootView);
    }
    // id holds the last id assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
