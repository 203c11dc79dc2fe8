/*
 * Wraps a synopsis item: a ConstraintLayout root containing one required AppCompatTextView.
 * inflate creates the view tree detached and hands it to bind, which checks the text view, casts
 * the root and builds the binding.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class ItemNorbeRiaSynopsisBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvSynopsis;

    public ItemNorbeRiaSynopsisBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvSynopsis) {
        this.rootView = rootView;
        this.tvSynopsis = tvSynopsis;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorbeRiaSynopsisBinding bind(@NonNull View rootView) {
        // If this lookup returns null, the exception below reports tv_synopsis by resource name.
        AppCompatTextView tvSynopsis = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_synopsis);
        if (tvSynopsis == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_synopsis)));
        }

        // Casting after the lookup means a missing text view is reported before a wrong root type.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        return new ItemNorbeRiaSynopsisBinding(constraintLayout, tvSynopsis);
    }

    @NonNull
    public static ItemNorbeRiaSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays detached.
        return bind(inflater.inflate(R.layout.item_short_movie_synopsis, null, false));
    }
}
