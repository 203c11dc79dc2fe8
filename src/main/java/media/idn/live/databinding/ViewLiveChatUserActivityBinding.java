/*
 * Wraps a user-activity chat row whose RelativeLayout root must contain a text view with ID
 * tvTitle, exposed as activityText. inflate creates the layout without a parent and passes it to
 * bind. bind throws a NullPointerException naming tvTitle if that child is absent.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.R;

public final class ViewLiveChatUserActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView activityText;

  public ViewLiveChatUserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityText) {
    this.rootView = rootView;
    this.activityText = activityText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_chat_user_activity, null, false));
  }

  @NonNull
  public static ViewLiveChatUserActivityBinding bind(@NonNull View rootView) {
    // Only one child is required, so the lookup and its error are written inline rather than with
    // a labeled block.
    TextView activityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (activityText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child check, so a missing tvTitle is reported before a wrong
    // root type would raise ClassCastException.
    return new ViewLiveChatUserActivityBinding((RelativeLayout) rootView, activityText);
  }
}
