/*
 * Binds the level-down content layout, whose root is a RelativeLayout holding an IDNButton and
 * title and subtitle TextViews. bind requires all three children and stores the button and title;
 * the root is stored twice, as rootView and content. inflate creates the layout with no parent and
 * passes it to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewLevelDownContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView titleText;

  public ViewLevelDownContentBinding(@NonNull RelativeLayout rootView, @NonNull IDNButton button,
      @NonNull RelativeLayout content, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelDownContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_level_down_content, null, false));
  }

  @NonNull
  public static ViewLevelDownContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button_level_down;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root itself is cast here to serve as content, so content and rootView are the same
      // object; a root that is not a RelativeLayout throws ClassCastException after the button
      // check.
      RelativeLayout content = (RelativeLayout) rootView;

      // tv_subtitle must be present but is not kept in any field.
      id = R.id.tv_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewLevelDownContentBinding(content, button, content, titleText);
    }
    // The error path names the first missing id in the order button_level_down, tv_subtitle,
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
