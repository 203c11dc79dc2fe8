/*
 * Binds a customer service settings section whose LinearLayout root contains two items. Each item
 * is wrapped in its own ItemSettingsCustomerServiceBinding instead of being exposed as a raw view.
 * bind finds and binds the first item, then finds and binds the second, so the nested bindings are
 * created in that order. A failure at either step stops the rest. inflate creates the section
 * unattached and passes it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSettingsCustomerServiceSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSettingsCustomerServiceBinding firstItem;

  @NonNull
  public final ItemSettingsCustomerServiceBinding secondItem;

  public ViewSettingsCustomerServiceSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingsCustomerServiceBinding firstItem,
      @NonNull ItemSettingsCustomerServiceBinding secondItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsCustomerServiceSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559030, null, false));
  }

  @NonNull
  public static ViewSettingsCustomerServiceSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362250;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The found item view is handed to the nested binding's bind, so any lookups that binding
      // makes among the item's own children run here, before the second item is searched. An
      // exception from that call leaves this method directly, without the message built below.
      ItemSettingsCustomerServiceBinding binding_firstItem = ItemSettingsCustomerServiceBinding.bind(firstItem);

      id = 2131362251;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ItemSettingsCustomerServiceBinding binding_secondItem = ItemSettingsCustomerServiceBinding.bind(secondItem);

      // The fields hold the nested bindings, so callers reach each item's children through
      // firstItem or secondItem; the raw item views are not stored separately.
      return new ViewSettingsCustomerServiceSectionBinding((LinearLayout) rootView, binding_firstItem,
          binding_secondItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
