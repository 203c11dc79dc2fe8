/*
 * Binds the progress layout with a RelativeLayout root. It requires two Lottie views and two text
 * views, but exposes only the loading message. inflate builds R.layout.idn_progress and passes it
 * to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.R;

public final class IdnProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  public IdnProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdnProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Two animation IDs are checked: animationView in camelCase and loading_animation in
      // snake_case. Both must exist, though neither is stored.
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // text_title is also required but not kept. Only loading_message below becomes a field.
      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // The binding holds just the root and loadingMessage. Other views must be reached through
      // getRoot().
      return new IdnProgressBinding((RelativeLayout) rootView, loadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IdnProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.idn_progress, null, false));
  }
}
