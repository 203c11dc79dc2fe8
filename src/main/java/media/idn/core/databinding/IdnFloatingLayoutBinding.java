/*
 * Binds the floating layout and exposes only its RelativeLayout root. bind still checks that a
 * Lottie view (ic_rocket) and a floating_text view exist, and fails if either is missing. inflate
 * builds R.layout.idn_floating_layout and binds it.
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

public final class IdnFloatingLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public IdnFloatingLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdnFloatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both lookups only verify that the views exist; neither is kept. To change the rocket or
      // the text, callers must find those views through getRoot().
      id = R.id.ic_rocket;
      LottieAnimationView icRocket = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (icRocket == null) {
        break missingId;
      }

      id = R.id.floating_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached once both children are found; the root must be a RelativeLayout.
      return new IdnFloatingLayoutBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IdnFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.idn_floating_layout, null, false));
  }
}
