/*
 * Binds the episode-list fragment layout, whose root is a RelativeLayout, and exposes two
 * RecyclerViews. bind looks the lists up in order and keeps both; if either is missing, a
 * NullPointerException names it. inflate builds the tree without a parent and passes it to bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.norberia.R;

public final class FragmentNorbeRiaListEpisodeBinding implements ViewBinding {

    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The fields are set by position: the first RecyclerView, found under ID 2131363385, becomes
     * episodeList, and the second, found under ID 2131363386, becomes secondaryList.
     */
    public FragmentNorbeRiaListEpisodeBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = relativeLayout;
        this.episodeList = recyclerView;
        this.secondaryList = recyclerView2;
    }

    @NonNull
    public static FragmentNorbeRiaListEpisodeBinding bind(@NonNull View view) {
        // 2131363385 is also the ID that the episode-list bottom-sheet binding requires for its
        // rvEpisode list.
        int id = 2131363385;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363385);
        if (recyclerView != null) {
            id = 2131363386;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363386);
            if (recyclerView2 != null) {
                return new FragmentNorbeRiaListEpisodeBinding((RelativeLayout) view, recyclerView, recyclerView2);
            }
        }
        // If the first list is missing, id is still 2131363385 here; if only the second is
        // missing, id is 2131363386.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentNorbeRiaListEpisodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_short_movie_list_episode, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
