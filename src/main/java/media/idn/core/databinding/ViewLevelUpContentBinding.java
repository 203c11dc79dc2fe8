/*
 * Binds the level-up content layout, a RelativeLayout root holding an IDNButton, a RecyclerView
 * list, and title and subtitle TextViews. bind checks the four children in order, keeps all but
 * the subtitle, and stores the root twice, as rootView and content; inflate creates the layout
 * without a parent first.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewLevelUpContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  public ViewLevelUpContentBinding(@NonNull RelativeLayout rootView, @NonNull IDNButton button,
      @NonNull RelativeLayout content, @NonNull RecyclerView list, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.list = list;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelUpContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_level_up_content, null, false));
  }

  @NonNull
  public static ViewLevelUpContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button_level_up;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casting the root here makes content and rootView one object; because the cast happens
      // between lookups, a wrong root type throws ClassCastException only when button_level_up was
      // found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The subtitle is required but not stored, so it can only be reached through rootView.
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

      return new ViewLevelUpContentBinding(content, button, content, list, titleText);
    }
    // With the order button_level_up, list, tv_subtitle, tv_title, a tree missing both list and
    // tv_title reports list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
