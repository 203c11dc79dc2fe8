/*
 * Binds the live-plus card layout and keeps direct references to its nineteen child views: header,
 * info, stats and footer rows; a tier label view; verified, avatar and cover images; and several
 * text views for names, counts, title, category and badge. bind looks up each id under the given
 * root in a fixed order. The first absent id aborts with a NullPointerException that names it;
 * otherwise every view goes to the constructor. Several field names differ from the ids they are
 * read from, so the mapping in bind, not the field name, tells which layout view each field points
 * to.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ViewLivePlusCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UserTierLabelIconView tierLabelIcon;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Read from R.id.text_subtitle.
   */
  @NonNull
  public final TextView usernameText;

  /**
   * Read from R.id.text_viewer_count. The view under R.id.text_live_viewer_count is held by
   * viewerCountText instead.
   */
  @NonNull
  public final AppCompatTextView followerCountText;

  @NonNull
  public final TextView viewerCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final AppCompatTextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  /**
   * Read from R.id.text_category. The view under R.id.text_live_category is held by categoryText.
   */
  @NonNull
  public final AppCompatTextView giftCountText;

  /**
   * Read from R.id.text_live_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView categoryText;

  /**
   * Read from R.id.text_live_plus_badge.
   */
  @NonNull
  public final AppCompatTextView liveBadgeText;

  /**
   * Assigns all nineteen children plus the root without checks. The argument order must match the
   * call at the end of bind. Several parameters share the type TextView, so swapping two of them
   * there would still compile but bind the wrong views.
   */
  public ViewLivePlusCardBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout,
      @NonNull UserTierLabelIconView tierLabelIcon, @NonNull AppCompatImageView verifiedIcon,
      @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView coverImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout statsLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView nameText, @NonNull TextView usernameText,
      @NonNull AppCompatTextView followerCountText, @NonNull TextView viewerCountText,
      @NonNull TextView likeCountText, @NonNull AppCompatTextView commentCountText,
      @NonNull TextView shareCountText, @NonNull AppCompatTextView giftCountText,
      @NonNull TextView titleText, @NonNull TextView categoryText,
      @NonNull AppCompatTextView liveBadgeText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tierLabelIcon = tierLabelIcon;
    this.verifiedIcon = verifiedIcon;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.statsLayout = statsLayout;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.followerCountText = followerCountText;
    this.viewerCountText = viewerCountText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.giftCountText = giftCountText;
    this.titleText = titleText;
    this.categoryText = categoryText;
    this.liveBadgeText = liveBadgeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlusCardBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in sequence, and each assigns id first so the error path reports the
    // view that was missing. If layout_header exists but tier_label_icon does not, the second
    // break fires and the message names tier_label_icon; the seventeen ids after it are never
    // checked.
    missingId: {
      id = R.id.layout_header;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // tier_label_icon and image_avatar are ids that ViewLiveCardBinding also resolves. Each
      // binding searches only under its own root, so both layouts must define them.
      id = R.id.tier_label_icon;
      UserTierLabelIconView tierLabelIcon = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, id);
      if (tierLabelIcon == null) {
        break missingId;
      }

      id = R.id.image_verified_icon;
      AppCompatImageView verifiedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_stats;
      LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.text_viewer_count;
      // The view under text_viewer_count must be an AppCompatTextView in this layout, or this cast
      // throws ClassCastException.
      AppCompatTextView followerCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (followerCountText == null) {
        break missingId;
      }

      id = R.id.text_live_viewer_count;
      TextView viewerCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewerCountText == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView likeCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      AppCompatTextView commentCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.text_share_count;
      TextView shareCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.text_category;
      // The view under text_category must likewise be an AppCompatTextView here, or this cast
      // throws ClassCastException.
      AppCompatTextView giftCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.text_live_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_live_category;
      TextView categoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.text_live_plus_badge;
      AppCompatTextView liveBadgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed, so no field of the result is null.
      return new ViewLivePlusCardBinding(rootView, headerLayout, tierLabelIcon, verifiedIcon,
          avatarImage, coverImage, infoLayout, statsLayout, footerLayout, nameText, usernameText,
          followerCountText, viewerCountText, likeCountText, commentCountText, shareCountText,
          giftCountText, titleText, categoryText, liveBadgeText);
    }
    // id holds the first id whose lookup returned null; it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
