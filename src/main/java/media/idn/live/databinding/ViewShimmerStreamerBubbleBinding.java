/*
 * Wraps a placeholder view with nothing inside it to look up; bind only checks the view for null
 * and stores it as the root that getRoot returns.
 */
package media.idn.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The streamer bubble's loading placeholder, a single view with no children to look up.
 */
public final class ViewShimmerStreamerBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewShimmerStreamerBubbleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerStreamerBubbleBinding bind(@NonNull View rootView) {
    // This check catches Java callers that pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewShimmerStreamerBubbleBinding(rootView);
  }
}
