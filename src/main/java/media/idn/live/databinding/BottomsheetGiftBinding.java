/*
 * Gives typed access to the views of one inflated layout rooted at a RelativeLayout: a card, an
 * empty view, a GiftTierInfoView, a RecyclerView, a TabLayout and two text views. inflate builds
 * the tree detached and passes it to bind, which checks eight children in a fixed order and keeps
 * seven. A RelativeLayout among them must exist but has no field. The first null lookup ends the
 * block and bind throws a NullPointerException naming that view, so no binding is built with a
 * missing child.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.live.presentation.widget.gift.GiftTierInfoView;

public final class BottomsheetGiftBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardOneDiamond;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final GiftTierInfoView giftTierInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopGift;

  public BottomsheetGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardOneDiamond, @NonNull IDNEmptyView emptyView,
      @NonNull GiftTierInfoView giftTierInfo, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull TextView tvTopGift) {
    this.rootView = rootView;
    this.cardOneDiamond = cardOneDiamond;
    this.emptyView = emptyView;
    this.giftTierInfo = giftTierInfo;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.tvTopGift = tvTopGift;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the tree stays detached until the caller
    // adds getRoot() to a container.
    return bind(inflater.inflate(2131558474, null, false));
  }

  /**
   * Fails fast on the first missing child in lookup order, starting with the card.
   */
  @NonNull
  public static BottomsheetGiftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131361975;
      CardView cardOneDiamond = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOneDiamond == null) {
        break missingId;
      }

      // This RelativeLayout must be present, though the binding keeps no reference to it.
      id = 2131362022;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362415;
      IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast assumes the view with this id is a GiftTierInfoView; a different view type there
      // throws ClassCastException rather than the missing-view error.
      id = 2131362565;
      GiftTierInfoView giftTierInfo = (GiftTierInfoView) ViewBindings.findChildViewById(rootView, id);
      if (giftTierInfo == null) {
        break missingId;
      }

      id = 2131363389;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363722;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363945;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364122;
      TextView tvTopGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopGift == null) {
        break missingId;
      }

      return new BottomsheetGiftBinding((RelativeLayout) rootView, cardOneDiamond, emptyView,
          giftTierInfo, recyclerView, tabLayout, tvTitle, tvTopGift);
    }
    // id still holds the failing lookup, which getResourceName turns into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
