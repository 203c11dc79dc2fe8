/*
 * Wraps a tab header layout with a LinearLayout root holding a divider view and a TabLayout.
 * inflate creates a detached copy and passes it to bind. bind finds both children by id, divider
 * first, and throws a NullPointerException naming the first missing one.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class ViewMyProfileTabContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  public ViewMyProfileTabContentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558961, null, false));
  }

  @NonNull
  public static ViewMyProfileTabContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is kept as a plain View, so any view type under that id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, 2131362019);
      if (divider == null) {
        id = 2131362019;
        break missingId;
      }
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131363715);
      if (tabLayout == null) {
        id = 2131363715;
        break missingId;
      }
      // The LinearLayout cast assumes the root type, and another root type fails with
      // ClassCastException.
      return new ViewMyProfileTabContentBinding((LinearLayout) rootView, divider, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
