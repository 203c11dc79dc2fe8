/*
 * Binds an events section that shows a carousel banner, a thin divider line and a text view under
 * a ConstraintLayout root. bind looks up banner, line and text in that order and throws a
 * NullPointerException naming the first one missing. inflate creates the tree without a parent and
 * passes it to bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.ViewLineThinBinding;
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager;

public final class ViewEventsSectionCarouselBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CarouselViewPager banner;
    public final TextView tv;

    public ViewEventsSectionCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull CarouselViewPager banner, @NonNull TextView tv) {
        this.rootView = rootView;
        this.banner = banner;
        this.tv = tv;
    }

    @NonNull
    public static ViewEventsSectionCarouselBinding bind(@NonNull View rootView) {
        // missingId is set before each lookup. For example, with the banner present and the line
        // absent, the message names the line's id.
        int missingId = 2131362142;
        CarouselViewPager banner = (CarouselViewPager) ViewBindings.findChildViewById(rootView, 2131362142);
        if (banner != null)
        {
            missingId = 2131363488;
            // The divider is fetched as a plain View and then passed to ViewLineThinBinding.bind.
            View line = ViewBindings.findChildViewById(rootView, 2131363488);
            if (line != null)
            {
                // The returned binding is not stored. Any exception thrown by that bind leaves
                // this method before the text view is searched.
                ViewLineThinBinding.bind(line);
                missingId = 2131364052;
                TextView tv = (TextView) ViewBindings.findChildViewById(rootView, 2131364052);
                if (tv != null)
                {
                    return new ViewEventsSectionCarouselBinding((ConstraintLayout) rootView, banner, tv);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewEventsSectionCarouselBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558903, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
