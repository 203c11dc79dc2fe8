/*
 * Binds a card navigation layout whose root is a ConstraintLayout, exposing a previous and a next
 * child view. inflate creates the layout without a parent and hands it to bind. bind looks up both
 * children and throws if either is missing, and getRoot returns the root for the caller to attach.
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOverviewCardNavigationBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View previousButton;
    public final View nextButton;

    public ViewOverviewCardNavigationBinding(ConstraintLayout constraintLayout, View view, View view2) {
        this.rootLayout = constraintLayout;
        this.previousButton = view;
        this.nextButton = view2;
    }

    @NonNull
    public static ViewOverviewCardNavigationBinding bind(@NonNull View view) {

        // Previous is looked up first, so when both children are missing the error names the
        // previous ID.
        View previousView = ViewBindings.findChildViewById(view, -2147221481);
        if (previousView != null) {
            View nextView = ViewBindings.findChildViewById(view, -2147221480);
            if (nextView != null) {
                return new ViewOverviewCardNavigationBinding((ConstraintLayout) view, previousView, nextView);
            }
        }
        // Reaching here means a lookup failed. A non-null previousView means only the next view
        // was missing, so its ID is reported; otherwise the previous ID is.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(previousView != null ? -2147221480 : -2147221481)));
    }

    @NonNull
    public static ViewOverviewCardNavigationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The view is inflated detached, so the caller must add getRoot() to a parent itself.
        return bind(layoutInflater.inflate(-2147155961, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
