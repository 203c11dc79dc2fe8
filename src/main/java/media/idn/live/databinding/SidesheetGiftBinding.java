/*
 * Binds a LinearLayout-rooted layout holding a card, an empty view, a GiftTierInfoView, a list, a
 * TabLayout and two text views. inflate creates the hierarchy detached and passes it to bind. bind
 * resolves the seven children one by one and either returns a binding holding all of them or
 * throws for the first one absent. Every field is final and set once by the constructor, so each
 * instance stays paired with one view tree.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.live.presentation.widget.gift.GiftTierInfoView;

public final class SidesheetGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final GiftTierInfoView tierInfoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public SidesheetGiftBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull IDNEmptyView emptyView, @NonNull GiftTierInfoView tierInfoView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emptyView = emptyView;
    this.tierInfoView = tierInfoView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidesheetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is detached and its root layout
    // parameters are not applied against any container.
    return bind(inflater.inflate(2131558828, null, false));
  }

  @NonNull
  public static SidesheetGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131361975;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362415;
      // This is the same id value FragmentTopGifterBinding uses for emptyViewSecond. Lookups are
      // scoped to rootView, so each layout resolves it within its own tree.
      IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362565;
      GiftTierInfoView tierInfoView = (GiftTierInfoView) ViewBindings.findChildViewById(rootView, id);
      if (tierInfoView == null) {
        break missingId;
      }

      id = 2131363389;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A failure at any step skips the remaining lookups. For example, a layout missing both
      // tabLayout and secondaryText reports only the id tried here.
      id = 2131363722;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363945;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131364122;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new SidesheetGiftBinding((LinearLayout) rootView, cardView, emptyView, tierInfoView,
          recyclerView, tabLayout, primaryText, secondaryText);
    }
    // getResourceName throws Resources.NotFoundException when the id has no resource entry, and
    // that exception would surface instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
