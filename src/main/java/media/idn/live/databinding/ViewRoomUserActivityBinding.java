/*
 * Binds a layout whose root view is itself the activity text, so the root and tvActivity are one
 * and the same TextView. inflate builds the view and hands it to bind, which only checks and casts
 * the root.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

/**
 * The room's user-activity line ("X joined"): a single text view.
 */
public final class ViewRoomUserActivityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvActivity;

  private ViewRoomUserActivityBinding(@NonNull TextView rootView, @NonNull TextView tvActivity) {
    this.rootView = rootView;
    this.tvActivity = tvActivity;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params.
    // The view is then added by hand only when attachToParent is set, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_room_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomUserActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is not a TextView; there is no child to
    // look up.
    TextView tvActivity = (TextView) rootView;
    return new ViewRoomUserActivityBinding(tvActivity, tvActivity);
  }
}
