/*
 * Binds the fragment_top_up_gold layout under a LinearLayout root. The root holds an included app
 * bar, a gold total text, an announcement tooltip, a package list, a buy button, a history
 * control, a progress bar and an empty view. bind resolves the ids in field order and wraps the
 * app bar in a nested ViewCommonAppbarBinding as soon as it is found. Only when all eight are
 * present is the binding built. Otherwise the first missing id's resource name is thrown as a
 * NullPointerException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.databinding.ViewCommonAppbarBinding;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.profile.R;

/**
 * Every field is final and non-null after bind, so callers use the references directly without
 * checks.
 */
public final class FragmentTopUpGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding of the included app bar, so the app bar's views are reached through
   * it and not as fields here.
   */
  @NonNull
  public final ViewCommonAppbarBinding appbarLayout;

  @NonNull
  public final TextView tvTotalGold;

  @NonNull
  public final IDNTooltip tooltipAnnouncement;

  @NonNull
  public final RecyclerView rvGoldPackage;

  @NonNull
  public final IDNButton btnBuy;

  /**
   * This field is typed TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final IDNEmptyView emptyView;

  /**
   * This constructor is private, so instances come only from bind after every view has been found.
   */
  private FragmentTopUpGoldBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonAppbarBinding appbarLayout, @NonNull TextView tvTotalGold, @NonNull IDNTooltip tooltipAnnouncement, @NonNull RecyclerView rvGoldPackage, @NonNull IDNButton btnBuy, @NonNull TextView btnHistory, @NonNull ProgressBar progressLoading, @NonNull IDNEmptyView emptyView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.tvTotalGold = tvTotalGold;
    this.tooltipAnnouncement = tooltipAnnouncement;
    this.rvGoldPackage = rvGoldPackage;
    this.btnBuy = btnBuy;
    this.btnHistory = btnHistory;
    this.progressLoading = progressLoading;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; the layout's root is returned detached and attached
    // explicitly below if asked.
    View root = inflater.inflate(R.layout.fragment_top_up_gold, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpGoldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order; when several views are missing, only the first reaches the
    // exception message.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so a failure inside the app bar layout is reported before
      // the other ids are tried.
      ViewCommonAppbarBinding binding_appbarLayout = ViewCommonAppbarBinding.bind(appbarLayout);

      id = R.id.tv_total_gold;
      TextView tvTotalGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGold == null) {
        break missingId;
      }

      // The lookup is typed as IDNTooltip, so the view under tooltip_announcement must be that
      // widget or a subclass of it, or the assignment fails.
      id = R.id.tooltip_announcement;
      IDNTooltip tooltipAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnnouncement == null) {
        break missingId;
      }

      id = R.id.rv_gold_package;
      RecyclerView rvGoldPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldPackage == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      IDNButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // progressLoading and emptyView are required as well, so the layout must contain both
      // whether or not either is currently shown.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.empty_view;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException.
      return new FragmentTopUpGoldBinding((LinearLayout) rootView, binding_appbarLayout, tvTotalGold, tooltipAnnouncement, rvGoldPackage, btnBuy, btnHistory, progressLoading, emptyView);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
