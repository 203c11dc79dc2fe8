/*
 * Gives typed access to one tracker log card: name, value and date texts under a MaterialCardView
 * root. inflate builds the card with no parent, and bind finds each text by ID before it builds
 * the binding. If any text is missing, bind throws and no binding is created.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import media.idn.core.R;

public final class ViewTrackerLogBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Found under the logNameText ID.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * Found under the primaryText ID, not under an ID named for dates.
   */
  @NonNull
  public final TextView dateText;

  public ViewTrackerLogBinding(@NonNull MaterialCardView rootView, @NonNull TextView nameText,
      @NonNull TextView valueText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerLogBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is returned detached, so the caller must attach getRoot() to a parent.
    return bind(inflater.inflate(R.layout.view_tracker_log, null, false));
  }

  @NonNull
  public static ViewTrackerLogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // On a break, id still names the failed lookup, and the throw reports it.
    missingId: {
      id = R.id.logNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.logValueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ViewTrackerLogBinding((MaterialCardView) rootView, nameText, valueText, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
