/*
 * Binds an already inflated banner tree and exposes a button, a linear layout and a recycler view
 * as typed fields. There is no inflate helper here, so callers inflate or obtain the view
 * themselves and pass it to bind. The root is stored as a plain View with no cast, so any root
 * type works as long as the required children are found.
 */
package media.idn.shortmovie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewNorbeRiaBannerBinding(@NonNull View rootView, @NonNull IDNButton button,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order button, layout, recyclerView, textHome and stop at the first absent
    // child. That child's ID is the one named in the exception. If recyclerView and textHome are
    // both missing, only recyclerView is reported.
    missingId: {
      id = R.id.button;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textHome must be present for bind to succeed but is not kept. Code that needs it has to
      // look it up on getRoot() itself.
      id = R.id.textHome;
      AppCompatTextView textHome = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // Because the root is passed through uncast, a missing child is the only way bind can fail
      // here.
      return new ViewNorbeRiaBannerBinding(rootView, button, layout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
