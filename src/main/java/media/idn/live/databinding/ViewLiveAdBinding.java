/*
 * Wraps an ad container whose root is a FrameLayout with no required children. inflate creates it
 * without a parent, and bind only checks the root for null and casts it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewLiveAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewLiveAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_ad, null, false));
  }

  @NonNull
  public static ViewLiveAdBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // FrameLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLiveAdBinding((FrameLayout) rootView);
  }
}
