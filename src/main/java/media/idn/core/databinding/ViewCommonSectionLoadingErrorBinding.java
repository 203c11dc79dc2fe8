/*
 * Gives typed access to the loading-error layout, whose root is an IDNTooltip; inflate creates the
 * layout with no parent, and bind casts the given root and exposes no child views.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNTooltip;

public final class ViewCommonSectionLoadingErrorBinding implements ViewBinding {
  @NonNull
  public final IDNTooltip rootView;

  public ViewCommonSectionLoadingErrorBinding(@NonNull IDNTooltip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSectionLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_section_loading_error, null, false));
  }

  @NonNull
  public static ViewCommonSectionLoadingErrorBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException naming rootView, despite
    // the @NonNull annotation; a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCommonSectionLoadingErrorBinding((IDNTooltip) rootView);
  }
}
