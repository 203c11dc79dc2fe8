/*
 * Gives typed access to a key and value text pair in one TableRow. inflate builds the row with no
 * parent, and bind finds both texts, throwing if either is missing.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewTrackerLogParamBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  /**
   * Found under the primaryText ID, so the key text follows that ID in the layout.
   */
  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  public ViewTrackerLogParamBinding(@NonNull TableRow rootView, @NonNull TextView keyText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerLogParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller adds getRoot() to a table itself.
    return bind(inflater.inflate(R.layout.view_tracker_log_param, null, false));
  }

  @NonNull
  public static ViewTrackerLogParamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // If this lookup fails, id is still R.id.primaryText when the throw runs, so the message
      // names that ID.
      id = R.id.primaryText;
      TextView keyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.paramValueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a TableRow.
      return new ViewTrackerLogParamBinding((TableRow) rootView, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
