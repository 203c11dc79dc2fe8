/*
 * Binds one onboarding page whose root is a ScrollView holding a Lottie animation, a title and a
 * description. inflate builds the tree from view_onboarding_item, and bind resolves the three
 * children or throws a NullPointerException naming the first missing id.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.R;

public final class ViewOnboardingItemBinding implements ViewBinding {
  /**
   * Typed ScrollView, so bind casts its argument and getRoot widens it back to View.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  public ViewOnboardingItemBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the ScrollView comes back unattached and
    // the caller must add it to a container.
    return bind(inflater.inflate(R.layout.view_onboarding_item, null, false));
  }

  @NonNull
  public static ViewOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_animation;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.text_onboarding_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three children are found. A root of another type
      // that holds all three ids throws ClassCastException here rather than the missing-view
      // error.
      return new ViewOnboardingItemBinding((ScrollView) rootView, animationView, titleText,
          descriptionText);
    }
    // id still holds the first id whose lookup returned null: lottie_animation,
    // text_onboarding_title or text_description, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
