/*
 * Binds the short-movie info bottom sheet, whose root is a CoordinatorLayout, and exposes the
 * thumbnail, tab strip, pager and three text views. bind makes twelve child lookups in a fixed
 * order, keeps six of them and uses the other six only as presence checks; the first null ends the
 * walk with a NullPointerException that names that child. inflate inflates the layout with no
 * parent and passes it to bind, and getRoot returns the CoordinatorLayout.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import media.idn.norberia.R;

public final class BottomsheetNorbeRiaInfoBinding implements ViewBinding {

    @NonNull
    public final ShapeableImageView ivMovieThumbnail;

    @NonNull
    public final TabLayout layoutTabs;

    @NonNull
    public final TextView movieDuration;

    @NonNull
    public final TextView movieSubtitle;

    @NonNull
    public final TextView movieTitle;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The three TextViews are assigned by position: the first becomes movieDuration, the second
     * movieSubtitle and the third movieTitle. bind passes them in lookup order (2131364092,
     * 2131364110, 2131364154). All three have the same type, so swapping arguments would put text
     * in the wrong views with no compile or runtime error.
     */
    public BottomsheetNorbeRiaInfoBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ViewPager2 viewPager2) {
        this.rootView = coordinatorLayout;
        this.ivMovieThumbnail = shapeableImageView;
        this.layoutTabs = tabLayout;
        this.movieDuration = textView;
        this.movieSubtitle = textView2;
        this.movieTitle = textView3;
        this.pager = viewPager2;
    }

    @NonNull
    public static BottomsheetNorbeRiaInfoBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so on failure it names exactly the missing
        // child; e.g. if the tab layout is absent, the walk stops with id set to 2131363716 and no
        // later child is looked up.
        int id = 2131362254;
        if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131362254)) != null) {
            id = 2131362760;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362760);
            if (shapeableImageView != null) {
                id = 2131362777;
                // This ImageView is only checked for presence and is not stored; the episode-list
                // sheet binding requires the same ID.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362777)) != null) {
                    id = 2131362859;
                    if (((ImageView) ViewBindings.findChildViewById(view, 2131362859)) != null) {
                        id = 2131363315;
                        if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131363315)) != null) {
                            id = 2131363679;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363679)) != null) {
                                id = 2131363716;
                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131363716);
                                if (tabLayout != null) {
                                    id = 2131364054;
                                    if (((TextView) ViewBindings.findChildViewById(view, 2131364054)) != null) {
                                        id = 2131364092;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364092);
                                        if (textView != null) {
                                            id = 2131364110;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                                            if (textView2 != null) {
                                                id = 2131364154;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364154);
                                                if (textView3 != null) {
                                                    id = 2131364280;
                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131364280);
                                                    if (viewPager2 != null) {
                                                        // Each cast assumes the layout declares the view as
                                                        // the stated class; a mismatch fails with
                                                        // ClassCastException rather than the
                                                        // NullPointerException below.
                                                        return new BottomsheetNorbeRiaInfoBinding((CoordinatorLayout) view, shapeableImageView, tabLayout, textView, textView2, textView3, viewPager2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomsheetNorbeRiaInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottomsheet_short_movie_info, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
