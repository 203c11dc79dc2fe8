/*
 * Binds the small see-more layout, whose root is a LinearLayout holding one label. inflate creates
 * the tree from view_live_carousel_see_more and passes it to bind, which finds text_label and
 * wraps both views.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewLiveCarouselSeeMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  public ViewLiveCarouselSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a parent. Without a parent, the root's own layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ViewLiveCarouselSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_carousel_see_more, null, false));
  }

  @NonNull
  public static ViewLiveCarouselSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind throws ClassCastException when it is handed a
      // root of another type, even if text_label was found.
      return new ViewLiveCarouselSeeMoreBinding((LinearLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
