/*
 * Binds the one-image overview layout. bind() first looks up a background child and passes it
 * through ViewOverviewBackgroundBinding.bind() without keeping the result. It then requires a
 * LottieAnimationView and an OverviewContent. Each lookup first records its id, so the single
 * throw at the end names the first child not found. inflate() inflates with no parent and
 * delegates to bind().
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.overview.widget.OverviewContent;

public final class FragmentOverviewOneImageDefaultBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LottieAnimationView animationView;

    public final OverviewContent content;

    public FragmentOverviewOneImageDefaultBinding(ConstraintLayout rootView, LottieAnimationView animationView, OverviewContent content) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.content = content;
    }

    @NonNull
    public static FragmentOverviewOneImageDefaultBinding bind(@NonNull View view) {
        int id = -2147221495;
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            // The returned binding is discarded, but this call still casts the background child to
            // ConstraintLayout. Any other view type throws ClassCastException.
            ViewOverviewBackgroundBinding.bind(backgroundView);
            id = -2147221490;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (animationView != null) {
                id = -2147221488;
                OverviewContent overviewContent = (OverviewContent) ViewBindings.findChildViewById(view, id);
                if (overviewContent != null) {
                    // The root is cast to ConstraintLayout, which throws ClassCastException for
                    // any other root type.
                    return new FragmentOverviewOneImageDefaultBinding((ConstraintLayout) view, animationView, overviewContent);
                }
            }
        }
        // Reached from any failed lookup. id still holds the id of that lookup, so the message
        // names the missing child's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentOverviewOneImageDefaultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds the root to a container.
        return bind(layoutInflater.inflate(-2147155966, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
