/*
 * Binds the profile activity layout, whose ConstraintLayout root must contain a
 * FragmentContainerView. bind only checks that the container exists and keeps just the root, so
 * callers that need the container must find it themselves. inflate builds the layout detached and
 * passes it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ActivityProfileBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {

        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131362252);
        if (fragmentContainerView != null) {
            return new ActivityProfileBinding((ConstraintLayout) view);
        }
        // Thrown when the fragment container is absent, naming its resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362252)));
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558444, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
