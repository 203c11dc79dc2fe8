/*
 * Binds the sub-menu layout, whose root is itself the single TextView; the root is exposed both as
 * rootView and as label, and both inflate overloads end in bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewCommonSubMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public ViewCommonSubMenuBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * The parent only supplies layout parameters for the root; attachToRoot is false, so the view is
   * returned unattached and the caller adds it.
   */
  public static ViewCommonSubMenuBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.view_common_sub_menu, parent, false));
  }

  @NonNull
  public static ViewCommonSubMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView label = (TextView) rootView;

    // The same TextView fills both fields, so rootView and label always refer to one object.
    return new ViewCommonSubMenuBinding(label, label);
  }
}
