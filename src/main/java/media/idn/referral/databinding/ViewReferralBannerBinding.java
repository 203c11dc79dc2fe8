/*
 * Binds the banner layout rooted at a ConstraintLayout: five text views, three image views, a
 * button, two linear containers, a SkeletonLayout and two nested bindings for included
 * sub-layouts. Both inflate paths end in bind, which resolves fourteen child ids in declaration
 * order, wraps the included error and skeleton views in their own binding classes, and then calls
 * the private constructor. Because bind stops at the first absent id, a layout missing several
 * views reports only the earliest one in that order.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final AppCompatImageView copyReferral;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * Holds a full binding for the included error layout rather than its root view, so its button
   * and text views are reachable as that binding's own fields.
   */
  @NonNull
  public final ViewReferralBannerLoadingErrorBinding incErrorLayout;

  @NonNull
  public final IDNButton inviteButton;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final TextView referralPeriod;

  @NonNull
  public final TextView referralText;

  @NonNull
  public final TextView referralTextBig;

  @NonNull
  public final SkeletonLayout shimmer;

  /**
   * Binding for the included skeleton layout, kept apart from the SkeletonLayout field shimmer,
   * which is looked up under its own id.
   */
  @NonNull
  public final ShimmerViewReferralBannerBinding skeleton;

  @NonNull
  public final TextView terms;

  @NonNull
  public static ViewReferralBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent
    // while still returning the root itself, which bind needs; passing attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_referral_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewReferralBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bannerContainer, @NonNull AppCompatImageView copyReferral,
      @NonNull AppCompatImageView cover, @NonNull AppCompatImageView helpButton,
      @NonNull ViewReferralBannerLoadingErrorBinding incErrorLayout,
      @NonNull IDNButton inviteButton, @NonNull LinearLayoutCompat llContent,
      @NonNull TextView referralCode, @NonNull TextView referralPeriod,
      @NonNull TextView referralText, @NonNull TextView referralTextBig,
      @NonNull SkeletonLayout shimmer, @NonNull ShimmerViewReferralBannerBinding skeleton,
      @NonNull TextView terms) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.copyReferral = copyReferral;
    this.cover = cover;
    this.helpButton = helpButton;
    this.incErrorLayout = incErrorLayout;
    this.inviteButton = inviteButton;
    this.llContent = llContent;
    this.referralCode = referralCode;
    this.referralPeriod = referralPeriod;
    this.referralText = referralText;
    this.referralTextBig = referralTextBig;
    this.shimmer = shimmer;
    this.skeleton = skeleton;
    this.terms = terms;
  }

  @NonNull
  public static ViewReferralBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.copyReferral;
      AppCompatImageView copyReferral = ViewBindings.findChildViewById(rootView, id);
      if (copyReferral == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.helpButton;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.incErrorLayout;
      View incErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (incErrorLayout == null) {
        break missingId;
      }
      // ViewReferralBannerLoadingErrorBinding.bind checks its own four children and throws its own
      // NullPointerException if one is missing, so a fault inside the included error layout
      // surfaces here, before inviteButton and the later ids are checked.
      ViewReferralBannerLoadingErrorBinding binding_incErrorLayout = ViewReferralBannerLoadingErrorBinding.bind(incErrorLayout);

      id = R.id.inviteButton;
      IDNButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referralPeriod;
      TextView referralPeriod = ViewBindings.findChildViewById(rootView, id);
      if (referralPeriod == null) {
        break missingId;
      }

      id = R.id.referralText;
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      id = R.id.referralTextBig;
      TextView referralTextBig = ViewBindings.findChildViewById(rootView, id);
      if (referralTextBig == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // findChildViewById's result is assigned without a written cast, so a view of another type
      // under this id fails with ClassCastException at this assignment.
      SkeletonLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      ShimmerViewReferralBannerBinding binding_skeleton = ShimmerViewReferralBannerBinding.bind(skeleton);

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each lookup above breaks out on null; the
      // root cast requires a ConstraintLayout.
      return new ViewReferralBannerBinding((ConstraintLayout) rootView, bannerContainer, copyReferral,
          cover, helpButton, binding_incErrorLayout, inviteButton, llContent, referralCode,
          referralPeriod, referralText, referralTextBig, shimmer, binding_skeleton, terms);
    }
    // For example, if every view through referralTextBig is found but shimmer is not, id still
    // holds R.id.shimmer and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
