/*
 * Wraps an inflated reward layout whose root is a LinearLayout and exposes its image and text
 * children as final fields. Callers either inflate the layout through an inflate method, which
 * always finishes by calling bind, or pass an already inflated view straight to bind. bind is the
 * only place an instance is made, so each instance holds views found once, at bind time.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.referral.R;

public final class ViewMissionRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrency;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public static ViewMissionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, while attaching is left
    // false here and done by hand below; when attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_mission_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewMissionRewardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCurrency, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivCurrency = ivCurrency;
    this.tvReward = tvReward;
  }

  @NonNull
  public static ViewMissionRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivCurrency;
      AppCompatImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      return new ViewMissionRewardBinding((LinearLayout) rootView, ivCurrency, tvReward);
    }
    // id still holds the value set just before the failed lookup, so a missing tvReward leaves id
    // equal to R.id.tvReward and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
