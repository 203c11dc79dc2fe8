/*
 * Binds a topics app bar layout whose root is an AppBarLayout holding an action button and a
 * Toolbar. inflate creates the layout unattached and delegates to bind. bind checks actionButton,
 * loadingIndicator and toolbar in that order. The ProgressBar with ID loadingIndicator must be
 * present but is not exposed as a field. The first missing ID becomes a NullPointerException
 * message.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import media.idn.explore.R;

public final class ViewTopicsAppbarBinding implements ViewBinding {
  /**
   * The root is an AppBarLayout rather than a plain ViewGroup, and getRoot returns it as a View.
   */
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Toolbar toolbar;

  public ViewTopicsAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicsAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topics_appbar, null, false));
  }

  @NonNull
  public static ViewTopicsAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // loadingIndicator is required: if it is absent, bind throws before toolbar is even looked
      // up.
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes an AppBarLayout root. A layout rooted in any other type throws
      // ClassCastException after all three lookups pass.
      return new ViewTopicsAppbarBinding((AppBarLayout) rootView, actionButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
