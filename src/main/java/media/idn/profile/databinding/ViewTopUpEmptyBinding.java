/*
 * Wraps the empty top-up layout so callers get its views as fields. bind looks up three child
 * views by id, and the first one it cannot find makes it throw a NullPointerException that names
 * that view's resource. inflate builds the layout with no parent and hands the result to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.R;

public final class ViewTopUpEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  public ViewTopUpEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopUpEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it checks for null. A failed lookup breaks out of the
    // labeled block, and the shared code after the block reports that id.
    missingId: {
      // The background image must be present but is not kept as a field
      id = R.id.background_empty;
      AppCompatImageView backgroundEmpty = ViewBindings.findChildViewById(rootView, R.id.background_empty);
      if (backgroundEmpty == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, R.id.title_description);
      if (titleDescription == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ViewTopUpEmptyBinding((ConstraintLayout) rootView, title, titleDescription);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example the
    // name of title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTopUpEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view unattached, so the caller must add getRoot to a
    // view hierarchy itself.
    return bind(inflater.inflate(R.layout.view_top_up_empty, null, false));
  }
}
