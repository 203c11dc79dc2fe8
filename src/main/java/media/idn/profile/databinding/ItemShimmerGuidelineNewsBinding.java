/*
 * Wraps a ConstraintLayout root after checking that it holds a CardView, an AppCompatImageView and
 * an inner ConstraintLayout under three fixed IDs. None of those children is kept, so getRoot is
 * the only handle callers get. Callers either use inflate, which builds the tree and passes it to
 * bind, or call bind on a tree they already have. Both paths end in the constructor.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShimmerGuidelineNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the root without any check; the presence checks live only in bind, so calling this
     * directly skips them.
     */
    public ItemShimmerGuidelineNewsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemShimmerGuidelineNewsBinding bind(@NonNull View view) {
        // Each lookup casts its result before the null test, so a view of the wrong class under
        // this ID throws ClassCastException instead of the NullPointerException below. The checks
        // run in order, so the first missing ID is the one named in the message.
        if (((CardView) ViewBindings.findChildViewById(view, 2131362653)) != null) {
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362791)) != null) {
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131363295)) != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type fails here only when the children are present.
                    return new ItemShimmerGuidelineNewsBinding((ConstraintLayout) view);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363295)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362791)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362653)));
    }

    @NonNull
    public static ItemShimmerGuidelineNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null parent and attachToRoot false return a detached tree whose root layout
        // attributes are not resolved against any parent; the caller must add getRoot() to a
        // container.
        return bind(layoutInflater.inflate(2131558700, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
