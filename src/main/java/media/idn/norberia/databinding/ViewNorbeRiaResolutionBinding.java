/*
 * Wraps a layout whose root is itself a Material Chip. The binding therefore has no children to
 * look up and only casts the root.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ViewNorbeRiaResolutionBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ViewNorbeRiaResolutionBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559059, null, false));
  }

  @NonNull
  public static ViewNorbeRiaResolutionBinding bind(@NonNull View rootView) {
    // A Java cast lets null through, so this check throws a NullPointerException labelled rootView
    // before a null could reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNorbeRiaResolutionBinding((Chip) rootView);
  }
}
