/*
 * Wraps the live-room screen's inflated layout. bind requires a FragmentContainerView child and
 * then exposes the ConstraintLayout root. If that child is absent, it throws a
 * NullPointerException carrying the child's resource name.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLiveRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityLiveRoomBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558440, null, false));
    }

    @NonNull
    public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
        // The lookup serves only as a presence check, and the cast below requires the layout's
        // root to be a ConstraintLayout, otherwise a ClassCastException is thrown.
        int i = 2131362252;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainerView != null) {
            return new ActivityLiveRoomBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
