/*
 * Binds an existing card view and its scroll area. bind finds the one required child by id and
 * either returns a binding holding both or throws, naming the absent id. There is no inflate, so
 * the caller must already have created the card.
 */
package media.idn.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import media.idn.news.R;

/**
 * Binding for the sheet that holds an article's body over its cover: a card with the scrolling
 * content.
 */
public final class ViewNewsPreviewContainerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NestedScrollView nsvContent;

  private ViewNewsPreviewContainerBinding(@NonNull MaterialCardView rootView,
      @NonNull NestedScrollView nsvContent) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPreviewContainerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the throw below can name the id that was not found.
    int id;
    missingId: {
      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ViewNewsPreviewContainerBinding((MaterialCardView) rootView, nsvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
