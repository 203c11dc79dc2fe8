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

public final class ViewLiveRoomAudioMutedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewLiveRoomAudioMutedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomAudioMutedBinding bind(@NonNull View rootView) {
    // An explicit null check that reports the parameter name. Without it, the cast below would let
    // a null through and fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any view that is a LinearLayout binds; any other type throws
    // ClassCastException.
    return new ViewLiveRoomAudioMutedBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewLiveRoomAudioMutedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_room_audio_muted, null, false));
  }
}
