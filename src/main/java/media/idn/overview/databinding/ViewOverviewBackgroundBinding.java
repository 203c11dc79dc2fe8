/*
 * Binds a layout whose root is a ConstraintLayout and does no child lookups. The overview fragment
 * bindings call bind() on their background child, which checks the child's type through the cast.
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewOverviewBackgroundBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public ViewOverviewBackgroundBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewOverviewBackgroundBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not a ConstraintLayout throws ClassCastException in the cast below.
        if (view != null) {
            return new ViewOverviewBackgroundBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewOverviewBackgroundBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds the root to a container.
        return bind(layoutInflater.inflate(-2147155962, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
