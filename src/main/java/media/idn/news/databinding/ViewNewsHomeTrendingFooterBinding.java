/*
 * Wraps the trending section footer, whose entire layout is one TextView used directly as the
 * root. inflate passes the inflated view to bind, which needs no child lookups and only checks for
 * null before casting.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.news.R;

/**
 * View Binding class for the news home trending section footer layout.
 */
public final class ViewNewsHomeTrendingFooterBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public ViewNewsHomeTrendingFooterBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeTrendingFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_trending_footer, null, false));
    }

    @NonNull
    public static ViewNewsHomeTrendingFooterBinding bind(@NonNull View rootView) {
        // Apart from the TextView cast, this is the only failure path; the message is the
        // parameter name rather than a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewNewsHomeTrendingFooterBinding((TextView) rootView);
    }
}
