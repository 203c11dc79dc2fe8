/*
 * Binds the synopsis layout, a RelativeLayout with a poster ImageView and two AppCompatTextView
 * fields for title and description. bind checks each required child under the root in a fixed
 * order and throws a NullPointerException named after the first missing ID. Otherwise it
 * constructs the binding. The player binding calls this bind on its synopsis child.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNorbeRiaSynopsisBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Filled in bind from the view found under the last text ID checked.
   */
  @NonNull
  public final AppCompatTextView description;

  public ViewNorbeRiaSynopsisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView poster, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.poster = poster;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559061, null, false));
  }

  @NonNull
  public static ViewNorbeRiaSynopsisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362632;
      ImageView poster = (ImageView) ViewBindings.findChildViewById(rootView, 2131362632);
      if (poster == null) {
        break missingId;
      }

      id = 2131362989;
      LinearLayout rateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362989);
      if (rateContainer == null) {
        break missingId;
      }

      id = 2131364091;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364091);
      if (title == null) {
        break missingId;
      }

      id = 2131364110;
      // This cast is to AppCompatTextView, while the recommendations layout casts the same ID to
      // TextView. Each cast depends only on its own layout.
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
      if (textView == null) {
        break missingId;
      }

      // The arguments follow the constructor order: poster, title, then description.
      return new ViewNorbeRiaSynopsisBinding((RelativeLayout) rootView, poster, title, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
