/*
 * Binds a share-card layout for a detail view. bind checks ten child views under a
 * ConstraintLayout root in a fixed order and stops at the first absent one. Five of the ten are
 * passed to the constructor with the root. The rest, such as the card, guideline and background
 * image, must be present but are not kept. Which lookup fills which field depends only on argument
 * order in the return statement.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryExploreDetailNewsShareBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Filled from the lookup under ID 2131362734.
   */
  public final AppCompatImageView shareIcon;

  /**
   * Filled from ID 2131362760.
   */
  public final AppCompatImageView logoImage;

  /**
   * Filled from ID 2131362821.
   */
  public final AppCompatImageView photoImage;

  /**
   * Filled from ID 2131363928.
   */
  public final AppCompatTextView headlineText;

  /**
   * Filled from the last lookup, ID 2131364110.
   */
  public final AppCompatTextView sourceText;

  public StoryExploreDetailNewsShareBinding(ConstraintLayout rootView,
      AppCompatImageView shareIcon, AppCompatImageView logoImage,
      AppCompatImageView photoImage, AppCompatTextView headlineText,
      AppCompatTextView sourceText) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.logoImage = logoImage;
    this.photoImage = photoImage;
    this.headlineText = headlineText;
    this.sourceText = sourceText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryExploreDetailNewsShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent, so the caller must attach or measure it.
    return bind(inflater.inflate(2131558843, null, false));
  }

  @NonNull
  public static StoryExploreDetailNewsShareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = 2131362134;
      CardView cardLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Casting the root cannot fail the presence check. A root of another type throws
      // ClassCastException here, after the first child check and before the rest.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131362587;
      Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = 2131362734;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131362760;
      AppCompatImageView storyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = 2131362798;
      AppCompatImageView storyImageBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (storyImageBg == null) {
        break missingId;
      }

      id = 2131362821;
      // Unlike StoryEventShareBinding, this layout also requires the image under ID 2131362821 and
      // stores it as photoImage.
      AppCompatImageView storyPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (storyPicture == null) {
        break missingId;
      }

      id = 2131363886;
      AppCompatTextView storySubtitleCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (storySubtitleCategory == null) {
        break missingId;
      }

      id = 2131363928;
      AppCompatTextView storyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = 2131363990;
      AppCompatTextView storyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (storyLabel == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView storyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Positional mapping: storyImage becomes logoImage, storyPicture becomes photoImage,
      // storyText becomes headlineText, and storyTitle becomes sourceText.
      return new StoryExploreDetailNewsShareBinding((ConstraintLayout) rootView, shareIcon,
          storyImage, storyPicture, storyText, storyTitle);
    }
    // Example: if the image under 2131362821 is missing, the sixth lookup breaks with id at that
    // value, and the later four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
