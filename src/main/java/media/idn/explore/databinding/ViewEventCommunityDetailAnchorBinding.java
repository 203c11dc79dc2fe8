/*
 * Binds an anchor layout rooted at a ConstraintLayout that holds two text views. inflate creates
 * the tree without a parent and passes it to bind. bind requires both text views, checking tv1
 * before tv2, and throws a NullPointerException naming the first one that is missing.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEventCommunityDetailAnchorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final TextView tv1;
    public final TextView tv2;

    public ViewEventCommunityDetailAnchorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull TextView tv1, @NonNull TextView tv2) {
        this.rootView = rootView;
        this.layout = layout;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    public static ViewEventCommunityDetailAnchorBinding bind(@NonNull View rootView) {
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // Starts with tv1's id, so a missing tv1 is the one named. The id switches to tv2's only
        // after tv1 is found.
        int missingId = 2131364110;
        TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, 2131364110);
        if (tv1 != null)
        {
            missingId = 2131364143;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, 2131364143);
            if (tv2 != null)
            {
                // The root is passed twice, so rootView and layout refer to one ConstraintLayout
                // object.
                return new ViewEventCommunityDetailAnchorBinding(layout, layout, tv1, tv2);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewEventCommunityDetailAnchorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558896, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
