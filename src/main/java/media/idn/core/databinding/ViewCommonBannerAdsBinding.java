/*
 * Binds a layout made of a single FrameLayout that serves as both the root and the ad container.
 * The two-argument inflate lets a caller supply a parent so the root's layout params are resolved
 * against it without attaching it; the one-argument form passes null.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewCommonBannerAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public ViewCommonBannerAdsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ViewCommonBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_common_banner_ads, parent, false);
    return bind(root);
  }

  @NonNull
  public static ViewCommonBannerAdsBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root itself is cast to FrameLayout and reused as adContainer,
    // so both fields reference the same view.
    FrameLayout id = (FrameLayout) rootView;
    FrameLayout adContainer = (FrameLayout) id;
    return new ViewCommonBannerAdsBinding((FrameLayout) rootView, adContainer);
  }
}
