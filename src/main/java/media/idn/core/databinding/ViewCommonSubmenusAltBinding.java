/*
 * Binds the alternate sub-menus layout, whose root is a RecyclerView; inflate creates it without a
 * parent, and bind checks for null and casts it, exposing only the root.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewCommonSubmenusAltBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ViewCommonSubmenusAltBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSubmenusAltBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_submenus_alt, null, false));
  }

  @NonNull
  public static ViewCommonSubmenusAltBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a RecyclerView; the list is kept
    // only as the root field.
    RecyclerView subMenuList = (RecyclerView) rootView;

    return new ViewCommonSubmenusAltBinding(subMenuList);
  }
}
