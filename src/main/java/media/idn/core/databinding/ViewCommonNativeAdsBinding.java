/*
 * Validates and wraps a native ad layout whose root is a NativeAdView from the Google Mobile Ads
 * SDK. inflate creates it with no parent and hands it to bind, which confirms that six required
 * children exist, namely a media view, a card, a content layout and text views for content,
 * headline and star rating, and throws with the first missing id's name. The binding itself
 * exposes only the root.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import media.idn.core.R;

public final class ViewCommonNativeAdsBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  public ViewCommonNativeAdsBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_native_ads, null, false));
  }

  @NonNull
  public static ViewCommonNativeAdsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    missingId: {
      id = 2131361917;
      // MediaView is the Google Mobile Ads SDK view for ad images or video; this lookup only
      // confirms it exists.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = 2131362653;
      CardView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = 2131363295;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363852;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = 2131363868;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = 2131363951;
      AppCompatTextView starRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (starRatingTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NativeAdView; the six located children are not
      // passed on.
      return new ViewCommonNativeAdsBinding((NativeAdView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
