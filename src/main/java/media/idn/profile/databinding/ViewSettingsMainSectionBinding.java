/*
 * Binds the main settings section: a LinearLayout root with a ChipGroup of three chips, a help
 * icon, three rows and a divider. bind checks fourteen children in ascending id order and fails on
 * the first one absent. Three more icons and an extra row are required but never kept. The ten
 * stored fields therefore cover only part of what bind demands. inflate builds the tree unattached
 * and hands it to the same bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ViewSettingsMainSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final Chip chipThird;

  @NonNull
  public final ImageView helpIconView;

  @NonNull
  public final RelativeLayout itemRowFirst;

  @NonNull
  public final RelativeLayout itemRowSecond;

  @NonNull
  public final RelativeLayout itemRowThird;

  @NonNull
  public final View viewDivider;

  public ViewSettingsMainSectionBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chips,
      @NonNull Chip chipFirst, @NonNull Chip chipSecond, @NonNull Chip chipThird,
      @NonNull ImageView helpIconView, @NonNull RelativeLayout itemRowFirst,
      @NonNull RelativeLayout itemRowSecond, @NonNull RelativeLayout itemRowThird,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.chips = chips;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
    this.helpIconView = helpIconView;
    this.itemRowFirst = itemRowFirst;
    this.itemRowSecond = itemRowSecond;
    this.itemRowThird = itemRowThird;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsMainSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559031, null, false));
  }

  @NonNull
  public static ViewSettingsMainSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The ChipGroup is checked before its chips, and each chip is looked up against rootView
      // rather than against chips, so this code does not itself require the chips to sit inside
      // the group.
      id = 2131362185;
      ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = 2131362190;
      Chip chipFirst = ViewBindings.findChildViewById(rootView, id);
      if (chipFirst == null) {
        break missingId;
      }

      id = 2131362191;
      Chip chipSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipSecond == null) {
        break missingId;
      }

      id = 2131362192;
      Chip chipThird = ViewBindings.findChildViewById(rootView, id);
      if (chipThird == null) {
        break missingId;
      }

      // Of the five icon lookups starting here, only helpIconView is stored; the left, info-right,
      // right and extra icons only have to exist.
      id = 2131362746;
      ImageView helpIconLeftView = ViewBindings.findChildViewById(rootView, id);
      if (helpIconLeftView == null) {
        break missingId;
      }

      id = 2131362789;
      ImageView helpIconView = ViewBindings.findChildViewById(rootView, id);
      if (helpIconView == null) {
        break missingId;
      }

      id = 2131362807;
      ImageView helpInfoIconRightView = ViewBindings.findChildViewById(rootView, id);
      if (helpInfoIconRightView == null) {
        break missingId;
      }

      id = 2131362808;
      ImageView helpRightIconView = ViewBindings.findChildViewById(rootView, id);
      if (helpRightIconView == null) {
        break missingId;
      }

      id = 2131362829;
      ImageView extraIconView = ViewBindings.findChildViewById(rootView, id);
      if (extraIconView == null) {
        break missingId;
      }

      id = 2131363325;
      RelativeLayout itemRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemRowFirst == null) {
        break missingId;
      }

      // itemRowExtra falls between the first and second rows in id order and is required, yet the
      // constructor receives only the first, second and third rows.
      id = 2131363326;
      RelativeLayout itemRowExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemRowExtra == null) {
        break missingId;
      }

      id = 2131363327;
      RelativeLayout itemRowSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemRowSecond == null) {
        break missingId;
      }

      id = 2131363332;
      RelativeLayout itemRowThird = ViewBindings.findChildViewById(rootView, id);
      if (itemRowThird == null) {
        break missingId;
      }

      // The divider is the last check, so it is named in the error only when every other child was
      // found.
      id = 2131364226;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor is positional, with three Chip and three RelativeLayout parameters in a
      // row. Swapping two arguments of the same type would still compile and bind the wrong views,
      // so the order here must match the parameter list.
      return new ViewSettingsMainSectionBinding((LinearLayout) rootView, chips, chipFirst, chipSecond,
          chipThird, helpIconView, itemRowFirst, itemRowSecond, itemRowThird, viewDivider);
    }
    // Example: a layout missing both extraIconView and viewDivider reports extraIconView's
    // resource name, because its check comes first and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
