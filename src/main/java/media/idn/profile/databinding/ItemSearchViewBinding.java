/*
 * Wraps a RelativeLayout-rooted tree and its single AppCompatEditText child. inflate builds the
 * tree without a parent and passes it to bind. bind finds the edit text by ID and throws a
 * NullPointerException naming that ID when it is absent.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  public ItemSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558698, null, false));
  }

  @NonNull
  public static ItemSearchViewBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362425;
      // The search covers descendants of rootView only; a view with this ID but another class
      // fails at the cast with ClassCastException.
      AppCompatEditText searchEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root cast fails for a root that is not a RelativeLayout.
      return new ItemSearchViewBinding((RelativeLayout) rootView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
