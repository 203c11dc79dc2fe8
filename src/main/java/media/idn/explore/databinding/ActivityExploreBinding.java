/*
 * Inflates or wraps the explore activity layout, whose FrameLayout root is also exposed as
 * container, so bind does no child lookup and only casts the view.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;

/**
 * The explore host activity: one container the screen fills.
 */
public final class ActivityExploreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityExploreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // container and rootView are the same object, so views added to container sit directly under
    // the root.
    this.container = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the parent only supplies layout params; addView below attaches when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreBinding bind(@NonNull View rootView) {
    // Any view that is not a FrameLayout throws ClassCastException here.
    return new ActivityExploreBinding((FrameLayout) rootView);
  }
}
