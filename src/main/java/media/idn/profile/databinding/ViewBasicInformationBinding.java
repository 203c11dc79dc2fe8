/*
 * Wraps a profile information layout with a LinearLayout root that holds two IDNButton instances,
 * three SkeletonLayout placeholders and four included sections, each bound through its own binding
 * class. bind looks up the children in a fixed order and binds each included section as soon as
 * its view is found. If a child is missing, it throws a NullPointerException naming the first
 * missing id. Callers reach views inside the sections through the section fields.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewBasicInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like the other section fields, this holds a nested binding, so views inside the section are
   * reached through it rather than through rootView.
   */
  @NonNull
  public final ViewProfileBalanceBinding balanceSection;

  @NonNull
  public final IDNButton firstButton;

  @NonNull
  public final SkeletonLayout firstSkeleton;

  @NonNull
  public final ViewProfileInformationBinding informationSection;

  @NonNull
  public final IDNButton secondButton;

  @NonNull
  public final SkeletonLayout secondSkeleton;

  @NonNull
  public final SkeletonLayout thirdSkeleton;

  @NonNull
  public final ViewProfileCurrentTierBinding currentTierSection;

  @NonNull
  public final ViewProfileSubscriptionBinding subscriptionSection;

  /**
   * Parameters follow bind's lookup order, not field declaration order, and several share a type,
   * so swapping two buttons or two skeletons compiles but assigns the wrong fields.
   */
  public ViewBasicInformationBinding(@NonNull LinearLayout rootView,
      @NonNull IDNButton firstButton, @NonNull IDNButton secondButton,
      @NonNull ViewProfileCurrentTierBinding currentTierSection,
      @NonNull SkeletonLayout firstSkeleton, @NonNull SkeletonLayout secondSkeleton,
      @NonNull SkeletonLayout thirdSkeleton, @NonNull ViewProfileBalanceBinding balanceSection,
      @NonNull ViewProfileInformationBinding informationSection,
      @NonNull ViewProfileSubscriptionBinding subscriptionSection) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.currentTierSection = currentTierSection;
    this.firstSkeleton = firstSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
    this.balanceSection = balanceSection;
    this.informationSection = informationSection;
    this.subscriptionSection = subscriptionSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558867, null, false));
  }

  @NonNull
  public static ViewBasicInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      IDNButton firstButton = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362099);
      if (firstButton == null) {
        id = 2131362099;
        break missingId;
      }
      IDNButton secondButton = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362106);
      if (secondButton == null) {
        id = 2131362106;
        break missingId;
      }
      // Included sections are looked up as plain View and then handed to the matching binding's
      // bind, whose result is what the field stores.
      View currentTierSection = ViewBindings.findChildViewById(rootView, 2131362304);
      if (currentTierSection == null) {
        id = 2131362304;
        break missingId;
      }
      // The current-tier section is bound here, before the skeleton lookups, so its binding is
      // built even if a later lookup fails and the method throws.
      ViewProfileCurrentTierBinding binding_currentTierSection = ViewProfileCurrentTierBinding.bind(currentTierSection);
      SkeletonLayout firstSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363555);
      if (firstSkeleton == null) {
        id = 2131363555;
        break missingId;
      }
      SkeletonLayout secondSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363559);
      if (secondSkeleton == null) {
        id = 2131363559;
        break missingId;
      }
      SkeletonLayout thirdSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363577);
      if (thirdSkeleton == null) {
        id = 2131363577;
        break missingId;
      }
      View balanceSection = ViewBindings.findChildViewById(rootView, 2131364246);
      if (balanceSection == null) {
        id = 2131364246;
        break missingId;
      }
      ViewProfileBalanceBinding binding_balanceSection = ViewProfileBalanceBinding.bind(balanceSection);
      View informationSection = ViewBindings.findChildViewById(rootView, 2131364259);
      if (informationSection == null) {
        id = 2131364259;
        break missingId;
      }
      ViewProfileInformationBinding binding_informationSection = ViewProfileInformationBinding.bind(informationSection);
      View subscriptionSection = ViewBindings.findChildViewById(rootView, 2131364265);
      if (subscriptionSection == null) {
        id = 2131364265;
        break missingId;
      }
      ViewProfileSubscriptionBinding binding_subscriptionSection = ViewProfileSubscriptionBinding.bind(subscriptionSection);
      // Reached only when all nine lookups succeeded, and the cast assumes the layout root is a
      // LinearLayout.
      return new ViewBasicInformationBinding((LinearLayout) rootView, firstButton, secondButton,
          binding_currentTierSection, firstSkeleton, secondSkeleton, thirdSkeleton,
          binding_balanceSection, binding_informationSection, binding_subscriptionSection);
    }
    // The id reported is whichever lookup failed first in the order above, even if later views are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
