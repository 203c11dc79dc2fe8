/*
 * Binds the episode-list bottom-sheet layout, whose root is a RelativeLayout, and exposes its
 * RecyclerView and title text. bind requires four children, checked in a fixed order, but keeps
 * only the list and the title; the image and the inner RelativeLayout serve only as presence
 * checks. inflate creates the tree with no parent and hands it to bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.norberia.R;

public final class BottomsheetDetailEpisodeListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvEpisode;

    @NonNull
    public final AppCompatTextView tvTitle;

    public BottomsheetDetailEpisodeListBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.rvEpisode = recyclerView;
        this.tvTitle = appCompatTextView;
    }

    @NonNull
    public static BottomsheetDetailEpisodeListBinding bind(@NonNull View view) {
        // Each successful lookup moves id on to the next child, so a failure reports the first
        // absent one; when all four are present the holder is built and the throw is never
        // reached.
        int id = 2131362777;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362777)) != null) {
            id = 2131363385;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363385);
            if (recyclerView != null) {
                id = 2131364110;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364110);
                if (appCompatTextView != null) {
                    id = 2131364215;
                    // This nested RelativeLayout is a child found by ID, separate from the root
                    // view; it must be present but is not kept.
                    if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131364215)) != null) {
                        return new BottomsheetDetailEpisodeListBinding((RelativeLayout) view, recyclerView, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomsheetDetailEpisodeListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottomsheet_detail_episode_list, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
