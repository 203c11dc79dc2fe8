/*
 * Wraps a news search result layout whose binding exposes only its ConstraintLayout root. bind
 * still requires twelve child IDs to be present: card, thumbnailImage, headerImage, badgeImage,
 * infoLayout, titleText, subtitleText, metaText, stayUpToDateText, scoreText, timeText and
 * statusText. It checks them in that order and throws at the first one that is absent. inflate
 * creates the layout with no parent and goes through the same checks. Code that needs any child
 * view has to find it itself under getRoot().
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewSearchNewsResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored. All child lookups in bind serve just to decide whether binding
   * succeeds.
   */
  public ViewSearchNewsResultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchNewsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_search_news_result, null, false));
  }

  @NonNull
  public static ViewSearchNewsResultBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are tried top to bottom, and a break jumps past the return with id still holding the
    // failing ID. A layout missing both card and statusText reports only card.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.headerImage;
      // findChildViewById is generic, so the cast to each declared type happens at assignment. If
      // headerImage were some other kind of view in the layout, this line would throw
      // ClassCastException instead of reporting a missing ID.
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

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

      // stayUpToDateText is required like the others. Dropping it from the layout makes every bind
      // call throw.
      id = R.id.stayUpToDateText;
      AppCompatTextView stayUpToDateText = ViewBindings.findChildViewById(rootView, id);
      if (stayUpToDateText == null) {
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

      // The cast assumes a ConstraintLayout root. After all twelve checks pass, only the root
      // reaches the binding.
      return new ViewSearchNewsResultBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
