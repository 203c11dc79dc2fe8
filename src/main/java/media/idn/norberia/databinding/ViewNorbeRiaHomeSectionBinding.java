/*
 * Binds a section layout whose root is a RelativeLayout holding a RecyclerView and a nested title
 * layout, and exposes them as final fields. inflate builds the layout with no parent and hands it
 * to bind. bind looks up each required child by resource ID in turn and wraps the title view in
 * its own binding. It fails with a NullPointerException naming the first child it cannot find.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNorbeRiaHomeSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewNorbeRiaHomeSectionTitleBinding title;

  public ViewNorbeRiaHomeSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewNorbeRiaHomeSectionTitleBinding title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559052, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHomeSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it holding
    // the ID of the view that was missing.
    missingId: {
      id = 2131363416;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363416);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363468;
      View title = ViewBindings.findChildViewById(rootView, 2131363468);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs the title layout's own checks, so a missing inner text view throws
      // from there with that view's ID.
      ViewNorbeRiaHomeSectionTitleBinding binding = ViewNorbeRiaHomeSectionTitleBinding.bind(title);

      return new ViewNorbeRiaHomeSectionBinding((RelativeLayout) rootView, recyclerView, binding);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
