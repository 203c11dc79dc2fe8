/*
 * Wraps a layout whose root FrameLayout is also exposed as liveBannerAd, so both fields point to
 * one view.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewLiveRoomBannerAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout liveBannerAd;

  public ViewLiveRoomBannerAdsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout liveBannerAd) {
    this.rootView = rootView;
    this.liveBannerAd = liveBannerAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomBannerAdsBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself serves as liveBannerAd, so no separate view id is
    // involved.
    FrameLayout liveBannerAd = (FrameLayout) rootView;

    return new ViewLiveRoomBannerAdsBinding((FrameLayout) rootView, liveBannerAd);
  }

  @NonNull
  public static ViewLiveRoomBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_room_banner_ads, null, false));
  }
}
