/*
 * Binds the view_profile_content layout over a FrameLayout root and exposes only that root. bind
 * still requires chip_list, a RecyclerView, and content, a ViewPager2, to exist, checking them in
 * that order, and throws a NullPointerException naming the first one absent. inflate creates the
 * layout detached and passes it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.profile.R;

public final class ViewProfileContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ViewProfileContentBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_list;
      RecyclerView chipList = ViewBindings.findChildViewById(rootView, R.id.chip_list);
      if (chipList == null) {
        break missingId;
      }

      id = R.id.content;
      ViewPager2 content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // The RecyclerView and ViewPager2 that were found are not passed on here, so callers that
      // need them must look them up from getRoot() themselves.
      return new ViewProfileContentBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_profile_content, null, false);
    return bind(view);
  }
}
