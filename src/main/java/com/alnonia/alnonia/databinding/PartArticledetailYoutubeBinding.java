/*
 * Binds the article-detail YouTube layout, whose root is a YouTubePlayerView. inflate loads
 * part_articledetail_youtube, and bind wraps the root so that getRoot and youtubePlayer refer to
 * the same object.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnonia.alnonia.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class PartArticledetailYoutubeBinding implements ViewBinding {
  @NonNull
  private final YouTubePlayerView rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private PartArticledetailYoutubeBinding(@NonNull YouTubePlayerView rootView,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public YouTubePlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_articledetail_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailYoutubeBinding bind(@NonNull View rootView) {
    // Without this check, the casts below would let null through, since casting null succeeds in
    // Java, and both fields would end up null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    YouTubePlayerView youtubePlayer = (YouTubePlayerView) rootView;

    return new PartArticledetailYoutubeBinding((YouTubePlayerView) rootView, youtubePlayer);
  }
}
