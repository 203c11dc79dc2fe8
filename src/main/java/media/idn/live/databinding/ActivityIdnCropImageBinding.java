/*
 * Builds the view-binding object for the crop-image screen's layout. inflate creates the view tree
 * and bind checks that the app bar, crop view and toolbar are all present before wrapping the
 * ConstraintLayout root. A missing child aborts with a NullPointerException naming its resource,
 * and the finished object exposes only the root.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityIdnCropImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityIdnCropImageBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityIdnCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root into a window or container itself.
        return bind(inflater.inflate(2131558434, null, false));
    }

    @NonNull
    public static ActivityIdnCropImageBinding bind(@NonNull View rootView) {
        // i holds the ID of the lookup in progress, so the throw at the end names whichever child
        // was missing first.
        int i = 2131361947;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = 2131362292;
            CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, i);
            if (cropImageView != null) {
                i = 2131363809;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                if (materialToolbar != null) {
                    return new ActivityIdnCropImageBinding((ConstraintLayout) rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
