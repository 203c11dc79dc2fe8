/*
 * Wraps a layout whose root is a ConstraintLayout and holds no child references. bind only checks
 * that one image view with a given ID exists before casting the root, and inflate creates the
 * layout detached and binds it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSwipeSuggestionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Only the root is stored, so callers reach the required image view through the root, not
     * through a field.
     */
    public ViewSwipeSuggestionBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static ViewSwipeSuggestionBinding bind(@NonNull View view) {
        // Required, but not kept in a field.
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362869)) != null) {
            // The cast runs only after the image view was found, so a root of another class fails
            // here with ClassCastException.
            return new ViewSwipeSuggestionBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362869)));
    }

    @NonNull
    public static ViewSwipeSuggestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Each call inflates a new detached tree; the caller must add getRoot() to a parent.
        return bind(layoutInflater.inflate(2131559073, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
