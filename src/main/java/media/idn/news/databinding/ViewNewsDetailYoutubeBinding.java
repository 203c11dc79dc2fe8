/*
 * Holds the root ConstraintLayout of the news detail YouTube layout together with its
 * YouTubePlayerView child, so callers reach the player without searching the tree. inflate creates
 * a detached tree and passes it to bind. bind requires the player child and builds the holder only
 * once it is found.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import media.idn.news.R;

/**
 * View Binding class for the news detail YouTube player layout.
 */
public final class ViewNewsDetailYoutubeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    public ViewNewsDetailYoutubeBinding(@NonNull ConstraintLayout rootView,
            @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsDetailYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_detail_youtube, null, false));
    }

    @NonNull
    public static ViewNewsDetailYoutubeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131364308;
            YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
            if (youtubePlayerView == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose top element is not a ConstraintLayout
            // fails here with ClassCastException rather than with the missing-view message.
            return new ViewNewsDetailYoutubeBinding((ConstraintLayout) rootView, youtubePlayerView);
        }
        // Reached only through the break, with id still set to 2131364308, the single id this
        // method checks, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
