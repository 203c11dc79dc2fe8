/*
 * Validates a current-tier progress bar layout that must contain a TierProgressIndicator and a
 * TierProgressLabel, keeping only the root view. Only bind is offered, so the caller provides an
 * already inflated view.
 */
package media.idn.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressIndicator;
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressLabel;

public final class ViewCurrentTierProgressBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewCurrentTierProgressBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrentTierProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a failed check breaks out with the right value already
      // stored for the message below.
      id = 2131362484;
      if ((TierProgressIndicator) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362485;
      if ((TierProgressLabel) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new ViewCurrentTierProgressBarBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
