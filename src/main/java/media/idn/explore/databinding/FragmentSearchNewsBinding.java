/*
 * Binds a search result layout with a RelativeLayout root, a RecyclerView and a nested
 * empty-result layout. bind checks the list, then the placeholder, and wraps the placeholder with
 * ViewSearchEmptyResultBinding.bind before building this object. The first absent child ends the
 * call with an exception naming its resource.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchNewsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * RecyclerView found under ID 2131363262.
   */
  public final RecyclerView resultList;

  /**
   * Binding wrapped around the child under ID 2131364214. The child itself has no field here.
   */
  public final ViewSearchEmptyResultBinding emptyResult;

  public FragmentSearchNewsBinding(RelativeLayout rootView,
      RecyclerView resultList, ViewSearchEmptyResultBinding emptyResult) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.emptyResult = emptyResult;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached for the caller to add.
    return bind(inflater.inflate(2131558617, null, false));
  }

  @NonNull
  public static FragmentSearchNewsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = 2131363262;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131364214;
      View resultPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (resultPlaceholder == null) {
        break missingId;
      }
      // Reached only with a non-null placeholder. Exceptions thrown by the nested bind propagate
      // as they are, without this method's message.
      ViewSearchEmptyResultBinding emptyResult = ViewSearchEmptyResultBinding.bind(resultPlaceholder);

      // The root is cast last, so a wrong root type surfaces as ClassCastException only after both
      // children are found.
      return new FragmentSearchNewsBinding((RelativeLayout) rootView, resultList, emptyResult);
    }
    // Example: a missing list breaks at once with id 2131363262, and the placeholder is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
