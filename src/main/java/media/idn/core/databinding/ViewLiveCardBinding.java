/*
 * Wraps an inflated live-card view tree and keeps direct references to its children, so callers
 * need no repeated lookups. The static bind method looks up twelve child ids under the given root
 * in a fixed order. It stops at the first id that is absent and throws a NullPointerException
 * naming that id; otherwise it passes every found view to the constructor. getRoot returns the
 * same root that bind received, so a caller that inflated the layout itself attaches that root
 * wherever it is needed.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ViewLiveCardBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as plain View because bind accepts any View and never
   * casts it; getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final UserTierLabelIconView tierLabelIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView viewerCountText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatTextView liveBadgeText;

  public ViewLiveCardBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView thumbnailImage, @NonNull UserTierLabelIconView tierLabelIcon,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView viewerCountText, @NonNull TextView durationText,
      @NonNull AppCompatTextView categoryText, @NonNull AppCompatTextView liveBadgeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.tierLabelIcon = tierLabelIcon;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewerCountText = viewerCountText;
    this.durationText = durationText;
    this.categoryText = categoryText;
    this.liveBadgeText = liveBadgeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCardBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control leaves the labeled block, it
    // still holds the id that was missing.
    int id;
    // Each break jumps past the return to the error path below, and only reaching the end of the
    // block returns a binding. With card_container present but image_thumbnail absent, the second
    // break fires and the error names image_thumbnail. Later ids are never checked, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.card_container;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id. If a view with that id has a different type, the cast throws
      // ClassCastException instead.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.tier_label_icon;
      UserTierLabelIconView tierLabelIcon = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, id);
      if (tierLabelIcon == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // layout_content_name is checked like every other id, so a layout lacking it makes bind
      // throw naming layout_content_name.
      id = R.id.layout_content_name;
      LinearLayout layoutContentName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_viewer_count;
      TextView viewerCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewerCountText == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.text_category;
      AppCompatTextView categoryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.text_live_badge;
      AppCompatTextView liveBadgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeText == null) {
        break missingId;
      }

      return new ViewLiveCardBinding(rootView, cardView, thumbnailImage, tierLabelIcon, avatarImage,
          contentLayout, titleText, subtitleText, viewerCountText, durationText, categoryText,
          liveBadgeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException itself if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
