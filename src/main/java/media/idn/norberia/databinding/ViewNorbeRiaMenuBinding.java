/*
 * Binds a LinearLayout menu holding two AppCompatImageView icons. inflate creates the layout with
 * no parent and delegates to bind. bind requires both icons under the root, checking the first
 * before the second, and throws a NullPointerException naming whichever ID it fails to find.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNorbeRiaMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  public ViewNorbeRiaMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559055, null, false));
  }

  @NonNull
  public static ViewNorbeRiaMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362775;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so each icon must sit inside the LinearLayout.
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362775);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362835;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362835);
      if (secondIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The player binding obtains this binding by calling bind
      // on its menu child.
      return new ViewNorbeRiaMenuBinding((LinearLayout) rootView, firstIcon, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
