/*
 * Wraps the view_line_thick layout's root as a binding. Unlike the other bindings, it keeps the
 * root as a plain View, so any root type is accepted and no child is checked.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.news.R;

public final class ViewLineThickBinding implements ViewBinding {
  @NonNull
  public final View root;

  public ViewLineThickBinding(@NonNull final View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLineThickBinding bind(@NonNull final View rootView) {
    // No cast follows, so this check is the only thing keeping a null from being stored as root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so a root of any View subclass is accepted here.
    return new ViewLineThickBinding(rootView);
  }

  @NonNull
  public static ViewLineThickBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_line_thick, null, false));
  }
}
