/*
 * View binding for the user tier benefit page layout, whose root is a CoordinatorLayout. The
 * inflate methods build the view tree and hand its root to bind, which looks up every required
 * child by id in a fixed order. Two included layouts are wrapped in their own bindings. If any id
 * is missing, bind throws, so a binding that exists always refers to a complete tree. All fields
 * are final and are set once by the private constructor.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.profile.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentUserTierDetailBenefitBinding implements ViewBinding {
  /**
   * Kept private and exposed typed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IDNFramedAvatarView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final FrameLayout flHowToPlay;

  @NonNull
  public final IDNTooltip announcement;

  /**
   * Nested binding for the included tier progress layout, bound from the view that has the
   * layout_tier_progress id.
   */
  @NonNull
  public final ViewProfileAllTierProgressBarBinding layoutTierProgress;

  /**
   * Nested binding for the included benefit list layout, bound the same way from
   * layout_list_benefit.
   */
  @NonNull
  public final ViewListUserDetailBenefitBinding layoutListBenefit;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final IDNEmptyView errorView;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private FragmentUserTierDetailBenefitBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull IDNFramedAvatarView ivAvatar, @NonNull TextView tvName, @NonNull UserTierLabelIconView tierLabel, @NonNull TextView tvPoints, @NonNull FrameLayout flHowToPlay, @NonNull IDNTooltip announcement, @NonNull ViewProfileAllTierProgressBarBinding layoutTierProgress, @NonNull ViewListUserDetailBenefitBinding layoutListBenefit, @NonNull ProgressBar progressLoading, @NonNull IDNEmptyView errorView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tierLabel = tierLabel;
    this.tvPoints = tvPoints;
    this.flHowToPlay = flHowToPlay;
    this.announcement = announcement;
    this.layoutTierProgress = layoutTierProgress;
    this.layoutListBenefit = layoutListBenefit;
    this.progressLoading = progressLoading;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes have no parent to build LayoutParams
   * from.
   */
  @NonNull
  public static FragmentUserTierDetailBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTierDetailBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so parent only supplies LayoutParams;
    // the view is then added by hand. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_user_tier_detail_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in declaration order, and the first one missing ends the search. The root
   * is cast to CoordinatorLayout, so a layout with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentUserTierDetailBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the return to the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      IDNFramedAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tier_label;
      UserTierLabelIconView tierLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierLabel == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.fl_how_to_play;
      FrameLayout flHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (flHowToPlay == null) {
        break missingId;
      }

      id = R.id.announcement;
      IDNTooltip announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.layout_tier_progress;
      // Looked up as a plain View because the nested binding's own bind checks the included
      // layout's children and may throw for them.
      View layoutTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTierProgress == null) {
        break missingId;
      }
      ViewProfileAllTierProgressBarBinding binding_layoutTierProgress = ViewProfileAllTierProgressBarBinding.bind(layoutTierProgress);

      id = R.id.layout_list_benefit;
      View layoutListBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutListBenefit == null) {
        break missingId;
      }
      ViewListUserDetailBenefitBinding binding_layoutListBenefit = ViewListUserDetailBenefitBinding.bind(layoutListBenefit);

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.error_view;
      IDNEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new FragmentUserTierDetailBenefitBinding((CoordinatorLayout) rootView, appBar, toolbar, ivAvatar, tvName, tierLabel, tvPoints, flHowToPlay, announcement, binding_layoutTierProgress, binding_layoutListBenefit, progressLoading, errorView);
    }
    // getResourceName turns the numeric id into a package:id/name string. A missing tv_points, for
    // example, is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
