/*
 * Validates a tier progress bar layout that must contain a TierProgressLabel and a
 * TierProgressStopIndicator, yet keeps only the root view. Only bind is offered, so the caller
 * supplies a view already inflated elsewhere.
 */
package media.idn.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressLabel;
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressStopIndicator;

public final class ViewAllTierProgressBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewAllTierProgressBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllTierProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both lookups serve only as presence checks; their results are discarded, and a missing one
      // throws with its resource name.
      id = 2131363243;
      if ((TierProgressLabel) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363769;
      if ((TierProgressStopIndicator) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new ViewAllTierProgressBarBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
