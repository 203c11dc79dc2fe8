/*
 * Binds an autoscroll headline layout that needs one icon inside a ConstraintLayout root. inflate
 * builds the tree with no parent. bind then looks the icon up among the root's children and either
 * returns the binding or throws a NullPointerException naming the icon's resource.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEventHeadlineAutoscrollBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView icon;

    public ViewEventHeadlineAutoscrollBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @NonNull
    public static ViewEventHeadlineAutoscrollBinding bind(@NonNull View rootView) {
        // Only one view is required, so this id never changes and the error message always names
        // the icon.
        int id_icon = 2131362737;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362737);
        if (icon != null)
        {
            // The root cast runs after the icon is found, and a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ViewEventHeadlineAutoscrollBinding((ConstraintLayout) rootView, icon);
        }
        String resourceName = rootView.getResources().getResourceName(id_icon);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewEventHeadlineAutoscrollBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558901, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
