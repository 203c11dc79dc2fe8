/*
 * Wraps a FrameLayout item whose only required child is an ImageView with ID iv. inflate creates
 * the view tree detached and hands it to bind, which checks the image view, casts the root and
 * builds the binding.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class ItemNorbeRiaBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView iv;

    public ItemNorbeRiaBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaBannerBinding bind(@NonNull View rootView) {
        // A null lookup means the layout has no view with ID iv, and the exception below reports
        // it by resource name.
        ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv);
        if (iv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv)));
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new ItemNorbeRiaBannerBinding((FrameLayout) rootView, iv);
    }

    @NonNull
    public static ItemNorbeRiaBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the root has no layout parent until the caller adds it.
        return bind(layoutInflater.inflate(R.layout.item_short_movie_banner, null, false));
    }
}
