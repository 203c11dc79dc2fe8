/*
 * Binds a large tree rooted at a SwipeRefreshLayout and exposes twenty-seven fields. Two of them
 * are nested binding objects, built by the bind methods of AppbarPlusPreviewBinding and
 * ShimmerLivePlusPreviewBinding from the subtrees found under their ids. bind looks up twenty-six
 * child ids in a fixed order, binds each nested subtree as soon as it is found, and casts the root
 * once for swipeLayout partway through. An absent child stops bind with a NullPointerException
 * naming its id, while an exception from a nested bind or a cast propagates unchanged.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class FragmentLivePlusPreviewBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Holds a nested binding object rather than a view. It is created in bind from the child found
   * under the app-bar id, and its inner views are reached through that object.
   */
  @NonNull
  public final AppbarPlusPreviewBinding appbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView profileCard;

  @NonNull
  public final UserTierLabelIconView tierIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Like appbar, this holds a nested binding, built from the child that bind finds under the
   * shimmer id.
   */
  @NonNull
  public final ShimmerLivePlusPreviewBinding shimmer;

  /**
   * This is the same SwipeRefreshLayout as rootView. bind obtains it by casting the root, not by a
   * child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final CardView balanceCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  /**
   * The twenty-seven parameters must line up with the fields. Because nine are TextView and four
   * are LinearLayout, a call with arguments in the wrong order still compiles and silently mixes
   * up the fields.
   */
  public FragmentLivePlusPreviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppbarPlusPreviewBinding appbar, @NonNull LinearLayout contentLayout,
      @NonNull SpinKitView loadingView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout headerLayout, @NonNull CardView profileCard,
      @NonNull UserTierLabelIconView tierIcon, @NonNull ImageView avatarImage,
      @NonNull ShapeableImageView bannerImage, @NonNull LinearLayout statsLayout,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout actionLayout,
      @NonNull RelativeLayout footerLayout, @NonNull ShimmerLivePlusPreviewBinding shimmer,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull CardView balanceCard,
      @NonNull TextView nameText, @NonNull TextView usernameText,
      @NonNull AppCompatTextView coinText, @NonNull TextView priceText,
      @NonNull TextView totalText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView amountText, @NonNull TextView descriptionText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.profileCard = profileCard;
    this.tierIcon = tierIcon;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.statsLayout = statsLayout;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.shimmer = shimmer;
    this.swipeLayout = swipeLayout;
    this.balanceCard = balanceCard;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.coinText = coinText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePlusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached. bind then either returns a complete
    // binding or throws, so a caller never receives a partly filled one.
    return bind(inflater.inflate(2131558590, null, false));
  }

  @NonNull
  public static FragmentLivePlusPreviewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup. For example,
    // if all checks pass until nameText is null, the message names the nameText id, and none of
    // the later ids are tried.
    missingId: {
      id = 2131361946;
      // The app-bar child is fetched as a plain View, so no type check happens here. Its real
      // structure is checked by the nested bind on the following lines.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an exception from
      // AppbarPlusPreviewBinding.bind surfaces before contentLayout or any later child is checked.
      AppbarPlusPreviewBinding binding_appbar = AppbarPlusPreviewBinding.bind(appbar);

      id = 2131362037;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362084;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131362262;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362576;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362697;
      CardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = 2131362736;
      UserTierLabelIconView tierIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      id = 2131362782;
      ImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = 2131362784;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362858;
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131362888;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131362990;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363235;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363268;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363512;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Like the app-bar subtree, the shimmer child is bound at once. A failure inside
      // ShimmerLivePlusPreviewBinding.bind therefore stops bind before balanceCard is looked up.
      ShimmerLivePlusPreviewBinding binding_shimmer = ShimmerLivePlusPreviewBinding.bind(shimmer);

      // The root is cast in the middle of the lookups, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException before balanceCard and the children after it are checked.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      id = 2131363774;
      CardView balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = 2131363862;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363870;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = 2131363871;
      // This lookup is typed as AppCompatTextView, narrower than the TextViews around it. The view
      // under this id must be that class or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = 2131363897;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363903;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131363948;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363957;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364108;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131364110;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364149;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView and swipeLayout receive the same object here. The argument order must match the
      // constructor's parameter order exactly, because several neighbouring arguments share a
      // type.
      return new FragmentLivePlusPreviewBinding((SwipeRefreshLayout) rootView, binding_appbar,
          contentLayout, loadingView, scrollView, headerLayout, profileCard, tierIcon, avatarImage,
          bannerImage, statsLayout, infoLayout, actionLayout, footerLayout, binding_shimmer,
          swipeLayout, balanceCard, nameText, usernameText, coinText, priceText, totalText,
          dateText, statusText, amountText, descriptionText, footerText);
    }
    // This is reached only through a break, so id is the last id assigned before the failing
    // lookup. Failures inside a nested bind or a cast propagate directly and never pass through
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
