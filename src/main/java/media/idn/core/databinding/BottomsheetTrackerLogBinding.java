/*
 * Holds typed references to the views of the tracker-log bottom sheet, whose root is a
 * LinearLayout: a close icon, a log list, a search input and a text view. A caller either passes
 * an inflated view to bind or calls inflate, which inflates R.layout.bottomsheet_tracker_log and
 * then hands the result to bind. If any required child is absent, bind throws a
 * NullPointerException that names that child's resource.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import media.idn.core.R;

public final class BottomsheetTrackerLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final TextView textView;

  public BottomsheetTrackerLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView logList,
      @NonNull TextInputLayout searchInput, @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.logList = logList;
    this.searchInput = searchInput;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetTrackerLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the first view that
    // was not found. For example, if close_icon is found but log_list is not, the block exits at
    // log_list and the error names log_list.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.log_list;
      RecyclerView logList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputLayout searchInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This line runs only after all four lookups succeed. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BottomsheetTrackerLogBinding((LinearLayout) rootView, closeIcon, logList,
          searchInput, textView);
    }
    // getResourceName turns the numeric ID into the readable "package:id/name" form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomsheetTrackerLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the new view comes back unattached, so the caller
    // must add getRoot() to a view hierarchy itself.
    return bind(inflater.inflate(R.layout.bottomsheet_tracker_log, null, false));
  }
}
