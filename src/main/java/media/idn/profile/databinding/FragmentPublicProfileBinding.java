/*
 * Binds the fragment_public_profile layout under a CoordinatorLayout root: an AppBarLayout, three
 * included layouts, a SwipeRefreshLayout and a ViewPager2. bind looks up the ids in field order,
 * wrapping basic_info, header and tabs in their own bindings as each is found. The binding is
 * built only when all six lookups succeed. The first missing id is reported by resource name in a
 * NullPointerException.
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
import media.idn.profile.R;

/**
 * All public fields are final and set only by the private constructor, so the references stay
 * fixed for the binding's lifetime.
 */
public final class FragmentPublicProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * basicInfo, header and tabs are bindings of included layouts; their inner views are reached
   * through these objects.
   */
  @NonNull
  public final ViewBasicInformationPublicBinding basicInfo;

  @NonNull
  public final ViewPinnedToolbarPublicProfileBinding header;

  @NonNull
  public final ViewPublicProfileTabContentBinding tabs;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This constructor is private, so instances are created only by bind, once every reference is
   * resolved.
   */
  private FragmentPublicProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ViewBasicInformationPublicBinding basicInfo, @NonNull ViewPinnedToolbarPublicProfileBinding header, @NonNull ViewPublicProfileTabContentBinding tabs, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.basicInfo = basicInfo;
    this.header = header;
    this.tabs = tabs;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved until the caller
    // places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is returned detached even when a parent is given; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_public_profile, parent, false);
    if (attachToParent) {
      // This throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When several views are missing, only the first in field order reaches the exception message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.basic_info;
      View basicInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicInfo == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a failure inside the basic-info layout surfaces
      // before header and tabs are checked.
      ViewBasicInformationPublicBinding binding_basicInfo = ViewBasicInformationPublicBinding.bind(basicInfo);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPinnedToolbarPublicProfileBinding binding_header = ViewPinnedToolbarPublicProfileBinding.bind(header);

      // The tabs view is bound as a ViewPublicProfileTabContentBinding, so the layout included
      // under this id must match that binding.
      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      ViewPublicProfileTabContentBinding binding_tabs = ViewPublicProfileTabContentBinding.bind(tabs);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast requires a CoordinatorLayout root; another root type throws ClassCastException.
      return new FragmentPublicProfileBinding((CoordinatorLayout) rootView, appBar, binding_basicInfo, binding_header, binding_tabs, swipeRefresh, viewPager);
    }
    // id still holds the last id tried, which names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
