/*
 * Wraps the inflated creator menu container layout and exposes its app bar, tab strip, toolbar and
 * ViewPager2 as typed fields, so callers need no findViewById calls. Both inflate overloads
 * inflate the layout and hand its root to bind. bind resolves each child by ID in a fixed order
 * and builds the instance only once all four are found. A missing child raises a
 * NullPointerException naming its resource, so a layout that drops or renames an ID fails at bind
 * time rather than later.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import media.idn.profile.R;

public final class FragmentCreatorMenuContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabCreative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpagerCreative;

  private FragmentCreatorMenuContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayout tabCreative, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewpagerCreative) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabCreative = tabCreative;
    this.toolbar = toolbar;
    this.viewpagerCreative = viewpagerCreative;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatorMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatorMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_creator_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorMenuContainerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tab_creative;
      TabLayout tabCreative = ViewBindings.findChildViewById(rootView, id);
      if (tabCreative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_creative;
      ViewPager2 viewpagerCreative = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCreative == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a CoordinatorLayout
      // throws ClassCastException here, even after all four lookups have succeeded.
      return new FragmentCreatorMenuContainerBinding((CoordinatorLayout) rootView, appBar,
          tabCreative, toolbar, viewpagerCreative);
    }
    // This line is reached only through a break, when id still holds the first missing ID. For
    // example, a missing tab_creative leaves toolbar and viewpager_creative unsearched, and the
    // message ends with the resource name of tab_creative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
