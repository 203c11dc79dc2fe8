/*
 * Wraps a FrameLayout root holding one required ViewPager2. A caller can wrap an already inflated
 * view through bind, or call inflate, which builds the layout first and hands the result to bind.
 * bind is the only place that checks the child, so both paths fail the same way when it is absent.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.shortmovie.R;

public final class FragmentNorbeRiaPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentNorbeRiaPlayerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNorbeRiaPlayerBinding bind(@NonNull View rootView) {

        // findChildViewById returns null when no view with this ID is found under rootView. The
        // exception then gives the resource name rather than the raw integer ID.
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_pager)));
        }

        // The cast assumes the layout's root is a FrameLayout; any other root type raises
        // ClassCastException here.
        return new FragmentNorbeRiaPlayerBinding((FrameLayout) rootView, viewPager);
    }

    @NonNull
    public static FragmentNorbeRiaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return bind(inflater.inflate(R.layout.fragment_short_movie_player, null, false));
    }
}
