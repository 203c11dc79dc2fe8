/*
 * Binds an account center settings section: a LinearLayout root with two RelativeLayout rows and a
 * divider. bind checks eight children in ascending id order, including each row's icon and title
 * and the second row's arrow. The binding keeps only the two rows and the divider, so a returned
 * binding shows that the whole row content was present, not only the stored views. inflate builds
 * the tree unattached and defers to bind.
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

public final class ViewSettingsAccountCenterSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemFirst;

  @NonNull
  public final RelativeLayout itemSecond;

  @NonNull
  public final View viewDivider;

  public ViewSettingsAccountCenterSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemFirst, @NonNull RelativeLayout itemSecond,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsAccountCenterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559029, null, false));
  }

  @NonNull
  public static ViewSettingsAccountCenterSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The checks follow ascending id, not field order. When several children are absent, the one
      // reported is the earliest in this sequence; for example, a layout lacking both arrowSecond
      // and itemFirst names arrowSecond.
      id = 2131362200;
      ImageView arrowSecond = ViewBindings.findChildViewById(rootView, id);
      if (arrowSecond == null) {
        break missingId;
      }

      id = 2131362765;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362799;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      // The rows are stored, but the icons and titles checked around them are not, so those
      // children are reachable only through a fresh lookup on getRoot().
      id = 2131363308;
      RelativeLayout itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = 2131363324;
      RelativeLayout itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = 2131363900;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = 2131363901;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      // The divider is held as a plain View; only its presence is checked, not its class.
      id = 2131364225;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException even after
      // all eight lookups succeed.
      return new ViewSettingsAccountCenterSectionBinding((LinearLayout) rootView, itemFirst,
          itemSecond, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
