/*
 * Wraps a layout that exposes no child views, keeping only its root View. inflate builds a
 * detached tree, and bind wraps whatever root it is given without any cast.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Shimmer Placeholder untuk gift
 */
public final class ShimmerGiftItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ShimmerGiftItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ShimmerGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558802, null, false));
  }

  @NonNull
  public static ShimmerGiftItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null root into a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerGiftItemBinding(rootView);
  }
}
