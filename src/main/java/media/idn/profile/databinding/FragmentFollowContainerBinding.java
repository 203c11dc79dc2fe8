/*
 * Binds the fragment_follow_container layout: a LinearLayout root holding an included toolbar, a
 * TabLayout and a ViewPager2. bind resolves the views in field order. The toolbar view is wrapped
 * in its own ViewPinnedToolbarFollowProfileBinding, so that nested binding's checks run before the
 * tab layout is looked up. A missing id ends the lookup and is reported as a NullPointerException
 * that names the resource.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import media.idn.profile.R;

public final class FragmentFollowContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included toolbar layout, not a plain view; the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ViewPinnedToolbarFollowProfileBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This constructor is private, so instances come only from bind, after each reference has been
   * resolved.
   */
  private FragmentFollowContainerBinding(@NonNull LinearLayout rootView, @NonNull ViewPinnedToolbarFollowProfileBinding toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_follow_container, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When several views are missing, only the first in field order reaches the exception message.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from the nested bind propagates directly and is not routed through missingId.
      ViewPinnedToolbarFollowProfileBinding binding_toolbar = ViewPinnedToolbarFollowProfileBinding.bind(toolbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the toolbar is stored as its binding object.
      return new FragmentFollowContainerBinding((LinearLayout) rootView, binding_toolbar, tabLayout, viewPager);
    }
    // Resolving the name needs the root's Resources, so the id must belong to this app's resources
    // for the message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
