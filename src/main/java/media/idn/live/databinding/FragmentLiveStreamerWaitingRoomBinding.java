/*
 * Gives typed, final references to the views of a streamer waiting-room layout: a camera preview,
 * an entity picker, a group of setting rows with a switch, and a go-live button. inflate builds
 * the layout with no parent and hands it to bind; bind looks up each required child under the root
 * and returns a holder only if all are present. The first absent id ends the lookups with a
 * NullPointerException naming that resource. Several views are checked for presence but not
 * stored, so the layout must keep them even though no field exposes them.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.live.presentation.widget.entity.LiveEntityView;

/**
 * Immutable holder whose fields are set once by the constructor; the field set, the constructor's
 * parameters and bind's lookups must change together.
 */
public final class FragmentLiveStreamerWaitingRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton btnLiveNow;

  /**
   * A CameraX PreviewView, the surface a camera preview can draw into; binding only finds it and
   * starts no camera.
   */
  @NonNull
  public final PreviewView cvPreview;

  @NonNull
  public final LiveEntityView entityPicker;

  @NonNull
  public final AppCompatImageView ivArrowNext;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSettingOne;

  @NonNull
  public final AppCompatImageView ivSettingThree;

  @NonNull
  public final AppCompatImageView ivSettingTwo;

  /**
   * Held as a plain View, so only the base View API, such as visibility and alpha, applies without
   * a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout settingList;

  @NonNull
  public final RelativeLayout settingOne;

  /**
   * A SwitchCompat whose checked state is left as the layout defines it; bind reads and changes
   * nothing on it.
   */
  @NonNull
  public final SwitchCompat settingThreeSwitch;

  @NonNull
  public final IDNTooltip tooltipAudio;

  @NonNull
  public final TextView tvPickOne;

  @NonNull
  public final TextView tvPickTwo;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingOne;

  @NonNull
  public final TextView tvSettingTwo;

  /**
   * Assigns each argument to its field in order and checks nothing itself; callers other than bind
   * must make sure no argument is null.
   */
  public FragmentLiveStreamerWaitingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton btnLiveNow, @NonNull PreviewView cvPreview,
      @NonNull LiveEntityView entityPicker, @NonNull AppCompatImageView ivArrowNext,
      @NonNull ShapeableImageView ivPreview, @NonNull AppCompatImageView ivSettingOne,
      @NonNull AppCompatImageView ivSettingThree, @NonNull AppCompatImageView ivSettingTwo,
      @NonNull View overlay, @NonNull LinearLayout settingList,
      @NonNull RelativeLayout settingOne, @NonNull SwitchCompat settingThreeSwitch,
      @NonNull IDNTooltip tooltipAudio, @NonNull TextView tvPickOne, @NonNull TextView tvPickTwo,
      @NonNull TextView tvSettingName, @NonNull TextView tvSettingOne,
      @NonNull TextView tvSettingTwo) {
    this.rootView = rootView;
    this.btnLiveNow = btnLiveNow;
    this.cvPreview = cvPreview;
    this.entityPicker = entityPicker;
    this.ivArrowNext = ivArrowNext;
    this.ivPreview = ivPreview;
    this.ivSettingOne = ivSettingOne;
    this.ivSettingThree = ivSettingThree;
    this.ivSettingTwo = ivSettingTwo;
    this.overlay = overlay;
    this.settingList = settingList;
    this.settingOne = settingOne;
    this.settingThreeSwitch = settingThreeSwitch;
    this.tooltipAudio = tooltipAudio;
    this.tvPickOne = tvPickOne;
    this.tvPickTwo = tvPickTwo;
    this.tvSettingName = tvSettingName;
    this.tvSettingOne = tvSettingOne;
    this.tvSettingTwo = tvSettingTwo;
  }

  /**
   * Returns the ConstraintLayout that bind received as its root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes attachToRoot false with a null parent, so the caller must add the returned root to its
   * container.
   */
  @NonNull
  public static FragmentLiveStreamerWaitingRoomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558597, null, false));
  }

  /**
   * Every lookup must succeed before the root is cast to ConstraintLayout in the return; a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public static FragmentLiveStreamerWaitingRoomBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks out with id naming the missing view, and the statement after this
    // block turns that id into the error.
    missingId: {
      id = 2131362098;
      IDNButton btnLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveNow == null) {
        break missingId;
      }

      id = 2131362128;
      PreviewView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = 2131362318;
      // Presence-only check against CardView: the lookup result is compared with null and dropped.
      if ((CardView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362406;
      LiveEntityView entityPicker = ViewBindings.findChildViewById(rootView, id);
      if (entityPicker == null) {
        break missingId;
      }

      id = 2131362753;
      AppCompatImageView ivArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowNext == null) {
        break missingId;
      }

      id = 2131362760;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = 2131362793;
      AppCompatImageView ivSettingOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingOne == null) {
        break missingId;
      }

      id = 2131362835;
      AppCompatImageView ivSettingThree = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingThree == null) {
        break missingId;
      }

      id = 2131362844;
      AppCompatImageView ivSettingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingTwo == null) {
        break missingId;
      }

      id = 2131362918;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131362969;
      // Required for bind to succeed but not passed to the constructor, so the binding gives no
      // access to this LinearLayout.
      LinearLayout overlayContent = ViewBindings.findChildViewById(rootView, id);
      if (overlayContent == null) {
        break missingId;
      }

      id = 2131363328;
      LinearLayout settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = 2131363344;
      // Another presence-only check: this RelativeLayout id must exist in the layout, but no field
      // keeps it.
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363346;
      RelativeLayout settingOne = ViewBindings.findChildViewById(rootView, id);
      if (settingOne == null) {
        break missingId;
      }

      id = 2131363441;
      SwitchCompat settingThreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingThreeSwitch == null) {
        break missingId;
      }

      id = 2131363820;
      IDNTooltip tooltipAudio = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAudio == null) {
        break missingId;
      }

      id = 2131364045;
      TextView tvPickOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPickOne == null) {
        break missingId;
      }

      id = 2131364108;
      TextView tvPickTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTwo == null) {
        break missingId;
      }

      id = 2131364110;
      // Looked up and required, yet not stored; removing it from the layout still makes bind
      // throw.
      TextView tvSettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBackground == null) {
        break missingId;
      }

      id = 2131364116;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = 2131364123;
      TextView tvSettingOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOne == null) {
        break missingId;
      }

      id = 2131364140;
      TextView tvSettingTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTwo == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Because tvPickOne, tvPickTwo,
      // tvSettingName, tvSettingOne and tvSettingTwo are all TextViews, a swap among them would
      // compile and put the wrong view in each field.
      return new FragmentLiveStreamerWaitingRoomBinding((ConstraintLayout) rootView, btnLiveNow,
          cvPreview, entityPicker, ivArrowNext, ivPreview, ivSettingOne, ivSettingThree,
          ivSettingTwo, overlay, settingList, settingOne, settingThreeSwitch, tooltipAudio,
          tvPickOne, tvPickTwo, tvSettingName, tvSettingOne, tvSettingTwo);
    }
    // Reached only after a break; getResourceName turns the failed id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
