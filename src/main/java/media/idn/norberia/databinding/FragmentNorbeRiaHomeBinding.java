/*
 * Binds the short-movie home fragment layout, whose root is a SwipeRefreshLayout that holds a
 * RecyclerView. bind requires only the RecyclerView child and treats the root itself as the
 * refresh container; inflate creates the tree without a parent and calls bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.norberia.R;

public final class FragmentNorbeRiaHomeBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rootView and swipeContainer refer to the same SwipeRefreshLayout object, because bind passes
     * the root view for both arguments.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    public FragmentNorbeRiaHomeBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeRefreshLayout2;
    }

    @NonNull
    public static FragmentNorbeRiaHomeBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363415);
        if (recyclerView != null) {
            // This cast applies to the root view itself, not to a child found by ID, so no
            // presence check is needed; a root of any other type raises ClassCastException.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            return new FragmentNorbeRiaHomeBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363415)));
    }

    @NonNull
    public static FragmentNorbeRiaHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_short_movie_home, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
