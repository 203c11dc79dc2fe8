/*
 * Wraps a layout made of a single TextView, which is both the root and the only bound view.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAnchorSubMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ViewAnchorSubMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558866, null, false));
  }

  @NonNull
  public static ViewAnchorSubMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so no child lookup happens, and a root of another type
    // fails this cast with ClassCastException.
    TextView anchorText = (TextView) rootView;

    return new ViewAnchorSubMenuBinding(anchorText);
  }
}
