/*
 * Binds a carousel section layout. bind finds the action button, container, RecyclerView and title
 * text under the given root in that order. It either returns an instance holding all four or
 * throws a NullPointerException naming the first id it could not find. Callers read the public
 * fields directly and use getRoot for the root they passed in.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewLiveCarouselBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton actionButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from R.id.rv_carousel. This binding only holds the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final AppCompatTextView titleText;

  public ViewLiveCarouselBinding(@NonNull View rootView, @NonNull IDNButton actionButton,
      @NonNull LinearLayout container, @NonNull RecyclerView carouselList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.carouselList = carouselList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run action_button, container, rv_carousel, title_text. If container and
    // title_text were both missing, the error would name container alone, because the first
    // failing lookup ends the block.
    missingId: {
      id = R.id.action_button;
      IDNButton actionButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_carousel;
      RecyclerView carouselList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselList == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewLiveCarouselBinding(rootView, actionButton, container, carouselList, titleText);
    }
    // Reached only through a break. id still holds the missing view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
