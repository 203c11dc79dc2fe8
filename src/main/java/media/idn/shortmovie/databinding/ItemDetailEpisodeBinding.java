/*
 * Binds an episode item whose layout is inflated into a parent supplied by the caller, so that
 * parent becomes the binding's root. bind looks up seven required children in a fixed order
 * through nested null checks. Before each lookup it sets id2, so when control falls through to the
 * single throw at the end, id2 names the first view found missing. The views reach the constructor
 * only when every lookup succeeds.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import media.idn.shortmovie.R;

public final class ItemDetailEpisodeBinding implements ViewBinding {

    /**
     * Holds whatever view bind received; after inflate this is the parent ViewGroup, not a view
     * from the item layout.
     */
    public final View rootView;

    @NonNull
    public final MaterialCardView cardEpisodeImage;

    @NonNull
    public final RelativeLayout containerEpisodeImage;

    @NonNull
    public final AppCompatImageView icEpisodeLock;

    @NonNull
    public final AppCompatImageView ivEpisodeThumbnail;

    @NonNull
    public final AppCompatTextView tvEpisodeTitle;

    @NonNull
    public final AppCompatImageView ivPurchased;

    @NonNull
    public final AppCompatImageView episodeState;

    /**
     * Parameters map by position: the two unnamed image views become icEpisodeLock and
     * ivEpisodeThumbnail, purchased becomes ivPurchased, and watched becomes episodeState.
     */
    public ItemDetailEpisodeBinding(View view, @NonNull MaterialCardView materialCardView, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView purchased, @NonNull AppCompatImageView watched) {
        this.rootView = view;
        this.cardEpisodeImage = materialCardView;
        this.containerEpisodeImage = relativeLayout;
        this.icEpisodeLock = appCompatImageView;
        this.ivEpisodeThumbnail = appCompatImageView2;
        this.tvEpisodeTitle = appCompatTextView;
        this.ivPurchased = purchased;
        this.episodeState = watched;
    }

    @NonNull
    public static ItemDetailEpisodeBinding bind(@NonNull View view) {
        // id2 tracks the ID of the lookup in progress so the shared throw at the end can report
        // it. It starts at the first lookup's ID.
        int id2 = R.id.card_episode_image;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_episode_image);
        if (materialCardView != null) {
            id2 = R.id.container_episode_image;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.container_episode_image);
            if (relativeLayout != null) {
                id2 = R.id.ic_episode_lock;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_episode_lock);
                if (appCompatImageView != null) {
                    id2 = R.id.iv_episode_thumbnail;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_episode_thumbnail);
                    if (appCompatImageView2 != null) {
                        id2 = R.id.tv_episode_title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_episode_title);
                        if (appCompatTextView != null) {
                            id2 = R.id.iv_episode_purchased;
                            AppCompatImageView purchased = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_episode_purchased);
                            // Unlike the earlier lookups, purchased and watched are not nested. If
                            // purchased is null, id2 keeps the purchased ID; otherwise it moves to
                            // the watched ID. Example: if both are missing, the error names
                            // iv_episode_purchased; if only watched is missing, it names
                            // iv_episode_watched.
                            id2 = purchased == null ? id2 : R.id.iv_episode_watched;
                            // This runs even when purchased was null; its result is used only when
                            // both views are present.
                            AppCompatImageView watched = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_episode_watched);
                            // Both must be non-null; otherwise control drops through every
                            // enclosing if to the throw below.
                            if (purchased != null && watched != null) {
                                return new ItemDetailEpisodeBinding(view, materialCardView, relativeLayout, appCompatImageView, appCompatImageView2, appCompatTextView, purchased, watched);
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName turns id2 into the readable name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    /** Inflates the merge layout into [parent], which becomes the root. */
    @NonNull
    public static ItemDetailEpisodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The result of inflate is ignored: with a non-null parent the views are added under
        // parent, and bind then searches parent for the children.
        inflater.inflate(R.layout.item_detail_episode, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
