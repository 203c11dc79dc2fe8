/*
 * Binds the writer guideline container layout to public final fields. Its CoordinatorLayout root
 * holds an app bar, a border view, a tab strip, a toolbar and a ViewPager2. Callers either call
 * inflate, which reads the layout and delegates to bind, or call bind on a root that is already
 * inflated. bind resolves the five children in declaration order and constructs the binding only
 * when all are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first absent ID.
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

public final class FragmentWriterGuidelineContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarGuideline;

  @NonNull
  public final View borderTabContent;

  @NonNull
  public final TabLayout tabGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerGuideline;

  private FragmentWriterGuidelineContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarGuideline, @NonNull View borderTabContent,
      @NonNull TabLayout tabGuideline, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPagerGuideline) {
    this.rootView = rootView;
    this.appBarGuideline = appBarGuideline;
    this.borderTabContent = borderTabContent;
    this.tabGuideline = tabGuideline;
    this.toolbar = toolbar;
    this.viewPagerGuideline = viewPagerGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterGuidelineContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriterGuidelineContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; a true attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_writer_guideline_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriterGuidelineContainerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarGuideline;
      AppBarLayout appBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appBarGuideline == null) {
        break missingId;
      }

      id = R.id.borderTabContent;
      // borderTabContent is typed as a plain View, so a view of any class carrying this ID
      // satisfies the lookup.
      View borderTabContent = ViewBindings.findChildViewById(rootView, id);
      if (borderTabContent == null) {
        break missingId;
      }

      id = R.id.tabGuideline;
      TabLayout tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerGuideline;
      ViewPager2 viewPagerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGuideline == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      return new FragmentWriterGuidelineContainerBinding((CoordinatorLayout) rootView,
          appBarGuideline, borderTabContent, tabGuideline, toolbar, viewPagerGuideline);
    }
    // For example, if tabGuideline is absent, appBarGuideline and borderTabContent have already
    // been found, toolbar and viewPagerGuideline are never searched, and the message reports the
    // resource name of tabGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
