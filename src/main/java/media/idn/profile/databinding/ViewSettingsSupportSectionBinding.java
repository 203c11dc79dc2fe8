/*
 * Binds the support settings section: a LinearLayout root with five RelativeLayout rows, a section
 * title and a divider. bind demands twenty-one children in ascending id order: three arrows, five
 * icons, the five rows, seven TextViews and the divider. Of these it stores only the rows, the
 * title and the divider. Any absent child makes bind throw with that child's resource name before
 * a binding exists. inflate builds the tree detached and routes it through bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSettingsSupportSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemFirst;

  @NonNull
  public final RelativeLayout itemSecond;

  @NonNull
  public final RelativeLayout itemThird;

  @NonNull
  public final RelativeLayout itemFourth;

  @NonNull
  public final RelativeLayout itemFifth;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewDivider;

  public ViewSettingsSupportSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemFirst, @NonNull RelativeLayout itemSecond,
      @NonNull RelativeLayout itemThird, @NonNull RelativeLayout itemFourth,
      @NonNull RelativeLayout itemFifth, @NonNull TextView title, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.title = title;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsSupportSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559032, null, false));
  }

  @NonNull
  public static ViewSettingsSupportSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Only three arrows are required, for the fifth, first and fourth rows. Because of the
      // ascending id order, arrowFifth is checked before arrowFirst.
      id = 2131362201;
      ImageView arrowFifth = ViewBindings.findChildViewById(rootView, id);
      if (arrowFifth == null) {
        break missingId;
      }

      id = 2131362202;
      ImageView arrowFirst = ViewBindings.findChildViewById(rootView, id);
      if (arrowFirst == null) {
        break missingId;
      }

      id = 2131362203;
      ImageView arrowFourth = ViewBindings.findChildViewById(rootView, id);
      if (arrowFourth == null) {
        break missingId;
      }

      id = 2131362772;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = 2131362815;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = 2131362847;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362861;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      // The five rows come from these lookups. The fourth and fifth are held in locals spelled
      // itemfourth and itemfifth and land in the fields itemFourth and itemFifth only through
      // their constructor positions.
      id = 2131363309;
      RelativeLayout itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = 2131363329;
      RelativeLayout itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = 2131363331;
      RelativeLayout itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = 2131363341;
      RelativeLayout itemfourth = ViewBindings.findChildViewById(rootView, id);
      if (itemfourth == null) {
        break missingId;
      }

      id = 2131363351;
      RelativeLayout itemfifth = ViewBindings.findChildViewById(rootView, id);
      if (itemfifth == null) {
        break missingId;
      }

      // Of the seven TextViews checked from here, only title is stored; the row titles, including
      // titleSixth, only have to be present.
      id = 2131363912;
      TextView titleFifth = ViewBindings.findChildViewById(rootView, id);
      if (titleFifth == null) {
        break missingId;
      }

      id = 2131363913;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = 2131364093;
      TextView titleFourth = ViewBindings.findChildViewById(rootView, id);
      if (titleFourth == null) {
        break missingId;
      }

      id = 2131364094;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      // title sits among the row titles in id order, so it is checked after titleSecond and before
      // titleThird; a missing row title listed earlier is reported ahead of it.
      id = 2131364153;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364159;
      TextView titleThird = ViewBindings.findChildViewById(rootView, id);
      if (titleThird == null) {
        break missingId;
      }

      id = 2131364160;
      TextView titleSixth = ViewBindings.findChildViewById(rootView, id);
      if (titleSixth == null) {
        break missingId;
      }

      // The divider is the last of the twenty-one checks, so reaching it means every row, icon,
      // arrow and title was found.
      id = 2131364225;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor takes five RelativeLayout arguments in a row. Swapping any two would
      // compile yet bind the wrong rows, so the order must follow the parameter list. The root
      // cast throws ClassCastException for a non-LinearLayout root.
      return new ViewSettingsSupportSectionBinding((LinearLayout) rootView, itemFirst, itemSecond,
          itemThird, itemfourth, itemfifth, title, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
