/*
 * Binds the keyboard popup layout, whose only exposed view is its FrameLayout root. bind does no
 * child lookups and simply wraps the given view.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.R;

public final class KeyboardPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout main;

  public KeyboardPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming rootView, rather than
    // failing on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the root itself, cast to FrameLayout. rootView and main therefore refer to the same
    // object.
    FrameLayout main = (FrameLayout) rootView;

    return new KeyboardPopupBinding((FrameLayout) rootView, main);
  }

  @NonNull
  public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached; the caller is responsible for placing it in a window or
    // parent.
    return bind(inflater.inflate(R.layout.keyboard_popup, null, false));
  }
}
