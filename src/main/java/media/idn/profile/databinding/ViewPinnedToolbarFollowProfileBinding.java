/*
 * Holds typed references to the icon and label views of the view_pinned_toolbar_follow_profile
 * layout, whose root must be a RelativeLayout. Callers either call inflate, which delegates to
 * bind, or pass an already inflated view to bind directly. bind resolves each child by ID in a
 * fixed order and constructs the object only once every lookup succeeds.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.R;

public final class ViewPinnedToolbarFollowProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  public ViewPinnedToolbarFollowProfileBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewPinnedToolbarFollowProfileBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error path, with id still
    // holding the ID that was being looked up.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      return new ViewPinnedToolbarFollowProfileBinding((RelativeLayout) rootView, icon, label);
    }
    // For example, if icon is found but label is absent, id is left at R.id.label, so the message
    // ends with the package-qualified resource name of label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPinnedToolbarFollowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_pinned_toolbar_follow_profile, null, false);
    return bind(view);
  }
}
