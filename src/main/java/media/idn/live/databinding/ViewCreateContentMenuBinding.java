/*
 * Wraps an already-inflated content-creation menu and exposes its floating action button and three
 * linear layouts as typed fields. The class offers only bind, so the caller inflates the layout
 * and passes in its root. bind looks up six child IDs in a fixed order and stops at the first one
 * it cannot find. It then reports that child by its resource name in a NullPointerException. When
 * all six are found, the binding is built from the root and four of them.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import media.idn.live.R;

public final class ViewCreateContentMenuBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Parameter order matches the field order, and bind passes its lookups in exactly this sequence.
   * The three LinearLayout arguments share a type, so swapping two of them would still compile.
   */
  public ViewCreateContentMenuBinding(@NonNull View rootView,
      @NonNull FloatingActionButton fabButton, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.fabButton = fabButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateContentMenuBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before searching, so after a break out of
    // the labeled block it names the child that was absent.
    int id;
    missingId: {
      // Both create buttons must exist for bind to succeed, even though neither one is kept in the
      // returned binding.
      id = R.id.btnCreatePhoto;
      FloatingActionButton btnCreatePhoto = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.btnCreatePhoto);
      if (btnCreatePhoto == null) {
        break missingId;
      }

      id = R.id.btnCreateStory;
      FloatingActionButton btnCreateStory = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.btnCreateStory);
      if (btnCreateStory == null) {
        break missingId;
      }

      id = R.id.fabButton;
      FloatingActionButton fabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabButton);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.firstLayout);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondLayout);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.thirdLayout);
      if (thirdLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ViewCreateContentMenuBinding(rootView, fabButton, firstLayout, secondLayout,
          thirdLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing fabButton yields a message ending in the app package, id, and fabButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
