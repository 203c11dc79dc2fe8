/*
 * Binds the profile referral banner layout to typed fields: a CardView root holding an arrow
 * image, title and description texts and a Lottie animation. inflate reads the layout and passes
 * the root to bind. bind looks up the children by ID and stops at the first missing one with a
 * NullPointerException naming it. cvReferralBanner is not looked up: it is the root CardView
 * itself, so the field and getRoot return the same object.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.profile.R;

public final class ViewProfileReferralBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView bannerArrow;

  @NonNull
  public final AppCompatTextView bannerDesc;

  @NonNull
  public final AppCompatTextView bannerTitle;

  /**
   * Set in bind to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView cvReferralBanner;

  @NonNull
  public final LottieAnimationView lottieReferralBanner;

  private ViewProfileReferralBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView bannerArrow, @NonNull AppCompatTextView bannerDesc,
      @NonNull AppCompatTextView bannerTitle, @NonNull CardView cvReferralBanner,
      @NonNull LottieAnimationView lottieReferralBanner) {
    this.rootView = rootView;
    this.bannerArrow = bannerArrow;
    this.bannerDesc = bannerDesc;
    this.bannerTitle = bannerTitle;
    this.cvReferralBanner = cvReferralBanner;
    this.lottieReferralBanner = lottieReferralBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileReferralBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileReferralBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params with attachToRoot false; the addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_referral_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileReferralBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerArrow;
      AppCompatImageView bannerArrow = ViewBindings.findChildViewById(rootView, id);
      if (bannerArrow == null) {
        break missingId;
      }

      id = R.id.bannerDesc;
      AppCompatTextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      AppCompatTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // This is taken from rootView instead of a lookup, because findChildViewById searches only
      // below the root. The step leaves id unchanged, and its cast throws ClassCastException if
      // the root is not a CardView.
      CardView cvReferralBanner = (CardView) rootView;

      id = R.id.lottieReferralBanner;
      LottieAnimationView lottieReferralBanner = ViewBindings.findChildViewById(rootView, id);
      if (lottieReferralBanner == null) {
        break missingId;
      }

      // The rootView field and cvReferralBanner receive the same CardView; its type was already
      // checked by the cast on the cvReferralBanner line.
      return new ViewProfileReferralBannerBinding((CardView) rootView, bannerArrow, bannerDesc,
          bannerTitle, cvReferralBanner, lottieReferralBanner);
    }
    // For example, if lottieReferralBanner is missing, id holds its ID, because the
    // cvReferralBanner step never reassigned id, so the message names lottieReferralBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
