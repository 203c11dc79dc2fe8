/*
 * Wraps the section's root LinearLayout and its one ViewPager2. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and then binds the inflated root. bind throws a
 * NullPointerException naming the pager's ID when no pager is found under the root.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.live.R;

/**
 * Binding for the scheduled rooms section of the live profile tab (view_live_scheduled_section):
 * a pager of the scheduled rooms.
 */
public final class ViewLiveScheduledSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private ViewLiveScheduledSectionBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveScheduledSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.view_live_scheduled_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this call fails.
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so getRoot returns this section's own LinearLayout.
    return bind(root);
  }

  @NonNull
  public static ViewLiveScheduledSectionBinding bind(@NonNull View rootView) {
    int id = R.id.pager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the root is a LinearLayout; any other root type throws a ClassCastException
    // here.
    return new ViewLiveScheduledSectionBinding((LinearLayout) rootView, pager);
  }
}
