/*
 * Binds the in-app browser activity layout, a ConstraintLayout root holding one
 * FragmentContainerView. inflate creates the layout detached from any parent and passes it to
 * bind. bind requires the fragment_container child and fails with a NullPointerException carrying
 * its resource name when that child is absent.
 */
package media.idn.inappbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.inappbrowser.R;

public final class ActivityInappBrowserBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainer;

    public ActivityInappBrowserBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_inapp_browser, null, false));
    }

    @NonNull
    public static ActivityInappBrowserBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the children of rootView and their descendants, never
        // rootView itself, and returns null when the root is not a ViewGroup.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.fragment_container)));
        }

        // The root is cast after the child check, so a root that is not a ConstraintLayout
        // surfaces as ClassCastException only once the container was found.
        return new ActivityInappBrowserBinding((ConstraintLayout) rootView, fragmentContainer);
    }
}
