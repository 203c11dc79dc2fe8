/*
 * Binds the story_event_share layout and exposes four of its children alongside the
 * ConstraintLayout root. bind searches nine child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Only after all nine are found does it
 * construct the binding, passing the found views to the constructor in the order that fills its
 * fields. inflate supplies a parentless tree.
 */
package media.idn.news.databinding;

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

import media.idn.news.R;

public final class StoryEventShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the view bind finds under the static_logo id.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * Holds the view bind finds under the cover_image id.
   */
  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * Holds the view found under the subtitle_text id, not the one under subtitle.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Holds the view found under the title_text id, not the one under title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the references exactly as passed, without checks, so callers other than bind decide
   * which views fill which field.
   */
  public StoryEventShareBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView firstImage,
      @NonNull final AppCompatImageView secondImage, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StoryEventShareBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    missingId: {
      // card_main is checked before the root is cast, so a layout missing it reports the missing
      // id even if the root has the wrong type.
      id = R.id.card_main;
      CardView cardMain = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      // The root is cast only after card_main is found. A root that is not a ConstraintLayout
      // raises ClassCastException here, before main_guideline is searched.
      final ConstraintLayout mainContent = (ConstraintLayout) rootView;
      id = R.id.main_guideline;
      Guideline mainGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (mainGuideline == null) {
        break missingId;
      }

      id = R.id.static_logo;
      AppCompatImageView staticLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (staticLogo == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // story, subtitle and title must exist for bind to succeed, but they are not passed to the
      // binding.
      id = R.id.story;
      AppCompatImageView story = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order fills firstImage with the static_logo view and secondImage with the
      // cover_image view. For example, a caller setting firstImage changes the view with id
      // static_logo.
      return new StoryEventShareBinding(mainContent, staticLogo, coverImage, subtitleText,
          titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoryEventShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.story_event_share, null, false));
  }
}
