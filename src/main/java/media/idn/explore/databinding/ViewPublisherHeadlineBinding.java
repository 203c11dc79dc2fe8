/*
 * Binds a publisher headline layout: a FrameLayout root that has to contain one image view.
 * inflate makes the tree with no parent. bind searches the root's children for the image and
 * either returns the binding or throws a NullPointerException that names the image resource.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPublisherHeadlineBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView image;

    public ViewPublisherHeadlineBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ViewPublisherHeadlineBinding bind(@NonNull View rootView) {
        // With only one required view, this id never changes, and the failure path uses it for the
        // message.
        int id_image = 2131362820;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131362820);
        if (image != null)
        {
            // The FrameLayout cast runs only after the image is found, so a wrong root type gives
            // ClassCastException here.
            return new ViewPublisherHeadlineBinding((FrameLayout) rootView, image);
        }
        String resourceName = rootView.getResources().getResourceName(id_image);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewPublisherHeadlineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559003, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
