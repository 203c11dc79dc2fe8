/*
 * Binds a layout whose root is itself an AppCompatTextView, so bind only checks the view for null
 * and casts it, and getRoot returns the typed text view.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import media.idn.shortmovie.R;

public final class ItemTabEpisodePaginationBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView rootView;

    public ItemTabEpisodePaginationBinding(@NonNull AppCompatTextView view) {
        this.rootView = view;
    }

    /**
     * Narrows the ViewBinding return type to AppCompatTextView so callers can work with the root
     * as a text view without casting.
     */
    @NonNull
    @Override
    public final AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabEpisodePaginationBinding bind(@NonNull View view) {
        // A null view throws with the message rootView instead of producing a binding that wraps
        // null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemTabEpisodePaginationBinding((AppCompatTextView) view);
    }

    @NonNull
    public static ItemTabEpisodePaginationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation is detached; the caller attaches the root.
        return bind(inflater.inflate(R.layout.item_tab_episode_pagination, null, false));
    }
}
