/*
 * Binds a public profile tab layout: a LinearLayout root holding a content view and a TabLayout.
 * inflate builds the tree detached from any parent and passes it to bind. bind looks up the
 * content view first and the tab layout second, and returns a binding only when both exist;
 * otherwise it throws, naming the first one missing.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class ViewPublicProfileTabContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final TabLayout tabLayout;

  public ViewPublicProfileTabContentBinding(@NonNull LinearLayout rootView,
      @NonNull View contentView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559002, null, false));
  }

  @NonNull
  public static ViewPublicProfileTabContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362019;
      // The local is typed as a plain View, so a view of any class carrying this id passes; only
      // the null check can fail here.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131363715;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new ViewPublicProfileTabContentBinding((LinearLayout) rootView, contentView,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
