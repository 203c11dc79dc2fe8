/*
 * Wraps an explore button and exposes only its text view, after checking that an AppCompat image
 * view and a Lottie animation view are also present. bind checks the three IDs in order and throws
 * a NullPointerException naming the first one missing. There is no inflate method, so the caller
 * supplies an inflated root.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.live.R;

public final class ViewExploreButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView exploreText;

  /**
   * Takes the text view first and the root second. The first argument must be a TextView, while
   * the root may be any View.
   */
  public ViewExploreButtonBinding(@NonNull TextView exploreText, @NonNull View rootView) {
    this.rootView = rootView;
    this.exploreText = exploreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image and animation views are required for bind to succeed but are discarded once
      // found.
      id = R.id.aivExplore;
      AppCompatImageView aivExplore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.aivExplore);
      if (aivExplore == null) {
        break missingId;
      }

      id = R.id.lavBackground;
      LottieAnimationView lavBackground = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lavBackground);
      if (lavBackground == null) {
        break missingId;
      }

      // The view found under tvExploreText is stored as exploreText. If it is absent, the error
      // message names tvExploreText.
      id = R.id.tvExploreText;
      TextView tvExploreText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExploreText);
      if (tvExploreText == null) {
        break missingId;
      }

      return new ViewExploreButtonBinding(tvExploreText, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
