/*
 * Gives typed access to the root FrameLayout of the pagination layout; inflate builds the layout
 * without a parent and passes its root to bind, which checks for null and casts it.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewCommonPaginationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewCommonPaginationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and the caller must add it to a hierarchy.
    return bind(inflater.inflate(R.layout.view_common_pagination, null, false));
  }

  @NonNull
  public static ViewCommonPaginationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCommonPaginationBinding((FrameLayout) rootView);
  }
}
