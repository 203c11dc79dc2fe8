/*
 * Binds a chip menu layout consisting of one TextView, which bind exposes both as the root and as
 * label without any child lookup.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewCommonChipMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public ViewCommonChipMenuBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonChipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_chip_menu, null, false));
  }

  @NonNull
  public static ViewCommonChipMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView and reused as label, so setting the label text changes the root
    // view; a root of another type throws ClassCastException.
    TextView id = (TextView) rootView;
    TextView label = (TextView) id;
    return new ViewCommonChipMenuBinding((TextView) rootView, label);
  }
}
