/*
 * Binds a home-section card: a ConstraintLayout root, a small discount label, a poster, and four
 * text views for episode count, title, genre and rating. bind looks up each child in that order
 * and throws a NullPointerException naming the first one missing, so only a complete layout yields
 * a binding. The discount child is wrapped by ViewDiscountLabelSmallBinding.bind before the
 * remaining lookups. inflate creates a detached view tree and hands it to bind.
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

public final class ItemNorbeRiaHomeSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Uses the small label binding, unlike the list and carousel items, which use the large one.
     */
    @NonNull
    public final ViewDiscountLabelSmallBinding viewDiscount;

    @NonNull
    public final ShapeableImageView scivPoster;

    @NonNull
    public final TextView tvEpisodeCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvRating;

    public ItemNorbeRiaHomeSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ViewDiscountLabelSmallBinding viewDiscountLabelSmallBinding, @NonNull ShapeableImageView scivPoster, @NonNull TextView tvEpisodeCount, @NonNull TextView tvTitle, @NonNull TextView tvGenre, @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.viewDiscount = viewDiscountLabelSmallBinding;
        this.scivPoster = scivPoster;
        this.tvEpisodeCount = tvEpisodeCount;
        this.tvTitle = tvTitle;
        this.tvGenre = tvGenre;
        this.tvRating = tvRating;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaHomeSectionBinding bind(@NonNull View rootView) {
        // Raw view for the included label; its typed children are reached through the nested
        // binding.
        View viewDiscount = ViewBindings.findChildViewById(rootView, R.id.view_discount);
        if (viewDiscount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_discount)));
        }

        // Called before scivPoster is looked up, so a failure inside the label's own bind surfaces
        // first.
        ViewDiscountLabelSmallBinding viewDiscountLabelSmallBinding = ViewDiscountLabelSmallBinding.bind(viewDiscount);
        ShapeableImageView scivPoster = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.scivPoster);
        if (scivPoster == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scivPoster)));
        }

        // Required like the others: a layout without the episode count view cannot be bound even
        // if every other view is present.
        TextView tvEpisodeCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEpisodeCount);
        if (tvEpisodeCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvEpisodeCount)));
        }

        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        TextView tvGenre = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGenre);
        if (tvGenre == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvGenre)));
        }

        TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRating);
        if (tvRating == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvRating)));
        }

        // Arguments follow the constructor's order; swapping two TextViews here would compile but
        // bind the wrong views.
        return new ItemNorbeRiaHomeSectionBinding((ConstraintLayout) rootView, viewDiscountLabelSmallBinding, scivPoster, tvEpisodeCount, tvTitle, tvGenre, tvRating);
    }

    @NonNull
    public static ItemNorbeRiaHomeSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The root is detached; the caller adds it to the hierarchy.
        return bind(layoutInflater.inflate(R.layout.item_short_movie_home_section, null, false));
    }
}
