/*
 * Binds a create-screen layout rooted at a ConstraintLayout to 22 typed child fields plus the
 * root. inflate builds the tree detached from any parent and passes it to bind. bind walks 35
 * child ids in ascending numeric order, casts each result, and stops at the first one that is
 * absent. Thirteen of those lookups only confirm that the child exists and are not stored, so the
 * layout must still contain those views even though no field exposes them. On success the found
 * views are copied into final fields; on failure a NullPointerException names the missing
 * resource.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.live.presentation.widget.entity.LiveEntityView;

/**
 * Does no work after construction; every view is a public final field, so nothing is looked up
 * again if the tree changes after binding.
 */
public final class FragmentLiveCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton actionButton;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final LiveEntityView entityView;

  @NonNull
  public final EditText captionInput;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImageOne;

  @NonNull
  public final AppCompatImageView iconImageTwo;

  @NonNull
  public final RelativeLayout optionLayoutOne;

  @NonNull
  public final RelativeLayout optionLayoutTwo;

  @NonNull
  public final RelativeLayout optionLayoutThree;

  @NonNull
  public final RelativeLayout optionLayoutFour;

  @NonNull
  public final RelativeLayout optionLayoutFive;

  @NonNull
  public final RelativeLayout optionLayoutSix;

  @NonNull
  public final RelativeLayout optionLayoutSeven;

  @NonNull
  public final RelativeLayout optionLayoutEight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * The parameter order must match the argument list in bind exactly. Many parameters share a type
   * (eight RelativeLayouts, six TextViews, two AppCompatImageViews), so swapping two of them would
   * still compile and would silently attach views to the wrong fields.
   */
  public FragmentLiveCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton actionButton, @NonNull PreviewView cameraPreview,
      @NonNull LiveEntityView entityView, @NonNull EditText captionInput,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImageOne, @NonNull AppCompatImageView iconImageTwo,
      @NonNull RelativeLayout optionLayoutOne, @NonNull RelativeLayout optionLayoutTwo,
      @NonNull RelativeLayout optionLayoutThree, @NonNull RelativeLayout optionLayoutFour,
      @NonNull RelativeLayout optionLayoutFive, @NonNull RelativeLayout optionLayoutSix,
      @NonNull RelativeLayout optionLayoutSeven, @NonNull RelativeLayout optionLayoutEight,
      @NonNull TabLayout tabLayout, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cameraPreview = cameraPreview;
    this.entityView = entityView;
    this.captionInput = captionInput;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.optionLayoutOne = optionLayoutOne;
    this.optionLayoutTwo = optionLayoutTwo;
    this.optionLayoutThree = optionLayoutThree;
    this.optionLayoutFour = optionLayoutFour;
    this.optionLayoutFive = optionLayoutFive;
    this.optionLayoutSix = optionLayoutSix;
    this.optionLayoutSeven = optionLayoutSeven;
    this.optionLayoutEight = optionLayoutEight;
    this.tabLayout = tabLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root, typed as View for the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static FragmentLiveCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached tree; the caller is responsible for
    // adding getRoot() to a container, and any missing child is reported by bind.
    return bind(inflater.inflate(2131558584, null, false));
  }

  @NonNull
  public static FragmentLiveCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling off the end of this block is impossible because it ends in a return; every break
    // lands on the throw with id unchanged. For example, if actionButton, cameraPreview and
    // entityView are found but captionInput is null, id is 2131362427 when the break runs, and
    // that name is what gets reported.
    missingId: {
      id = 2131362060;
      // A view with this id that is not an IDNButton throws ClassCastException here, before any
      // null check.
      IDNButton actionButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362128;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = 2131362406;
      LiveEntityView entityView = (LiveEntityView) ViewBindings.findChildViewById(rootView, id);
      if (entityView == null) {
        break missingId;
      }

      id = 2131362427;
      EditText captionInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (captionInput == null) {
        break missingId;
      }

      id = 2131362722;
      // Presence-only lookup: the local is never passed to the constructor, yet a missing view
      // still aborts binding. Removing this view from the layout would make bind throw even though
      // no field reads it.
      ImageView iconImageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageFive == null) {
        break missingId;
      }

      id = 2131362724;
      ImageView iconImageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageFour == null) {
        break missingId;
      }

      id = 2131362725;
      ImageView iconImageSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageSix == null) {
        break missingId;
      }

      id = 2131362739;
      ImageView iconImageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageThree == null) {
        break missingId;
      }

      // The same id is cast to ImageView in the waiting-room binding; the search runs under this
      // rootView only, so just this layout's view type matters.
      id = 2131362760;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362761;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362776;
      AppCompatImageView iconImageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageOne == null) {
        break missingId;
      }

      id = 2131362793;
      AppCompatImageView iconImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageTwo == null) {
        break missingId;
      }

      id = 2131362844;
      // Also presence-only; it sits between iconImageTwo and imageLayout because lookups follow id
      // order, not field order.
      AppCompatImageView iconImageSeven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageSeven == null) {
        break missingId;
      }

      id = 2131362969;
      LinearLayout imageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131363305;
      RelativeLayout optionLayoutOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutOne == null) {
        break missingId;
      }

      id = 2131363306;
      RelativeLayout optionLayoutTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutTwo == null) {
        break missingId;
      }

      id = 2131363307;
      // optionContainerLayout and optionGroupLayout are checked here but are not stored, even
      // though they are interleaved with the option rows that are kept.
      RelativeLayout optionContainerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionContainerLayout == null) {
        break missingId;
      }

      id = 2131363314;
      RelativeLayout optionGroupLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionGroupLayout == null) {
        break missingId;
      }

      id = 2131363322;
      RelativeLayout optionLayoutThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutThree == null) {
        break missingId;
      }

      id = 2131363333;
      RelativeLayout optionLayoutFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutFour == null) {
        break missingId;
      }

      id = 2131363334;
      RelativeLayout optionLayoutFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutFive == null) {
        break missingId;
      }

      id = 2131363339;
      RelativeLayout optionLayoutSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutSix == null) {
        break missingId;
      }

      id = 2131363348;
      RelativeLayout optionLayoutSeven = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutSeven == null) {
        break missingId;
      }

      id = 2131363349;
      RelativeLayout optionLayoutEight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutEight == null) {
        break missingId;
      }

      id = 2131363717;
      // Stored as a Material TabLayout; a different widget type at this id fails the cast rather
      // than returning null.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363818;
      // Required but not exposed; a caller that needs this tooltip has to search getRoot() for it.
      IDNTooltip tooltip = (IDNTooltip) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = 2131363892;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131364045;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131364046;
      // iconTextOne to iconTextFour alternate with the kept labels. Only labelOne to labelFive
      // reach the constructor, and their ids also rise in that same order.
      TextView iconTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextOne == null) {
        break missingId;
      }

      id = 2131364110;
      TextView iconTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextTwo == null) {
        break missingId;
      }

      id = 2131364112;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131364123;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131364126;
      TextView iconTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextThree == null) {
        break missingId;
      }

      id = 2131364140;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131364141;
      TextView iconTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextFour == null) {
        break missingId;
      }

      // Runs only once all 35 lookups have succeeded; the root cast comes last, so a
      // non-ConstraintLayout root throws ClassCastException instead of the missing-view error.
      return new FragmentLiveCreateBinding((ConstraintLayout) rootView, actionButton, cameraPreview,
          entityView, captionInput, avatarImage, titleText, iconImageOne, iconImageTwo,
          optionLayoutOne, optionLayoutTwo, optionLayoutThree, optionLayoutFour, optionLayoutFive,
          optionLayoutSix, optionLayoutSeven, optionLayoutEight, tabLayout, labelOne, labelTwo,
          labelThree, labelFour, labelFive);
    }
    // getResourceName gives the package:type/entry form of the failing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is this prefix plus that resolved name, so the report identifies the view by its
    // resource name rather than by a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
