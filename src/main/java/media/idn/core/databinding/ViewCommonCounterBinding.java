/*
 * Binds a counter layout whose FrameLayout root must contain a TextView child with a required id.
 * bind checks that the child exists and throws naming it if absent, but the resulting binding
 * exposes only the root.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewCommonCounterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewCommonCounterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_common_counter, null, false));
  }

  @NonNull
  public static ViewCommonCounterBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    missingId: {
      id = 2131362275;
      // The lookup result only decides success; a missing child aborts with the resource name of
      // this id.
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new ViewCommonCounterBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
