/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, with no child views
 * bound.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewLiveRoomVideoPausedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewLiveRoomVideoPausedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomVideoPausedBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name; any other argument goes straight to the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Does no child lookups, so any LinearLayout is accepted; other types throw
    // ClassCastException.
    return new ViewLiveRoomVideoPausedBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewLiveRoomVideoPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_room_video_paused, null, false));
  }
}
