/*
 * Holds typed references to the toolbar, the two lists and the empty-state container of the events
 * layout, under a CoordinatorLayout root. inflate builds the tree, and bind looks each child up by
 * id, throwing with the name of the first one missing.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;

/**
 * The events screen: its toolbar, the chips of the category groups, the event list and the
 * empty state shown when a group has no event.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final LinearLayout llEmptyState;

  /**
   * Only bind calls this, with all four children already checked non-null.
   */
  private FragmentEventsBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvEvents, @NonNull LinearLayout llEmptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvCategories = rvCategories;
    this.rvEvents = rvEvents;
    this.llEmptyState = llEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false; the root joins the parent only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the lookup that came
      // back null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      // The empty state is a LinearLayout here; a view of another class with this id throws
      // ClassCastException at the assignment.
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; binding a root of any other class throws
      // ClassCastException here.
      return new FragmentEventsBinding((CoordinatorLayout) rootView, toolbar, rvCategories, rvEvents, llEmptyState);
    }
    // Example: if rv_events is missing, toolbar and rv_categories are found first and the message
    // names package:id/rv_events.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
