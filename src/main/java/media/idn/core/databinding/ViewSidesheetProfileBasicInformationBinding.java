/*
 * Gives typed access to the views of the side-sheet profile basic information layout. inflate
 * builds the layout with no parent and passes the root to bind. bind checks each required child by
 * ID, uses the root itself as the background view, wraps the shimmer child in its nested binding,
 * and builds the binding only when all lookups succeed. Some fields take views found under IDs
 * with other names, so a field name does not always match its layout ID.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

/**
 * Exposes the stats and details containers in addition to the buttons, texts and tier label.
 */
public final class ViewSidesheetProfileBasicInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton primaryButton;

  @NonNull
  public final IDNButton secondaryButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final IDNButton thirdButton;

  @NonNull
  public final IDNButton fourthButton;

  @NonNull
  public final LinearLayout statsLayout;

  /**
   * Filled from the textFollowingLayout ID, not from an ID named detailsLayout.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Nested binding over the view found under the shimmerProfile ID.
   */
  @NonNull
  public final ShimmerSidesheetProfileBinding shimmerSidesheetProfile;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Taken from the primaryText ID in the layout.
   */
  @NonNull
  public final AppCompatTextView followerCountText;

  @NonNull
  public final AppCompatTextView followingCountText;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  /**
   * Assigns the given views without checks; bind is the path that guarantees each one was found.
   */
  public ViewSidesheetProfileBasicInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton primaryButton, @NonNull IDNButton secondaryButton,
      @NonNull AppCompatButton actionButton, @NonNull IDNButton thirdButton,
      @NonNull IDNButton fourthButton, @NonNull LinearLayout statsLayout,
      @NonNull LinearLayout detailsLayout,
      @NonNull ShimmerSidesheetProfileBinding shimmerSidesheetProfile, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView followerCountText,
      @NonNull AppCompatTextView followingCountText, @NonNull UserTierLabelIconView tierLabel) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.statsLayout = statsLayout;
    this.detailsLayout = detailsLayout;
    this.shimmerSidesheetProfile = shimmerSidesheetProfile;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.followerCountText = followerCountText;
    this.followingCountText = followingCountText;
    this.tierLabel = tierLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout that bind received as its root, which is also the view bind
    // calls shapeBackground.
    return rootView;
  }

  @NonNull
  public static ViewSidesheetProfileBasicInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the returned root is detached, so the caller
    // must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.view_sidesheet_profile_basic_information, null, false));
  }

  @NonNull
  public static ViewSidesheetProfileBasicInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break jumps past the return to the throw with id naming the failed lookup; a missing
    // fourthButton, for instance, leaves id at R.id.fourthButton.
    missingId: {
      id = R.id.primaryButton;
      IDNButton primaryButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      IDNButton secondaryButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      IDNButton thirdButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      IDNButton fourthButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is the background, so bind needs a ConstraintLayout root
      // and throws ClassCastException at this point otherwise, after the button lookups have run.
      ConstraintLayout shapeBackground = (ConstraintLayout) rootView;

      // startDivider, textFollowerCount, textFollowerLabel and textFollowingCountLayout are
      // required but not stored, so removing any of them from the layout makes bind throw even
      // though no field exposes it.
      id = R.id.startDivider;
      Guideline startDivider = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.textFollowerCount;
      TextView textFollowerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFollowerCount == null) {
        break missingId;
      }

      id = R.id.textFollowerLabel;
      TextView textFollowerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFollowerLabel == null) {
        break missingId;
      }

      id = R.id.textFollowingCountLayout;
      LinearLayout textFollowingCountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textFollowingCountLayout == null) {
        break missingId;
      }

      // This view becomes the binding's detailsLayout field.
      id = R.id.textFollowingLayout;
      LinearLayout textFollowingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textFollowingLayout == null) {
        break missingId;
      }

      id = R.id.shimmerProfile;
      View shimmerSidesheetProfile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSidesheetProfile == null) {
        break missingId;
      }
      // Wrapped after the null check, so the nested bind is never handed null.
      ShimmerSidesheetProfileBinding binding_shimmerSidesheetProfile = ShimmerSidesheetProfileBinding.bind(shimmerSidesheetProfile);

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      AppCompatTextView followerCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (followerCountText == null) {
        break missingId;
      }

      id = R.id.followingCountText;
      AppCompatTextView followingCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (followingCountText == null) {
        break missingId;
      }

      id = R.id.tierLabel;
      UserTierLabelIconView tierLabel = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, id);
      if (tierLabel == null) {
        break missingId;
      }

      // Argument order must follow the constructor: statsLayout comes first, then
      // textFollowingLayout, which lands in detailsLayout.
      return new ViewSidesheetProfileBasicInformationBinding(shapeBackground,
          primaryButton, secondaryButton, actionButton, thirdButton, fourthButton,
          statsLayout, textFollowingLayout, binding_shimmerSidesheetProfile, nameText,
          subtitleText, followerCountText, followingCountText, tierLabel);
    }
    // Reached only through a break; getResourceName maps the int ID to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
