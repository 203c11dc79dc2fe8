/*
 * Wraps an ads container layout whose root is a FrameLayout, with no child lookups. inflate
 * creates it without a parent, and bind only checks and casts the root.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewExploreAdsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ViewExploreAdsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewExploreAdsBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException("rootView"), and a root that is not a
        // FrameLayout throws ClassCastException.
        if (rootView != null) {
            return new ViewExploreAdsBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewExploreAdsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558904, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }
}
