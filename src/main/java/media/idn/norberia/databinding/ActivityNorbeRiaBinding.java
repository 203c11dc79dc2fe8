/*
 * Binds the layout built by inflate, whose root is a ConstraintLayout, to a typed holder that
 * keeps only that root. bind first checks that a FragmentContainerView child with the given ID
 * exists; inflate creates the tree without a parent and passes it to bind, and getRoot returns the
 * stored root.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.norberia.R;

public final class ActivityNorbeRiaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityNorbeRiaBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static ActivityNorbeRiaBinding bind(@NonNull View view) {
        // The container is looked up only to confirm it exists and is not stored; if it is absent,
        // the exception below gives the name of the missing resource.
        if (((FragmentContainerView) ViewBindings.findChildViewById(view, 2131362252)) != null) {
            return new ActivityNorbeRiaBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362252)));
    }

    @NonNull
    public static ActivityNorbeRiaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_short_movie, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
