/*
 * Binds a chat announcement whose entire layout is one TextView, so rootView and announcementText
 * are the same object. inflate creates it without a parent and bind only checks the root for null
 * and casts it.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewLiveChatAnnouncementBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView announcementText;

  public ViewLiveChatAnnouncementBinding(@NonNull TextView rootView,
      @NonNull TextView announcementText) {
    this.rootView = rootView;
    this.announcementText = announcementText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_chat_announcement, null, false));
  }

  @NonNull
  public static ViewLiveChatAnnouncementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the layout root is not a TextView.
    TextView announcementText = (TextView) rootView;

    // Passing the one view twice makes getRoot and announcementText return the same object.
    return new ViewLiveChatAnnouncementBinding(announcementText, announcementText);
  }
}
