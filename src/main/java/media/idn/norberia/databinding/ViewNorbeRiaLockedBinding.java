/*
 * Binds the locked-content layout, a RelativeLayout that combines a gold button, a reward-ad
 * button, a text view and a purchase option. bind looks up each required child under the root in a
 * fixed order and turns the three compound children into their own bindings as it goes. It stops
 * at the first missing child by throwing a NullPointerException with that view's resource name.
 * ViewNorbeRiaPlayerWithLockedBinding reaches this class by calling bind on its locked child.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.shortmovie.databinding.ItemPurchaseOptionBinding;
import media.idn.shortmovie.databinding.ViewNorbeRiaGoldButtonBinding;

public final class ViewNorbeRiaLockedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewNorbeRiaGoldButtonBinding goldButton;

  @NonNull
  public final ViewNorbeRiaRewardAdButtonBinding rewardAdButton;

  @NonNull
  public final AppCompatTextView lockedText;

  @NonNull
  public final ItemPurchaseOptionBinding purchaseOption;

  public ViewNorbeRiaLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewNorbeRiaGoldButtonBinding goldButton,
      @NonNull ViewNorbeRiaRewardAdButtonBinding rewardAdButton,
      @NonNull AppCompatTextView lockedText, @NonNull ItemPurchaseOptionBinding purchaseOption) {
    this.rootView = rootView;
    this.goldButton = goldButton;
    this.rewardAdButton = rewardAdButton;
    this.lockedText = lockedText;
    this.purchaseOption = purchaseOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559054, null, false));
  }

  @NonNull
  public static ViewNorbeRiaLockedBinding bind(@NonNull View rootView) {
    int id;
    // When several children are absent, the order of these checks decides which one appears in the
    // error: the first missing one in the sequence wins.
    missingId: {
      id = 2131361975;
      View goldButton = ViewBindings.findChildViewById(rootView, 2131361975);
      if (goldButton == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup. A failure inside the gold button layout
      // therefore surfaces before the reward-ad, text and purchase-option children are checked.
      ViewNorbeRiaGoldButtonBinding binding = ViewNorbeRiaGoldButtonBinding.bind(goldButton);

      id = 2131363289;
      View rewardAdButton = ViewBindings.findChildViewById(rootView, 2131363289);
      if (rewardAdButton == null) {
        break missingId;
      }
      ViewNorbeRiaRewardAdButtonBinding rewardAdButtonBinding = ViewNorbeRiaRewardAdButtonBinding.bind(rewardAdButton);

      id = 2131363947;
      TextView updateBanner = (TextView) ViewBindings.findChildViewById(rootView, 2131363947);
      if (updateBanner == null) {
        break missingId;
      }

      id = 2131364095;
      AppCompatTextView lockedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364095);
      if (lockedText == null) {
        break missingId;
      }

      id = 2131364221;
      View purchaseOption = ViewBindings.findChildViewById(rootView, 2131364221);
      if (purchaseOption == null) {
        break missingId;
      }
      ItemPurchaseOptionBinding purchaseOptionBinding = ItemPurchaseOptionBinding.bind(purchaseOption);

      // The cast requires the root to be a RelativeLayout. Any other root type fails with a
      // ClassCastException rather than the missing-view error.
      return new ViewNorbeRiaLockedBinding((RelativeLayout) rootView, binding, rewardAdButtonBinding,
          lockedText, purchaseOptionBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
