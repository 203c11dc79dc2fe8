/*
 * Binds a carousel card: a ConstraintLayout root, an included large discount label and a poster
 * image. bind checks the label first, builds its nested binding, then checks the poster. inflate
 * creates the view tree detached and passes it to bind.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.shortmovie.R;

public final class ItemNorbeRiaHomeCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewDiscountLabelLargeBinding viewDiscount;

    @NonNull
    public final ShapeableImageView scivPoster;

    public ItemNorbeRiaHomeCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ViewDiscountLabelLargeBinding viewDiscountLabelLargeBinding, @NonNull ShapeableImageView scivPoster) {
        this.rootView = rootView;
        this.viewDiscount = viewDiscountLabelLargeBinding;
        this.scivPoster = scivPoster;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaHomeCarouselBinding bind(@NonNull View rootView) {
        // Fetched as a plain View and wrapped below; the local name refers to the raw view, while
        // the field of the same name holds the nested binding.
        View viewDiscount = ViewBindings.findChildViewById(rootView, R.id.view_discount);
        if (viewDiscount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_discount)));
        }

        // A missing child inside the label fails here, before scivPoster is looked up.
        ViewDiscountLabelLargeBinding viewDiscountLabelLargeBinding = ViewDiscountLabelLargeBinding.bind(viewDiscount);
        ShapeableImageView scivPoster = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.scivPoster);
        if (scivPoster == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scivPoster)));
        }

        // The cast requires a ConstraintLayout root.
        return new ItemNorbeRiaHomeCarouselBinding((ConstraintLayout) rootView, viewDiscountLabelLargeBinding, scivPoster);
    }

    @NonNull
    public static ItemNorbeRiaHomeCarouselBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The root is detached; the caller attaches it.
        return bind(layoutInflater.inflate(R.layout.item_short_movie_home_carousel, null, false));
    }
}
