/*
 * Wraps the tier pointer layout. bind only checks that an ImageView and a TextView with the
 * expected ids exist under the given root, then stores nothing but the root. With no inflate
 * method, callers supply a tree they inflated themselves, and the root can be any View type
 * because no cast is made.
 */
package media.idn.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTierPointerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewTierPointerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTierPointerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362850;
      ImageView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = 2131364107;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Neither child is kept, so code that updates the pointer or its text must find those views
      // again from getRoot().
      return new ViewTierPointerBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
