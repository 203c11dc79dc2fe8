/*
 * Binds a layout holding a Lottie animation and a count TextView under any root View type. bind is
 * the only factory, and both children must exist, or it throws with the missing id's resource
 * name.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewLiveRoomTopGifterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final TextView tvGiftCount;

  public ViewLiveRoomTopGifterBinding(@NonNull View rootView,
      @NonNull LottieAnimationView giftAnimation, @NonNull TextView tvGiftCount) {
    this.rootView = rootView;
    this.giftAnimation = giftAnimation;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomTopGifterBinding bind(@NonNull View rootView) {
    // The lookup order decides which id gets reported: if both children are missing, the message
    // names the animation view, because it is checked first.
    int id;
    id = 2131363010;
    LottieAnimationView giftAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363010);
    if (giftAnimation != null) {
      id = 2131363966;
      TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(rootView, 2131363966);
      if (tvGiftCount != null) {
        // The root is passed without a cast, so any View type is accepted as long as both children
        // are found beneath it.
        return new ViewLiveRoomTopGifterBinding(rootView, giftAnimation, tvGiftCount);
      }
    }
    // Reached only after a null lookup; id still holds that lookup's id, which is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
