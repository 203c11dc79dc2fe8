/*
 * Binds a quiz search result row: a ConstraintLayout root with three images and six text views,
 * each kept as a field. inflate makes the layout unattached and passes it to bind. bind looks up
 * eleven IDs in order, starting with card and infoLayout, which must exist but have no fields. It
 * stops at the first absent ID and throws a NullPointerException naming it. Otherwise it casts the
 * root and passes the nine children to the constructor in lookup order.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewSearchQuizResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView metaText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order is cover, thumbnail, badge, title, subtitle, meta, score, time, status,
   * matching the order of lookups in bind. The body assigns fields alphabetically, so the two
   * orders differ. Many parameters share a type, so a swapped argument compiles silently.
   */
  public ViewSearchQuizResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView thumbnailImage,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView metaText,
      @NonNull AppCompatTextView scoreText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.metaText = metaText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_search_quiz_result, null, false));
  }

  @NonNull
  public static ViewSearchQuizResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card lookup runs first. If it fails, the error names card and none of the later IDs
      // are checked.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The infoLayout check sits between the images and the text views. A missing infoLayout
      // stops binding even though the binding has no field for it.
      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.metaText;
      AppCompatTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order. For example,
      // coverImage is the second argument and badgeImage the fourth.
      return new ViewSearchQuizResultBinding((ConstraintLayout) rootView, coverImage,
          thumbnailImage, badgeImage, titleText, subtitleText, metaText, scoreText, timeText,
          statusText);
    }
    // Reached only through a break, so id is the ID that failed. With every image present but
    // titleText absent, the message ends in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
