/*
 * Holds direct references to the views of the top-gifter card layout, so callers can fill in the
 * avatar, badge, name, worth and tier without repeated lookups. Both inflate overloads build the
 * view tree from R.layout.view_top_gifter and hand its root to bind. bind finds every required
 * child by id and either returns a filled binding or throws. bind can also be called on a tree
 * that is already inflated, as the my-rank binding does for its included card. The fields are
 * final, so a binding keeps the same view instances for its whole life.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;

public final class ViewTopGifterBinding implements ViewBinding {
  /**
   * The root must be a CardView, because bind casts the view it is given; any other root type
   * fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout containerStreamTopGifter;

  @NonNull
  public final IDNFramedAvatarView frameStreamGifter;

  @NonNull
  public final AppCompatImageView ivBadgeStreamTop1Gifter;

  @NonNull
  public final AppCompatTextView tvStreamTopGifterName;

  @NonNull
  public final AppCompatTextView tvStreamTopGifterWorth;

  @NonNull
  public final TextView tvStreamTopGifterWorthText;

  @NonNull
  public final UserTierLabelIconView vUserTierTopGifter;

  public ViewTopGifterBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout containerStreamTopGifter,
      @NonNull IDNFramedAvatarView frameStreamGifter,
      @NonNull AppCompatImageView ivBadgeStreamTop1Gifter,
      @NonNull AppCompatTextView tvStreamTopGifterName,
      @NonNull AppCompatTextView tvStreamTopGifterWorth,
      @NonNull TextView tvStreamTopGifterWorthText,
      @NonNull UserTierLabelIconView vUserTierTopGifter) {
    this.rootView = rootView;
    this.containerStreamTopGifter = containerStreamTopGifter;
    this.frameStreamGifter = frameStreamGifter;
    this.ivBadgeStreamTop1Gifter = ivBadgeStreamTop1Gifter;
    this.tvStreamTopGifterName = tvStreamTopGifterName;
    this.tvStreamTopGifterWorth = tvStreamTopGifterWorth;
    this.tvStreamTopGifterWorthText = tvStreamTopGifterWorthText;
    this.vUserTierTopGifter = vUserTierTopGifter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopGifterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card comes back detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopGifterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards only when asked, while
    // passing the parent still lets its layout params be built; with attachToParent true the
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_top_gifter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopGifterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so only the first missing
    // view in this order is reported; the barrier at the top must be present too for bind to
    // succeed.
    missingId: {
      id = R.id.barrier_stream_top_gifter;
      Barrier barrierStreamTopGifter = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_stream_top_gifter);
      if (barrierStreamTopGifter == null) {
        break missingId;
      }

      id = R.id.container_stream_top_gifter;
      ConstraintLayout containerStreamTopGifter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_stream_top_gifter);
      if (containerStreamTopGifter == null) {
        break missingId;
      }

      id = R.id.frame_stream_gifter;
      IDNFramedAvatarView frameStreamGifter = (IDNFramedAvatarView) ViewBindings.findChildViewById(rootView, R.id.frame_stream_gifter);
      if (frameStreamGifter == null) {
        break missingId;
      }

      id = R.id.iv_badge_stream_top_1_gifter;
      AppCompatImageView ivBadgeStreamTop1Gifter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_badge_stream_top_1_gifter);
      if (ivBadgeStreamTop1Gifter == null) {
        break missingId;
      }

      id = R.id.tv_stream_top_gifter_name;
      AppCompatTextView tvStreamTopGifterName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_stream_top_gifter_name);
      if (tvStreamTopGifterName == null) {
        break missingId;
      }

      id = R.id.tv_stream_top_gifter_worth;
      AppCompatTextView tvStreamTopGifterWorth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_stream_top_gifter_worth);
      if (tvStreamTopGifterWorth == null) {
        break missingId;
      }

      id = R.id.tv_stream_top_gifter_worth_text;
      TextView tvStreamTopGifterWorthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stream_top_gifter_worth_text);
      if (tvStreamTopGifterWorthText == null) {
        break missingId;
      }

      id = R.id.v_user_tier_top_gifter;
      UserTierLabelIconView vUserTierTopGifter = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, R.id.v_user_tier_top_gifter);
      if (vUserTierTopGifter == null) {
        break missingId;
      }

      // Reached only once all eight lookups have found a view, so every field of the binding is
      // non-null as its annotations state.
      return new ViewTopGifterBinding((CardView) rootView, containerStreamTopGifter,
          frameStreamGifter, ivBadgeStreamTop1Gifter, tvStreamTopGifterName,
          tvStreamTopGifterWorth, tvStreamTopGifterWorthText, vUserTierTopGifter);
    }
    // getResourceName gives the full package:type/entry form, so a missing name label, for
    // example, produces a message ending in id/tv_stream_top_gifter_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
