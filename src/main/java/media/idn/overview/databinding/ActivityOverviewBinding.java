/*
 * Binds the overview activity layout. inflate() inflates the layout with no parent and passes the
 * root to bind(). bind() requires a FragmentContainerView child and wraps the root as a
 * ConstraintLayout. The container is only checked for presence and is not stored in a field.
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOverviewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public ActivityOverviewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityOverviewBinding bind(@NonNull View view) {
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, -2147221501);
        if (fragmentContainerView != null) {
            // The cast assumes the root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new ActivityOverviewBinding((ConstraintLayout) view);
        }
        // A missing child throws NullPointerException, and getResourceName turns the id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(-2147221501)));
    }

    @NonNull
    public static ActivityOverviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the returned root is unattached, and the
        // caller must add it to a container.
        return bind(layoutInflater.inflate(-2147155968, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
