/*
 * Gives typed access to the views of one inflated layout rooted at a LinearLayout: two IDNButton
 * views and a LivePlusCardView. inflate builds the tree detached, and bind checks five children in
 * a fixed order, keeping three. An image view and a text view must also exist but have no field. A
 * null lookup makes bind throw a NullPointerException naming the missing view.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.live.LivePlusCardView;

public final class BottomsheetLiveCardPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final IDNButton buttonLater;

  @NonNull
  public final LivePlusCardView ivPreviewShareCard;

  public BottomsheetLiveCardPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull IDNButton button, @NonNull IDNButton buttonLater,
      @NonNull LivePlusCardView ivPreviewShareCard) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLater = buttonLater;
    this.ivPreviewShareCard = ivPreviewShareCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLiveCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent, so the caller must attach getRoot().
    return bind(inflater.inflate(2131558479, null, false));
  }

  @NonNull
  public static BottomsheetLiveCardPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362053;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362058;
      IDNButton buttonLater = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      // The cast needs the view with this id to be a LivePlusCardView; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      id = 2131362140;
      LivePlusCardView ivPreviewShareCard = (LivePlusCardView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewShareCard == null) {
        break missingId;
      }

      // This image view and the text view below are required for bind to succeed but are not
      // stored.
      id = 2131362786;
      AppCompatImageView ivPreviewShareCardBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewShareCardBackground == null) {
        break missingId;
      }

      id = 2131363902;
      TextView tvShareKeyToLiveCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyToLiveCard == null) {
        break missingId;
      }

      return new BottomsheetLiveCardPreviewBinding((LinearLayout) rootView, button, buttonLater,
          ivPreviewShareCard);
    }
    // id keeps the value from the failed lookup, and getResourceName turns it into the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
