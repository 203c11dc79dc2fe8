/*
 * Binds the tracker-log parameters dialog: a RelativeLayout root containing a close icon, a tab
 * layout, a table and three text views. bind looks up seven IDs in order and keeps six of them.
 * The first one not found is named in a NullPointerException. inflate builds
 * R.layout.dialog_tracker_log_params and then delegates to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import media.idn.core.R;

public final class DialogTrackerLogParamsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TabLayout paramsTabLayout;

  @NonNull
  public final TableLayout paramsTable;

  @NonNull
  public final TextView textView;

  /**
   * textView4 and textView5 carry the layout's own camelCase IDs, which bind looks up by those
   * exact names.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  public DialogTrackerLogParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull TabLayout paramsTabLayout,
      @NonNull TableLayout paramsTable, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.paramsTabLayout = paramsTabLayout;
    this.paramsTable = paramsTable;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerLogParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wrap view must exist for binding to succeed, but no field keeps it.
      id = R.id.wrap;
      RelativeLayout wrap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // The closeIcon field is filled from the icon_cancel ID, not from an ID named after the
      // field.
      id = R.id.icon_cancel;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.params_tab_layout;
      TabLayout paramsTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (paramsTabLayout == null) {
        break missingId;
      }

      id = R.id.params_table;
      TableLayout paramsTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (paramsTable == null) {
        break missingId;
      }

      // These three lookups use camelCase IDs (textView, textView4, textView5). Renaming them in
      // the layout requires matching changes here.
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Arguments follow the constructor's
      // parameter order, which matches the field order.
      return new DialogTrackerLogParamsBinding((RelativeLayout) rootView, closeIcon, paramsTabLayout,
          paramsTable, textView, textView4, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTrackerLogParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; attaching it is left to the caller.
    return bind(inflater.inflate(R.layout.dialog_tracker_log_params, null, false));
  }
}
