/*
 * Binds the story_news_share layout and exposes five of its children alongside the
 * ConstraintLayout root. bind searches ten child ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Only when every search succeeds does it build
 * the binding, and the constructor's parameter order decides which found view lands in which
 * field. inflate creates the tree without a parent and passes it to bind.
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

public final class StoryNewsShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the view found under the static_logo id.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * Holds the view found under the cover_image id.
   */
  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * Despite its name, this holds the view bind finds under the image id, not the one under
   * static_logo.
   */
  @NonNull
  public final AppCompatImageView staticLogo;

  /**
   * Holds the view found under the subtitle_text_news id.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Holds the view found under the title_text id; the view under title is only checked.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores references as passed, with no checks; the position of each argument alone decides the
   * field it fills.
   */
  public StoryNewsShareBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView firstImage,
      @NonNull final AppCompatImageView secondImage,
      @NonNull final AppCompatImageView staticLogo,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.staticLogo = staticLogo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StoryNewsShareBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_main;
      CardView cardMain = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      // The root cast runs only after card_main is found, so a missing card_main is reported ahead
      // of a root of the wrong type.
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

      // story, subtitle and title are required for bind to succeed but are not handed to the
      // binding.
      id = R.id.story;
      AppCompatImageView story = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      // The local holding the image lookup later fills the staticLogo field. A missing image view
      // stops bind here with the message naming image.
      id = R.id.image;
      AppCompatImageView staticLogo3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (staticLogo3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This layout uses subtitle_text_news where the event share layout uses subtitle_text, so
      // the two bindings search different ids for their subtitleText field.
      id = R.id.subtitle_text_news;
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

      // The argument order maps static_logo to firstImage, cover_image to secondImage, image to
      // staticLogo, subtitle_text_news to subtitleText and title_text to titleText.
      return new StoryNewsShareBinding(mainContent, staticLogo, coverImage, staticLogo3,
          subtitleText, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoryNewsShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.story_news_share, null, false));
  }
}
