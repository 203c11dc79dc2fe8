/*
 * Wraps a chat-message row and exposes a tier label plus username, message, and time text views.
 * bind looks up four IDs in order and throws a NullPointerException naming the first one missing.
 * When all are found, it passes them with the root to the constructor. There is no inflate method,
 * so the caller supplies an inflated root.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.tier.UserTierLabelIconView;
import media.idn.live.R;

public final class ViewLiveChatBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final UserTierLabelIconView tierLabel;

  @NonNull
  public final TextView usernameText;

  /**
   * After the tier label come three TextView parameters in the order username, message, time.
   * Swapping any two of them compiles but puts text in the wrong view.
   */
  public ViewLiveChatBinding(@NonNull View rootView, @NonNull UserTierLabelIconView tierLabel,
      @NonNull TextView usernameText, @NonNull TextView messageText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.timeText = timeText;
    this.tierLabel = tierLabel;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checking the tier label first means its absence is reported ahead of any missing text
      // view.
      id = R.id.tier_label;
      UserTierLabelIconView tierLabel = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, R.id.tier_label);
      if (tierLabel == null) {
        break missingId;
      }

      // tvTitle supplies the username, tvDescription the message, and txtime the time, as the
      // assignments below show.
      id = R.id.tvTitle;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView txUsertext = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (txUsertext == null) {
        break missingId;
      }

      id = R.id.txtime;
      TextView txtime = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtime);
      if (txtime == null) {
        break missingId;
      }

      // txUsertext lands in messageText, and txtime lands in timeText.
      return new ViewLiveChatBinding(rootView, tierLabel, usernameText, txUsertext, txtime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
