/*
 * Binds a ConstraintLayout list item made of a discount label, a poster image and three text
 * views. bind checks the children in the order view_discount, scivPoster, tvTitle, tvGenre,
 * tvRating and throws for the first one missing. The discount child is passed to
 * ViewDiscountLabelLargeBinding.bind, so its own children are checked before the poster is looked
 * up. inflate produces a detached view tree and passes it to bind.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.shortmovie.R;

public final class ItemNorbeRiaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the included discount label, giving typed access to its title, price,
     * discount and period views.
     */
    @NonNull
    public final ViewDiscountLabelLargeBinding viewDiscount;

    @NonNull
    public final ShapeableImageView scivPoster;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvRating;

    /**
     * Parameters map by position: item becomes tvTitle, genres becomes tvGenre and level becomes
     * tvRating.
     */
    public ItemNorbeRiaBinding(@NonNull ConstraintLayout rootView, @NonNull ViewDiscountLabelLargeBinding viewDiscount, @NonNull ShapeableImageView imageView, @NonNull TextView item, @NonNull TextView genres, @NonNull TextView level) {
        this.rootView = rootView;
        this.viewDiscount = viewDiscount;
        this.scivPoster = imageView;
        this.tvTitle = item;
        this.tvGenre = genres;
        this.tvRating = level;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaBinding bind(@NonNull View rootView) {
        // Looked up as a plain View because its typed fields come from the nested binding rather
        // than from this class.
        View viewDiscountView = ViewBindings.findChildViewById(rootView, R.id.view_discount);
        if (viewDiscountView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_discount)));
        }

        // The nested bind throws its own exception if the label lacks any required child. It also
        // casts the label's root to RelativeLayout, so the included view must be one.
        ViewDiscountLabelLargeBinding viewDiscount = ViewDiscountLabelLargeBinding.bind(viewDiscountView);
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.scivPoster);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scivPoster)));
        }

        TextView item = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        TextView genres = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGenre);
        if (genres == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvGenre)));
        }

        TextView level = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRating);
        if (level == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvRating)));
        }

        // The root must be a ConstraintLayout or the cast throws.
        return new ItemNorbeRiaBinding((ConstraintLayout) rootView, viewDiscount, imageView, item, genres, level);
    }

    @NonNull
    public static ItemNorbeRiaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_short_movie, null, false));
    }
}
