/*
 * Wraps the thin line layout, whose root may be any View; inflate creates it without a parent, and
 * bind only rejects null, with no cast and no child lookups.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class ViewLineThinBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewLineThinBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineThinBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_line_thin, null, false));
  }

  @NonNull
  public static ViewLineThinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted here, whatever layout it came from.
    return new ViewLineThinBinding(rootView);
  }
}
