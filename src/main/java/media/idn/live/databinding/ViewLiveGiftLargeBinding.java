/*
 * Gathers the large gift overlay's seven child views under one object after they are merged into a
 * parent view. inflate adds the layout's children to the parent it is given and then binds that
 * parent, so the parent is what getRoot returns. bind may also be called on its own for a parent
 * that already holds these views. It tries the IDs in a fixed order, and the first absent one ends
 * it with an exception naming that ID.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;
import media.idn.live.presentation.widget.LiveRiveView;

/**
 * The large gift overlay's views, merged into their parent (LargeGiftView): the sender's info card
 * and the gift's Lottie and Rive players.
 */
public final class ViewLiveGiftLargeBinding implements ViewBinding {
  /**
   * The parent that holds the merged views, not a view of the layout itself, hence plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final IDNFramedAvatarView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final TextView message;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LiveRiveView riveView;

  /**
   * Private, so bindings come only from bind once all seven views are found.
   */
  private ViewLiveGiftLargeBinding(@NonNull View rootView, @NonNull ConstraintLayout infoContainer,
      @NonNull IDNFramedAvatarView avatar, @NonNull TextView userName,
      @NonNull UserTierLabelIconView tierLabel, @NonNull TextView message,
      @NonNull LottieAnimationView lottie, @NonNull LiveRiveView riveView) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.avatar = avatar;
    this.userName = userName;
    this.tierLabel = tierLabel;
    this.message = message;
    this.lottie = lottie;
    this.riveView = riveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating twice into one parent duplicates the overlay. bind then returns the views of
   * whichever copy comes first among the parent's children.
   */
  @NonNull
  public static ViewLiveGiftLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, because merged children need a parent and @NonNull is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater attaches the children to it, so the returned view is
    // unused.
    inflater.inflate(R.layout.view_live_gift_large, parent);
    return bind(parent);
  }

  /**
   * Each lookup first sets id, so at a break id names the absent view. If both the Lottie and the
   * Rive player were absent, only large_gift_lottie would be reported, since it comes first.
   */
  @NonNull
  public static ViewLiveGiftLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.large_gift_info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }
      id = R.id.large_gift_avatar;
      IDNFramedAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.large_gift_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.large_gift_tier_label;
      UserTierLabelIconView tierLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierLabel == null) {
        break missingId;
      }
      id = R.id.large_gift_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.large_gift_lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }
      id = R.id.large_gift_rive;
      // The Rive player's field type is LiveRiveView, so the view under large_gift_rive must be
      // that class for the binding to hold it.
      LiveRiveView riveView = ViewBindings.findChildViewById(rootView, id);
      if (riveView == null) {
        break missingId;
      }
      // Only reached once every lookup succeeded, so none of the fields is null.
      return new ViewLiveGiftLargeBinding(rootView, infoContainer, avatar, userName, tierLabel,
          message, lottie, riveView);
    }
    // The failed ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
