/*
 * Binds a ConstraintLayout root that must contain a LinearLayout and a second view under fixed
 * IDs. Only the second view is kept, as shimmerView; the LinearLayout is checked for presence and
 * then dropped. inflate builds an unattached tree and passes it to bind, which validates it and
 * calls the constructor.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShimmerGuidelinePodcastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so its lookup applies no narrowing cast and a view of any class under
     * this ID is accepted.
     */
    @NonNull
    public final View shimmerView;

    public ItemShimmerGuidelinePodcastBinding(@NonNull ConstraintLayout rootView, @NonNull View shimmerView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
    }

    @NonNull
    public static ItemShimmerGuidelinePodcastBinding bind(@NonNull View view) {
        // Checked first, so if both IDs are absent the message names this one.
        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363521)) != null) {
            View shimmerView = ViewBindings.findChildViewById(view, 2131363523);
            if (shimmerView != null) {
                // The root is cast only here, after both lookups pass; a root that is not a
                // ConstraintLayout throws ClassCastException.
                return new ItemShimmerGuidelinePodcastBinding((ConstraintLayout) view, shimmerView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363523)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363521)));
    }

    @NonNull
    public static ItemShimmerGuidelinePodcastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558701, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
