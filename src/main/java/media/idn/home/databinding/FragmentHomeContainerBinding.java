/*
 * Wraps the home container layout, a CoordinatorLayout with a TabLayout and a ViewPager2, so
 * callers reach those views through typed fields. inflate builds the layout detached and delegates
 * to bind. bind looks up each required id below the root in turn and throws NullPointerException
 * naming the first one missing, so a binding returned from bind never holds a null field.
 */
package media.idn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import media.idn.home.R;

public final class FragmentHomeContainerBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentHomeContainerBinding(CoordinatorLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_home_container, null, false));
    }

    @NonNull
    public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.coordinator);
        if (appbar == null) {
            // getResourceName turns the numeric id into its package:id/name form, so the message
            // ends in something like ':id/coordinator' rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.coordinator)));
        }

        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tabLayout)));
        }

        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.viewPager)));
        }

        // The root is cast without a check, so a layout whose root is not a CoordinatorLayout
        // fails here with ClassCastException, only after all children were found.
        return new FragmentHomeContainerBinding((CoordinatorLayout) rootView, tabLayout, viewPager);
    }
}
