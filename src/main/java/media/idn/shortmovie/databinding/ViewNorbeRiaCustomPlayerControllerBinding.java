/*
 * Binds a player controller tree that must contain a control row, a control root, a fullscreen
 * button, a position text view and a DefaultTimeBar. Only the control root is kept, as
 * playerContent; the other four children are checked for presence and then dropped. There is no
 * inflate helper, so callers supply an already inflated view to bind.
 */
package media.idn.shortmovie.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class ViewNorbeRiaCustomPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View playerContent;

  public ViewNorbeRiaCustomPlayerControllerBinding(@NonNull View rootView,
      @NonNull View playerContent) {
    this.rootView = rootView;
    this.playerContent = playerContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaCustomPlayerControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The five lookups run in the order control, controlRoot, fullscreenButton, positionView,
    // timeBar, and the first absent one is named in the exception.
    missingId: {
      id = R.id.control;
      LinearLayout control = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.controlRoot;
      // controlRoot is fetched without a cast, so a view of any type carrying this ID satisfies
      // the lookup.
      View controlRoot = ViewBindings.findChildViewById(rootView, id);
      if (controlRoot == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.positionView;
      TextView positionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.timeBar;
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      // The root is passed through as a View, so no cast can fail here. A missing child among the
      // five is the only failure path, and controlRoot is what callers reach as playerContent.
      return new ViewNorbeRiaCustomPlayerControllerBinding(rootView, controlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
