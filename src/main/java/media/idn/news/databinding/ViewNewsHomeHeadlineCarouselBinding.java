/*
 * Gives typed access to the headline carousel on the news home screen, holding the root
 * ConstraintLayout and its CarouselViewPager. bind looks for the pager among the root's children
 * and returns a holder only when it exists. inflate is a shortcut that first builds an unattached
 * tree from the layout.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager;
import media.idn.news.R;

/**
 * View Binding class for the news home headline carousel layout.
 */
public final class ViewNewsHomeHeadlineCarouselBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CarouselViewPager viewPager;

    public ViewNewsHomeHeadlineCarouselBinding(@NonNull ConstraintLayout rootView,
            @NonNull CarouselViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeHeadlineCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_headline_carousel, null, false));
    }

    @NonNull
    public static ViewNewsHomeHeadlineCarouselBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362144;
            // The lookup result is cast to CarouselViewPager, so a child with this id but another
            // view type throws ClassCastException instead of reaching the null check.
            CarouselViewPager viewPager = (CarouselViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ViewNewsHomeHeadlineCarouselBinding((ConstraintLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
