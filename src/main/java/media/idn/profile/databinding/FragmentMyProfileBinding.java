/*
 * Binds the fragment_my_profile layout, whose root is a CoordinatorLayout. Besides an
 * AppBarLayout, a creator menu button, a SwipeRefreshLayout, a ViewPager2 and a guest empty view,
 * it holds four included layouts. Each included layout gets its own nested binding. bind looks up
 * every id in field order and calls each nested bind right after its view is found, so an error
 * inside an included layout stops the walk there. The binding is built only once every view is
 * present. Otherwise the first missing id's resource name is thrown as a NullPointerException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.profile.R;

/**
 * Every field is final and non-null once bind returns, so callers can use any of them without null
 * checks.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * viewToolbar, contentLayout, referralBanner and tabContent hold bindings of included layouts;
   * their inner views are reached through these objects.
   */
  @NonNull
  public final ViewPinnedToolbarProfileBinding viewToolbar;

  @NonNull
  public final ViewBasicInformationBinding contentLayout;

  @NonNull
  public final IDNButton creatorMenuButton;

  @NonNull
  public final ViewProfileReferralBannerBinding referralBanner;

  @NonNull
  public final ViewMyProfileTabContentBinding tabContent;

  /**
   * This field is typed SwipeRefreshLayout, so refresh state and listeners can be set on it
   * without a cast.
   */
  @NonNull
  public final SwipeRefreshLayout srlProfile;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final IDNEmptyView guestView;

  /**
   * This constructor is private, so instances come only from bind, after all ten references are
   * resolved.
   */
  private FragmentMyProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ViewPinnedToolbarProfileBinding viewToolbar, @NonNull ViewBasicInformationBinding contentLayout, @NonNull IDNButton creatorMenuButton, @NonNull ViewProfileReferralBannerBinding referralBanner, @NonNull ViewMyProfileTabContentBinding tabContent, @NonNull SwipeRefreshLayout srlProfile, @NonNull ViewPager2 viewPager, @NonNull IDNEmptyView guestView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.viewToolbar = viewToolbar;
    this.contentLayout = contentLayout;
    this.creatorMenuButton = creatorMenuButton;
    this.referralBanner = referralBanner;
    this.tabContent = tabContent;
    this.srlProfile = srlProfile;
    this.viewPager = viewPager;
    this.guestView = guestView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes have nothing to resolve
    // against until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here even when attaching, so the returned view is the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block with id set to the view that was missing; views
    // after it are not checked.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a missing view inside the toolbar layout
      // is reported ahead of any missing view further down.
      ViewPinnedToolbarProfileBinding binding_viewToolbar = ViewPinnedToolbarProfileBinding.bind(viewToolbar);

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The content_layout view is bound as a ViewBasicInformationBinding, so the layout included
      // there must match that binding's views.
      ViewBasicInformationBinding binding_contentLayout = ViewBasicInformationBinding.bind(contentLayout);

      id = R.id.creator_menu_button;
      IDNButton creatorMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (creatorMenuButton == null) {
        break missingId;
      }

      id = R.id.referral_banner;
      View referralBanner = ViewBindings.findChildViewById(rootView, id);
      if (referralBanner == null) {
        break missingId;
      }
      // Like the other included layouts, the referral banner is stored only as its binding, not as
      // a separate View field.
      ViewProfileReferralBannerBinding binding_referralBanner = ViewProfileReferralBannerBinding.bind(referralBanner);

      id = R.id.tab_content;
      View tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }
      ViewMyProfileTabContentBinding binding_tabContent = ViewMyProfileTabContentBinding.bind(tabContent);

      id = R.id.srl_profile;
      SwipeRefreshLayout srlProfile = ViewBindings.findChildViewById(rootView, id);
      if (srlProfile == null) {
        break missingId;
      }

      // viewPager and guestView are both required, so the layout must contain each of them
      // whatever the current profile state.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.guest_view;
      IDNEmptyView guestView = ViewBindings.findChildViewById(rootView, id);
      if (guestView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentMyProfileBinding((CoordinatorLayout) rootView, appBar, binding_viewToolbar, binding_contentLayout, creatorMenuButton, binding_referralBanner, binding_tabContent, srlProfile, viewPager, guestView);
    }
    // getResourceName resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
