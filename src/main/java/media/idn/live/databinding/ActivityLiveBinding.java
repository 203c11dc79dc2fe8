/*
 * Wraps the live screen's inflated layout. bind requires a FragmentContainerView child with the
 * given ID and then exposes the ConstraintLayout root. Without that child it throws a
 * NullPointerException naming the missing resource.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLiveBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityLiveBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached tree that the caller has to
        // install itself.
        return bind(inflater.inflate(2131558439, null, false));
    }

    @NonNull
    public static ActivityLiveBinding bind(@NonNull View rootView) {
        int i = 2131362252;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainerView != null) {
            return new ActivityLiveBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
