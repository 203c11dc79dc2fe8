/*
 * Binds a ConstraintLayout-rooted layout with an IDNButton, a ChipGroup and an ImageView. inflate
 * creates the view tree without a parent, and bind resolves the three children in order. It
 * returns a binding holding them, or throws as soon as one is absent.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import media.idn.core.presentation.widget.IDNButton;

public final class SidesheetResolutionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView imageView;

  public SidesheetResolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton button, @NonNull ChipGroup chipGroup, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.chipGroup = chipGroup;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidesheetResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree is not attached to any parent; the caller is responsible for adding
    // getRoot() to the screen.
    return bind(inflater.inflate(2131558830, null, false));
  }

  @NonNull
  public static SidesheetResolutionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362095;
      // The cast is checked at run time, so a view with this id that is not an IDNButton throws
      // ClassCastException rather than the missing-view error.
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362185;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131362730;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all three child lookups have succeeded.
      return new SidesheetResolutionBinding((ConstraintLayout) rootView, button, chipGroup,
          imageView);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
