/*
 * View binding whose root is a SwipeRefreshLayout holding a required RecyclerView. bind fails with
 * a NullPointerException naming the missing id when the RecyclerView is absent.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuizHomeBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public static FragmentQuizHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the returned root stays detached until the
    // caller adds it.
    return bind(inflater.inflate(2131558611, null, false));
  }

  @NonNull
  public static FragmentQuizHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363402;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as swipeRefresh, so rootView and swipeRefresh are the same object.
      // The cast runs only after the RecyclerView has been found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentQuizHomeBinding(swipeRefresh, recyclerView,
          swipeRefresh);
    }
    // Only the RecyclerView's id can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentQuizHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
