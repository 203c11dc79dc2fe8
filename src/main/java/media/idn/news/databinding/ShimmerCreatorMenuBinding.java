/*
 * Binds the creator-menu shimmer layout, a LinearLayout root containing two SkeletonLayout
 * placeholders. bind casts the root before checking the children, then requires both skeletons,
 * and keeps only the root.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerCreatorMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ShimmerCreatorMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCreatorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558798, null, false));
  }

  @NonNull
  public static ShimmerCreatorMenuBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of the wrong type fails with ClassCastException even when
    // both skeletons are present.
    LinearLayout layout = (LinearLayout) rootView;

    // Both skeletons must be found for bind to return, but neither is stored. Callers reach them
    // through rootView.
    SkeletonLayout skeletonLayout4 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363514);
    if (skeletonLayout4 == null) {
      int missingId = 2131363514;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // This check runs only if the first skeleton was found, so when both are missing the message
    // names the first.
    SkeletonLayout skeletonLayout5 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363525);
    if (skeletonLayout5 == null) {
      int missingId = 2131363525;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    return new ShimmerCreatorMenuBinding(layout);
  }
}
