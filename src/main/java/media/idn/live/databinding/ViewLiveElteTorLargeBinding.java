/*
 * Collects the large entrance's eight child views under one object after they have been merged
 * into a parent view. inflate adds the layout's children directly to the given parent and then
 * calls bind on that parent, so the parent becomes the binding's root. bind can also be used alone
 * on a parent that already holds those children. It looks each ID up in a fixed order and throws
 * on the first one it cannot find, naming that ID.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;

/**
 * The large entrance's views, merged into their parent (LiveLargeElteTorView): the effect
 * player and a gradient band with a bordered fill, the viewer's avatar, name, tier and caption.
 */
public final class ViewLiveElteTorLargeBinding implements ViewBinding {
  /**
   * Holds the parent the views were merged into, not a view of this layout. That is why it is a
   * plain View and why getRoot hands back the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView effectPlayer;

  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final IDNFramedAvatarView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View fill;

  /**
   * Private, so instances only come from bind after every lookup has returned a view.
   */
  private ViewLiveElteTorLargeBinding(@NonNull View rootView,
      @NonNull LottieAnimationView effectPlayer, @NonNull View border,
      @NonNull LinearLayout container, @NonNull IDNFramedAvatarView avatar,
      @NonNull TextView userName, @NonNull UserTierLabelIconView tierLabel,
      @NonNull TextView caption, @NonNull View fill) {
    this.rootView = rootView;
    this.effectPlayer = effectPlayer;
    this.border = border;
    this.container = container;
    this.avatar = avatar;
    this.userName = userName;
    this.tierLabel = tierLabel;
    this.caption = caption;
    this.fill = fill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Calling this twice on the same parent adds a second set of children. bind then returns
   * whichever copy's views it finds first among the parent's children, and the other copy stays
   * unbound.
   */
  @NonNull
  public static ViewLiveElteTorLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because merged children need a parent to be added to, and the
    // @NonNull annotation does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the children to parent,
    // so the returned view is not needed.
    inflater.inflate(R.layout.view_live_elte_tor_large, parent);
    // Binds against parent because that is where the children now live.
    return bind(parent);
  }

  /**
   * At a break, id still holds the absent view's resource ID, and the message below names it. With
   * both border and fill absent, only border is reported, because it is tried first.
   */
  @NonNull
  public static ViewLiveElteTorLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elte_tor_large_effect_player;
      LottieAnimationView effectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayer == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_avatar;
      IDNFramedAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_tier_label;
      UserTierLabelIconView tierLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierLabel == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.elte_tor_large_fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }
      // Reached only when all eight lookups returned views, so none of the constructor's fields is
      // null.
      return new ViewLiveElteTorLargeBinding(rootView, effectPlayer, border, container, avatar,
          userName, tierLabel, caption, fill);
    }
    // getResourceName converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
