/*
 * Binds the two-image overview layout. bind() first requires a Guideline that is only checked for
 * presence. Next it requires the background child, which is passed through
 * ViewOverviewBackgroundBinding.bind() and then dropped. It then requires two LottieAnimationView
 * children and an OverviewContent. Each step sets id before its lookup, so the single throw at the
 * end names the first child not found. inflate() inflates with no parent and delegates to bind().
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.overview.widget.OverviewContent;

public final class FragmentOverviewTwoImageDefaultBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * The first animation view found in bind() is stored here, and the second is stored in
     * lottieAnimationView.
     */
    public final LottieAnimationView firstStoryAnimationView;

    public final LottieAnimationView lottieAnimationView;

    public final OverviewContent overviewContent;

    public FragmentOverviewTwoImageDefaultBinding(ConstraintLayout rootView, LottieAnimationView firstStoryAnimationView, LottieAnimationView lottieAnimationView, OverviewContent overviewContent) {
        this.rootView = rootView;
        this.firstStoryAnimationView = firstStoryAnimationView;
        this.lottieAnimationView = lottieAnimationView;
        this.overviewContent = overviewContent;
    }

    @NonNull
    public static FragmentOverviewTwoImageDefaultBinding bind(@NonNull View view) {
        int id = -2147221499;
        // The Guideline is required to exist but is not stored.
        if (((Guideline) ViewBindings.findChildViewById(view, id)) != null) {
            id = -2147221495;
            View backgroundView = ViewBindings.findChildViewById(view, id);
            if (backgroundView != null) {
                // The background child must be a ConstraintLayout, because
                // ViewOverviewBackgroundBinding.bind() casts it; the returned binding is not kept.
                ViewOverviewBackgroundBinding.bind(backgroundView);
                id = -2147221491;
                LottieAnimationView firstAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (firstAnimationView != null) {
                    id = -2147221489;
                    LottieAnimationView secondAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (secondAnimationView != null) {
                        id = -2147221488;
                        OverviewContent overviewContent = (OverviewContent) ViewBindings.findChildViewById(view, id);
                        if (overviewContent != null) {
                            // Constructor arguments follow lookup order, so firstAnimationView
                            // fills firstStoryAnimationView and secondAnimationView fills
                            // lottieAnimationView. The root cast requires a ConstraintLayout.
                            return new FragmentOverviewTwoImageDefaultBinding((ConstraintLayout) view, firstAnimationView, secondAnimationView, overviewContent);
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if the second animation view is missing, id
        // holds the value assigned just before that lookup, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentOverviewTwoImageDefaultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds the root to a container.
        return bind(layoutInflater.inflate(-2147155965, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
