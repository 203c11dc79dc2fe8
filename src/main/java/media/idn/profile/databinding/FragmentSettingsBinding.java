/*
 * Binds the fragment_settings layout: a LinearLayout root holding an included app bar and four
 * included settings sections. Every field is a nested binding rather than a plain view. bind finds
 * each include by id in field order and at once binds it with its own binding class, so errors
 * inside a section surface before later sections are looked up. The binding is constructed only
 * when all five are found. Otherwise the first missing id is named in a NullPointerException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.databinding.ViewCommonAppbarBinding;
import media.idn.profile.R;

/**
 * The binding adds nothing beyond these final references; each section's own views are reached
 * through its nested binding.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app bar uses ViewCommonAppbarBinding, so its inner views match that layout and not one
   * specific to this screen.
   */
  @NonNull
  public final ViewCommonAppbarBinding appbarLayout;

  @NonNull
  public final ViewSettingsMainSectionBinding mainSection;

  @NonNull
  public final ViewSettingsAccountCenterSectionBinding accountCenterSection;

  @NonNull
  public final ViewSettingsSupportSectionBinding supportSection;

  @NonNull
  public final ViewSettingsCustomerServiceSectionBinding customerServiceSection;

  /**
   * This constructor is private, so every instance comes from bind with all five nested bindings
   * built.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonAppbarBinding appbarLayout, @NonNull ViewSettingsMainSectionBinding mainSection, @NonNull ViewSettingsAccountCenterSectionBinding accountCenterSection, @NonNull ViewSettingsSupportSectionBinding supportSection, @NonNull ViewSettingsCustomerServiceSectionBinding customerServiceSection) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.mainSection = mainSection;
    this.accountCenterSection = accountCenterSection;
    this.supportSection = supportSection;
    this.customerServiceSection = customerServiceSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a parent until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false even when attaching, so the inflater returns the layout's
    // root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves id set to the missing view and skips the rest of the block,
    // including later nested binds.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // Binding straight after the lookup means a problem inside the app bar layout is reported
      // before any section is checked.
      ViewCommonAppbarBinding binding_appbarLayout = ViewCommonAppbarBinding.bind(appbarLayout);

      id = R.id.main_section;
      View mainSection = ViewBindings.findChildViewById(rootView, id);
      if (mainSection == null) {
        break missingId;
      }
      // Each section view is handed to its own binding class, so the layout included under each id
      // must match that class's views.
      ViewSettingsMainSectionBinding binding_mainSection = ViewSettingsMainSectionBinding.bind(mainSection);

      id = R.id.account_center_section;
      View accountCenterSection = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterSection == null) {
        break missingId;
      }
      ViewSettingsAccountCenterSectionBinding binding_accountCenterSection = ViewSettingsAccountCenterSectionBinding.bind(accountCenterSection);

      id = R.id.support_section;
      View supportSection = ViewBindings.findChildViewById(rootView, id);
      if (supportSection == null) {
        break missingId;
      }
      // The same lookup-then-bind step repeats for each section; adding a section needs a new
      // field, a constructor parameter and a step in this order.
      ViewSettingsSupportSectionBinding binding_supportSection = ViewSettingsSupportSectionBinding.bind(supportSection);

      id = R.id.customer_service_section;
      View customerServiceSection = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceSection == null) {
        break missingId;
      }
      ViewSettingsCustomerServiceSectionBinding binding_customerServiceSection = ViewSettingsCustomerServiceSectionBinding.bind(customerServiceSection);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, binding_appbarLayout, binding_mainSection, binding_accountCenterSection, binding_supportSection, binding_customerServiceSection);
    }
    // getResourceName turns the missing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
