/*
 * Binds a regular publisher item: a ConstraintLayout root with two required image views, only one
 * of which the binding keeps. bind checks them in order and throws with the first absent id.
 * inflate builds the tree without a parent before calling bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPublisherRegularBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;

    public ViewPublisherRegularBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ViewPublisherRegularBinding bind(@NonNull View rootView) {
        int missingId = 2131362171;
        // This AppCompatImageView has to be present for bind to succeed, but no field stores it.
        // If it is absent, the message names this id and the second image is never searched.
        if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362171)) != null)
        {
            missingId = 2131362820;
            // The image is cast to plain ImageView, so any ImageView subclass with this id is
            // accepted.
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131362820);
            if (image != null)
            {
                return new ViewPublisherRegularBinding((ConstraintLayout) rootView, image);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewPublisherRegularBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559004, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
