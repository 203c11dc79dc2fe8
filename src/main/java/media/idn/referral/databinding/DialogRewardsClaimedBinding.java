/*
 * Holds the views of the rewards-claimed dialog. inflate builds the layout and passes its root to
 * bind, which looks each required view up by id and builds the binding from them. The root is a
 * FrameLayout holding a content container, a close icon, a confetti Lottie animation and a message
 * text.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import media.idn.referral.R;

/**
 * Binds dialog_rewards_claimed: the claimed rewards over confetti.
 */
public final class DialogRewardsClaimedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  @NonNull
  public final TextView tvMessage;

  private DialogRewardsClaimedBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView lottieConfetti, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivClose = ivClose;
    this.lottieConfetti = lottieConfetti;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardsClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardsClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply; the view is added by
    // hand only when asked. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rewards_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardsClaimedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves the
    // first missing view's id for the error message.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieConfetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout; any other type throws ClassCastException.
      return new DialogRewardsClaimedBinding((FrameLayout) rootView, contentContainer, ivClose, lottieConfetti, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
