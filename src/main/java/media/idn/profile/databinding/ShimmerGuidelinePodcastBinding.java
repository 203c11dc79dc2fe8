/*
 * Has the same shape as ShimmerGuidelineNewsBinding but inflates its own layout resource. It holds
 * a LinearLayout root with no required children, so bind only null-checks and casts the view.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerGuidelinePodcastBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ShimmerGuidelinePodcastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerGuidelinePodcastBinding bind(@NonNull View view) {
        // The only validation is this null test, which throws NullPointerException("rootView").
        // After it, the cast rejects a root that is not a LinearLayout with ClassCastException.
        if (view != null) {
            return new ShimmerGuidelinePodcastBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ShimmerGuidelinePodcastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The tree is built detached with no parent, so getRoot() must be added to a container by
        // the caller.
        return bind(layoutInflater.inflate(2131558804, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
