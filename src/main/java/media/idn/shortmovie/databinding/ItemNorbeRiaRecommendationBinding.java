/*
 * Binds a recommendation item: a ConstraintLayout root with a poster and title, genre and rating
 * text views, and no discount label. bind checks those four children in that order and throws for
 * the first missing one. inflate creates the view tree detached and passes it to bind.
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

public final class ItemNorbeRiaRecommendationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView scivPoster;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvRating;

    /**
     * Parameters map by position: siv becomes scivPoster, and the three tvMovie parameters become
     * tvTitle, tvGenre and tvRating.
     */
    public ItemNorbeRiaRecommendationBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView siv, @NonNull TextView tvMovieTitle, @NonNull TextView tvMovieGenre, @NonNull TextView tvMovieRating) {
        this.rootView = rootView;
        this.scivPoster = siv;
        this.tvTitle = tvMovieTitle;
        this.tvGenre = tvMovieGenre;
        this.tvRating = tvMovieRating;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaRecommendationBinding bind(@NonNull View view) {
        // Declared up front and assigned in order below. Each is checked before the next lookup,
        // so all four are non-null at the constructor call.
        ShapeableImageView siv;
        TextView tvMovieTitle;
        TextView tvMovieGenre;
        TextView tvMovieRating;

        // The poster is checked first, so a layout missing several views reports scivPoster before
        // any text view.
        siv = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.scivPoster);
        if (siv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scivPoster)));
        }

        tvMovieTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvMovieTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }

        tvMovieGenre = (TextView) ViewBindings.findChildViewById(view, R.id.tvGenre);
        if (tvMovieGenre == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvGenre)));
        }

        tvMovieRating = (TextView) ViewBindings.findChildViewById(view, R.id.tvRating);
        if (tvMovieRating == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvRating)));
        }

        // The view passed to bind must be a ConstraintLayout, or the cast throws.
        return new ItemNorbeRiaRecommendationBinding((ConstraintLayout) view, siv, tvMovieTitle, tvMovieGenre, tvMovieRating);
    }

    @NonNull
    public static ItemNorbeRiaRecommendationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflation is detached; the caller attaches the root.
        return bind(layoutInflater.inflate(R.layout.item_short_movie_recommendation, null, false));
    }
}
