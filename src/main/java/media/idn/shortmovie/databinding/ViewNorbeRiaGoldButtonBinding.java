/*
 * Binds the gold button layout, a CardView root whose buttonContainer and txtLabel children are
 * exposed as layout and label. inflate builds the tree from R.layout.view_short_movie_gold_button
 * and passes it to bind. bind checks three children in order and throws naming the first one
 * absent.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class ViewNorbeRiaGoldButtonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView label;

  public ViewNorbeRiaGoldButtonBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layout, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaGoldButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and left unattached, so the caller must add getRoot()
    // to a container.
    return bind(inflater.inflate(R.layout.view_short_movie_gold_button, null, false));
  }

  @NonNull
  public static ViewNorbeRiaGoldButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The field names differ from the XML IDs: buttonContainer is stored as layout and txtLabel
      // as label.
      id = R.id.buttonContainer;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // txtNonLabel is required to exist but is not stored, so it cannot be reached through this
      // binding.
      id = R.id.txtNonLabel;
      TextView txtNonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNonLabel == null) {
        break missingId;
      }

      // The CardView cast happens last, so a wrong root type only surfaces as a ClassCastException
      // once all three children are found.
      return new ViewNorbeRiaGoldButtonBinding((CardView) rootView, layout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
