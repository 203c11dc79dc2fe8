/*
 * Wraps a view tree rooted at a CoordinatorLayout and exposes the root plus six of its descendants
 * as final fields, so callers do not repeat view lookups. inflate builds the tree from a layout
 * resource and hands it to bind. bind checks eleven child ids in a fixed order and either builds
 * the binding or throws. The constructor only stores references and checks nothing, so any
 * arguments passed to it directly must already belong to one tree.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.live.presentation.widget.CreateContentMenuView;

public final class FragmentLiveCreatorBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting its argument, so a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View appBarView;

  @NonNull
  public final CreateContentMenuView createContentMenu;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IDNTooltip tooltip;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLiveCreatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View appBarView, @NonNull CreateContentMenuView createContentMenu,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull IDNTooltip tooltip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.createContentMenu = createContentMenu;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tooltip = tooltip;
    this.viewPager = viewPager;
  }

  /**
   * Returns the stored field itself, the same object that bind passed to the constructor.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is given and attachToRoot is false, so the returned tree is detached and the caller
   * must add getRoot() to a container. Because no parent turns the root's XML layout attributes
   * into LayoutParams, the root comes back without any.
   */
  @NonNull
  public static FragmentLiveCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558586, null, false));
  }

  @NonNull
  public static FragmentLiveCreatorBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the error path with id still
    // holding the id that failed. For example, if the first three lookups succeed and the fourth
    // returns null, the message names that fourth id.
    missingId: {
      id = 2131361946;
      // findChildViewById searches only below rootView, never rootView itself, and returns the
      // first match in child order or null. The result is cast to the declared type without a
      // check, so a view of another class carrying this id throws ClassCastException here rather
      // than reaching the missing-view message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362019;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = 2131362239;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362291;
      CreateContentMenuView createContentMenu = ViewBindings.findChildViewById(rootView, id);
      if (createContentMenu == null) {
        break missingId;
      }

      id = 2131362396;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362940;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363522;
      SkeletonLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = 2131363715;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363809;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363816;
      IDNTooltip tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = 2131364255;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentLiveCreatorBinding((CoordinatorLayout) rootView, appBarView,
          createContentMenu, tabLayout, toolbar, tooltip, viewPager);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id instead
    // of showing a bare number. The failure is an unchecked NullPointerException, so callers need
    // no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
