/*
 * Binds a layout rooted at a ScrollView to 13 typed child fields: three buttons, a checkbox, two
 * switches, three texts and four containers or images. inflate builds the tree with no parent and
 * hands it to bind. bind checks 24 child ids in ascending numeric order, and 11 of those checks
 * only confirm that a view exists. The first absent id aborts with a NullPointerException that
 * carries its resource name; otherwise the found views go into final fields through the
 * constructor.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentLiveCreatePermissionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final IDNButton buttonOne;

  @NonNull
  public final IDNButton buttonTwo;

  @NonNull
  public final IDNButton buttonThree;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Three IDNButton, two SwitchCompat and three TextView parameters share types, so the argument
   * order in bind must follow this signature exactly; a swap would compile and mis-bind fields.
   */
  public FragmentLiveCreatePermissionBinding(@NonNull ScrollView rootView,
      @NonNull IDNButton buttonOne, @NonNull IDNButton buttonTwo, @NonNull IDNButton buttonThree,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout rowLayout, @NonNull LinearLayout containerLayout,
      @NonNull FrameLayout frameLayout, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.rowLayout = rowLayout;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ScrollView root, typed as View for the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static FragmentLiveCreatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back detached because the parent is null and attachToRoot is false; the
    // caller must attach getRoot() to a container.
    return bind(inflater.inflate(2131558585, null, false));
  }

  @NonNull
  public static FragmentLiveCreatePermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block can only exit normally through its closing return; each break skips to the throw
    // with id still set. For example, if the three buttons are found but checkBox is null, id is
    // 2131362157 at the break.
    missingId: {
      id = 2131362046;
      IDNButton buttonOne = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131362079;
      IDNButton buttonTwo = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131362100;
      IDNButton buttonThree = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = 2131362157;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362415;
      // Presence-only: emptyView never reaches the constructor, but a layout without it still
      // fails binding.
      IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362730;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362744;
      // iconImageFour, iconImageOne and iconImageTwo are checked in id order and then dropped;
      // only iconImage is kept.
      AppCompatImageView iconImageFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageFour == null) {
        break missingId;
      }

      id = 2131362791;
      ImageView iconImageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageOne == null) {
        break missingId;
      }

      id = 2131362800;
      AppCompatImageView iconImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageTwo == null) {
        break missingId;
      }

      id = 2131362890;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131362897;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363003;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131363342;
      // rootLayout is a RelativeLayout child distinct from the ScrollView root field, and it is
      // checked but not stored.
      RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131363440;
      SwitchCompat switchOne = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = 2131363442;
      SwitchCompat switchTwo = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = 2131363857;
      // The five unstored texts (textFive, textFour, hintText, noteText, captionText) are
      // interleaved with textOne to textThree, which are kept.
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131363874;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131363903;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363949;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131363986;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131364036;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364065;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364067;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131364110;
      // This is the highest id and the last check, and titleText is not stored; the constructor is
      // reached only if it is present as well.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new FragmentLiveCreatePermissionBinding((ScrollView) rootView, buttonOne, buttonTwo,
          buttonThree, checkBox, iconImage, rowLayout, containerLayout, frameLayout, switchOne,
          switchTwo, textOne, textTwo, textThree);
    }
    // getResourceName resolves the failing id to package:type/entry form and throws
    // Resources.NotFoundException if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
