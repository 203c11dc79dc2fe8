/*
 * Wraps a benefit-list layout with a FrameLayout root holding a title TextView, a RecyclerView, a
 * SkeletonLayout and a UserTierLabelView. bind looks up five children, one of them a LinearLayout
 * that must exist but is not stored. It throws a NullPointerException naming the first child that
 * is absent.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.tier.UserTierLabelView;

public final class ViewListUserDetailBenefitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView benefitList;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final UserTierLabelView tierLabel;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is the second parameter though its field is declared last, and arguments are
   * positional, so callers must follow this order.
   */
  public ViewListUserDetailBenefitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull RecyclerView benefitList,
      @NonNull SkeletonLayout skeletonLayout, @NonNull UserTierLabelView tierLabel) {
    this.rootView = rootView;
    this.benefitList = benefitList;
    this.skeletonLayout = skeletonLayout;
    this.tierLabel = tierLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListUserDetailBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558921, null, false));
  }

  @NonNull
  public static ViewListUserDetailBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so its absence is reported before any other missing view.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131361998);
      if (titleText == null) {
        id = 2131361998;
        break missingId;
      }

      // This LinearLayout lookup only checks presence, and setting id before the lookup lets the
      // break report it.
      id = 2131362935;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      RecyclerView benefitList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363429);
      if (benefitList == null) {
        id = 2131363429;
        break missingId;
      }
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363558);
      if (skeletonLayout == null) {
        id = 2131363558;
        break missingId;
      }
      UserTierLabelView tierLabel = (UserTierLabelView) ViewBindings.findChildViewById(rootView, 2131363768);
      if (tierLabel == null) {
        id = 2131363768;
        break missingId;
      }
      // The cast assumes a FrameLayout root, and other root types throw ClassCastException.
      return new ViewListUserDetailBenefitBinding((FrameLayout) rootView, titleText, benefitList,
          skeletonLayout, tierLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
