/*
 * Wraps a LinearLayout root whose one required child is a RecyclerView. inflate builds the view
 * tree from the layout and passes it to bind. bind looks up the list, throws if it is missing, and
 * otherwise stores both views in final fields.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class FragmentNorbeRiaSynopsisBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSynopsis;

    public FragmentNorbeRiaSynopsisBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSynopsis) {
        this.rootView = rootView;
        this.rvSynopsis = rvSynopsis;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNorbeRiaSynopsisBinding bind(@NonNull View rootView) {
        // A null result means the view tree has no view with this ID, and the exception below
        // reports it by resource name.
        RecyclerView rvSynopsis = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_synopsis);
        if (rvSynopsis == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_synopsis)));
        }

        // The cast comes only after the child lookup succeeds, so a missing RecyclerView is
        // reported before a wrong root type would be.
        LinearLayout linearLayout = (LinearLayout) rootView;
        return new FragmentNorbeRiaSynopsisBinding(linearLayout, rvSynopsis);
    }

    @NonNull
    public static FragmentNorbeRiaSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root has no parent, so the caller has to attach it.
        return bind(inflater.inflate(R.layout.fragment_short_movie_synopsis, null, false));
    }
}
