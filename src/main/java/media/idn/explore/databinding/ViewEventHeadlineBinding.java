/*
 * Binds a headline layout with one required icon under a ConstraintLayout root. inflate creates it
 * without a parent, and bind either returns the pair or throws a NullPointerException naming the
 * missing icon. It looks up the same icon id as ViewEventHeadlineAutoscrollBinding but inflates a
 * different layout.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEventHeadlineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView icon;

    public ViewEventHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @NonNull
    public static ViewEventHeadlineBinding bind(@NonNull View rootView) {
        // The id is kept in a local so the failure path can turn it into a resource name for the
        // message.
        int id_icon = 2131362737;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362737);
        if (icon != null)
        {
            return new ViewEventHeadlineBinding((ConstraintLayout) rootView, icon);
        }
        String resourceName = rootView.getResources().getResourceName(id_icon);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewEventHeadlineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout
        // parameters here.
        View inflate = layoutInflater.inflate(2131558900, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
