/*
 * Binds the view_profile_information layout, exposing seventeen child views beside its FrameLayout
 * root: an empty view, a framed avatar, an image, four containers of three layout types, a tier
 * label, three SkeletonLayouts, five text views and a footer. bind checks twenty-seven IDs in a
 * fixed order, throws a NullPointerException naming the first absent one, and builds the binding
 * only when every one is found. Ten of those views, namely two Barriers, three LinearLayouts and
 * five text views, must exist but are not stored. inflate creates the layout detached and
 * delegates to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.profile.R;

public final class ViewProfileInformationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final IDNFramedAvatarView avatar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final RelativeLayout thirdContainer;

  @NonNull
  public final SkeletonLayout firstSkeleton;

  @NonNull
  public final SkeletonLayout secondSkeleton;

  @NonNull
  public final SkeletonLayout thirdSkeleton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final RelativeLayout footer;

  /**
   * The constructor stores its arguments as given, without checking; bind is the path that takes
   * each view from the layout by ID.
   */
  public ViewProfileInformationBinding(@NonNull FrameLayout root,
      @NonNull IDNEmptyView emptyView, @NonNull IDNFramedAvatarView avatar,
      @NonNull AppCompatImageView image, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull UserTierLabelIconView tierLabel,
      @NonNull ConstraintLayout constraintContainer, @NonNull RelativeLayout thirdContainer,
      @NonNull SkeletonLayout firstSkeleton, @NonNull SkeletonLayout secondSkeleton,
      @NonNull SkeletonLayout thirdSkeleton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView bioText, @NonNull AppCompatTextView statusText,
      @NonNull RelativeLayout footer) {
    this.root = root;
    this.emptyView = emptyView;
    this.avatar = avatar;
    this.image = image;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.tierLabel = tierLabel;
    this.constraintContainer = constraintContainer;
    this.thirdContainer = thirdContainer;
    this.firstSkeleton = firstSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.bioText = bioText;
    this.statusText = statusText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileInformationBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on failure it names exactly the first missing view;
    // for example, a layout missing both avatar and footer reports only avatar.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById is generic, so the returned view is cast to the declared type at this
      // assignment, and a layout element of another class throws ClassCastException instead of the
      // missing-ID error.
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.avatar;
      IDNFramedAvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // This Barrier is checked for presence only; the binding exposes no Barrier, but removing it
      // from the layout makes bind throw.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      // info_container, section and section_2 follow the same rule: bind requires them but does
      // not store them, so callers reach them only through getRoot().
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.info_container);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, R.id.first_container);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, R.id.second_container);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, R.id.section);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, R.id.section_2);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.tier_label;
      UserTierLabelIconView tierLabel = ViewBindings.findChildViewById(rootView, R.id.tier_label);
      if (tierLabel == null) {
        break missingId;
      }

      // constraint_container and third_container are stored as constraintContainer and
      // thirdContainer, and the layout must use their declared types, ConstraintLayout and
      // RelativeLayout.
      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, R.id.constraint_container);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      RelativeLayout thirdContainer = ViewBindings.findChildViewById(rootView, R.id.third_container);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.first_skeleton;
      SkeletonLayout firstSkeleton = ViewBindings.findChildViewById(rootView, R.id.first_skeleton);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = R.id.second_skeleton;
      SkeletonLayout secondSkeleton = ViewBindings.findChildViewById(rootView, R.id.second_skeleton);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = R.id.third_skeleton;
      SkeletonLayout thirdSkeleton = ViewBindings.findChildViewById(rootView, R.id.third_skeleton);
      if (thirdSkeleton == null) {
        break missingId;
      }

      // A second Barrier, text_barrier, is also required but not stored; it is checked before the
      // text views, so its absence is reported ahead of any missing text.
      id = R.id.text_barrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, R.id.text_barrier);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
      if (countText == null) {
        break missingId;
      }

      // bioText is read from the general label ID, so the error for a missing bio view names
      // label.
      id = R.id.label;
      AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, R.id.label);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (statusText == null) {
        break missingId;
      }

      // followed_by_text and the four footer_ texts are required but not stored, so a caller that
      // wants them must find them under getRoot().
      id = R.id.followed_by_text;
      AppCompatTextView followedByText = ViewBindings.findChildViewById(rootView, R.id.followed_by_text);
      if (followedByText == null) {
        break missingId;
      }

      id = R.id.footer_cta_text;
      AppCompatTextView footerCtaText = ViewBindings.findChildViewById(rootView, R.id.footer_cta_text);
      if (footerCtaText == null) {
        break missingId;
      }

      id = R.id.footer_label_text;
      AppCompatTextView footerLabelText = ViewBindings.findChildViewById(rootView, R.id.footer_label_text);
      if (footerLabelText == null) {
        break missingId;
      }

      id = R.id.footer_title_text;
      AppCompatTextView footerTitleText = ViewBindings.findChildViewById(rootView, R.id.footer_title_text);
      if (footerTitleText == null) {
        break missingId;
      }

      id = R.id.footer_subtitle_text;
      AppCompatTextView footerSubtitleText = ViewBindings.findChildViewById(rootView, R.id.footer_subtitle_text);
      if (footerSubtitleText == null) {
        break missingId;
      }

      // footer is the last lookup and is reached only after all twenty-six earlier IDs are found,
      // so it is never the reported ID while any earlier one is missing.
      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order because several share a type;
      // swapping firstSkeleton and secondSkeleton, or two AppCompatTextViews, would still compile
      // but bind the wrong views.
      return new ViewProfileInformationBinding((FrameLayout) rootView, emptyView, avatar, image,
          firstContainer, secondContainer, tierLabel, constraintContainer, thirdContainer,
          firstSkeleton, secondSkeleton, thirdSkeleton, titleText, subtitleText, countText, bioText,
          statusText, footer);
    }
    // getResourceName returns the package-qualified entry name, for example a name ending in
    // id/status_text when status_text is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and attachToRoot false, so the root is returned
    // detached and the caller must add getRoot() to its hierarchy.
    View view = inflater.inflate(R.layout.view_profile_information, null, false);
    return bind(view);
  }
}
