/*
 * Holds typed references to the views of a RelativeLayout-rooted tree, three of them wrapped in
 * nested bindings over included layouts. bind finds every child by ID in a fixed order and wraps
 * each included layout in its own binding as soon as it is found. It then passes the results to
 * the constructor, whose parameter names differ from the field names they fill. inflate builds the
 * tree with no parent and calls bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.ViewCommonAppbarBinding;
import media.idn.core.presentation.widget.subscription.SubscriptionPackageListView;

public final class FragmentSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding made by ViewCommonAppbarBinding.bind on the included app bar view; its own
   * children are reached through it.
   */
  @NonNull
  public final ViewCommonAppbarBinding appbarBinding;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final LinearLayout llAvailableVoucher;

  @NonNull
  public final ViewRedeemVoucherCodeBinding redeemVoucherBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewSubscriptionInfoBinding subscriptionInfoBinding;

  @NonNull
  public final SubscriptionPackageListView packageListView;

  @NonNull
  public final AppCompatTextView tvTermsAndCondition;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView vSubscriptionDetail;

  /**
   * Filled from the view the constructor calls subscriptionStatusText, which is the last lookup in
   * bind.
   */
  @NonNull
  public final TextView voucherTitle;

  /**
   * Passed as the last constructor argument, although bind finds it fifth, so argument order, not
   * lookup order, decides which field it fills.
   */
  @NonNull
  public final ProgressBar vLoading;

  /**
   * Parameters are stored by position, not by name: imageView becomes ivBanner, containerLayout
   * becomes llAvailableVoucher, pointsListView becomes recyclerView, subscriptionList becomes
   * packageListView, textView becomes tvTermsAndCondition and scrollView becomes
   * vSubscriptionDetail. Swapping two arguments of the same type would compile and bind the wrong
   * view.
   */
  public FragmentSubscriptionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCommonAppbarBinding appbarLayout, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout containerLayout,
      @NonNull ViewRedeemVoucherCodeBinding layoutRedeemVoucherCode,
      @NonNull RecyclerView pointsListView,
      @NonNull ViewSubscriptionInfoBinding subsriptionInfoLayout,
      @NonNull SubscriptionPackageListView subscriptionList,
      @NonNull AppCompatTextView textView, @NonNull LinearLayout footerLayout,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView subscriptionStatusText, @NonNull ProgressBar vLoading) {
    this.rootView = rootView;
    this.appbarBinding = appbarLayout;
    this.ivBanner = imageView;
    this.llAvailableVoucher = containerLayout;
    this.redeemVoucherBinding = layoutRedeemVoucherCode;
    this.recyclerView = pointsListView;
    this.subscriptionInfoBinding = subsriptionInfoLayout;
    this.packageListView = subscriptionList;
    this.tvTermsAndCondition = textView;
    this.footerLayout = footerLayout;
    this.vSubscriptionDetail = scrollView;
    this.voucherTitle = subscriptionStatusText;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created with no parent; bind then casts its root to RelativeLayout.
    return bind(inflater.inflate(2131558624, null, false));
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups search the children of rootView, not rootView itself, and stop at the first match. A
    // found view of another class throws ClassCastException instead of the missing-view error.
    missingId: {
      id = 2131361946;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // ViewCommonAppbarBinding.bind checks the included layout's own children, so a fault inside
      // it throws from there before any later lookup here runs.
      ViewCommonAppbarBinding binding_appbarLayout = ViewCommonAppbarBinding.bind(appbarLayout);

      id = 2131362737;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362811;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362934;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Found here but handed to the constructor as its final argument, vLoading.
      id = 2131363240;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363266;
      View layoutRedeemVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeemVoucherCode == null) {
        break missingId;
      }
      // Same pattern as the app bar: the included view is wrapped at once, so its inner checks run
      // before pointsListView is looked up.
      ViewRedeemVoucherCodeBinding binding_layoutRedeemVoucherCode = ViewRedeemVoucherCodeBinding.bind(layoutRedeemVoucherCode);

      id = 2131363381;
      RecyclerView pointsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pointsListView == null) {
        break missingId;
      }

      id = 2131363701;
      View subsriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsriptionInfoLayout == null) {
        break missingId;
      }
      // Wrapped immediately; the nested binding keeps its own references to the included layout's
      // views.
      ViewSubscriptionInfoBinding binding_subsriptionInfoLayout = ViewSubscriptionInfoBinding.bind(subsriptionInfoLayout);

      id = 2131363702;
      SubscriptionPackageListView subscriptionList = (SubscriptionPackageListView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = 2131363978;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364095;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364218;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364228;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364285;
      TextView subscriptionStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, which differs from
      // lookup order: progressBar goes last.
      return new FragmentSubscriptionDetailBinding((RelativeLayout) rootView,
          binding_appbarLayout, imageView, containerLayout,
          binding_layoutRedeemVoucherCode, pointsListView,
          binding_subsriptionInfoLayout, subscriptionList, textView, footerLayout, scrollView,
          subscriptionStatusText, progressBar);
    }
    // id holds the value from the last attempted lookup. For example, if footerLayout is absent,
    // its ID is named, and scrollView and subscriptionStatusText are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
