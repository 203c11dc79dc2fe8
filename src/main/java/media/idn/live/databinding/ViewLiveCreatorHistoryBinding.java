/*
 * Wraps a creator-history row with a ConstraintLayout root and exposes its title and date text
 * views. inflate creates the layout without a parent and hands it to bind. bind requires an icon
 * image, the title, and the date in that order, and throws a NullPointerException naming the first
 * one missing. The icon is checked but not kept.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.R;

public final class ViewLiveCreatorHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The title precedes the date in the parameter list. Both are AppCompatTextView, so reversed
   * arguments compile but swap the fields.
   */
  public ViewLiveCreatorHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCreatorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_creator_history, null, false));
  }

  @NonNull
  public static ViewLiveCreatorHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon must exist for bind to succeed, yet it is dropped after this check.
      id = R.id.ivHistoryIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivHistoryIcon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      // The view with ID tvdate is stored as dateText.
      id = R.id.tvdate;
      AppCompatTextView tvdate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvdate);
      if (tvdate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new ViewLiveCreatorHistoryBinding((ConstraintLayout) rootView, titleText, tvdate);
    }
    // Reached only through a break, with id naming the first absent child, so a missing icon is
    // reported before a missing title or date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
