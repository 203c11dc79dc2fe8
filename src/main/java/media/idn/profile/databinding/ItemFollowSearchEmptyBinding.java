/*
 * Wraps a RelativeLayout-rooted tree and its single IDNEmptyView child. inflate creates the tree
 * with no parent and hands it to bind. bind finds the child by ID and throws a
 * NullPointerException naming the ID if it is absent; otherwise it stores both views.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class ItemFollowSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNEmptyView emptyView;

  public ItemFollowSearchEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558672, null, false));
  }

  @NonNull
  public static ItemFollowSearchEmptyBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362413;
      IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even though the child was
      // found.
      return new ItemFollowSearchEmptyBinding((RelativeLayout) rootView, emptyView);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
