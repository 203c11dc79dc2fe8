/*
 * Binds an image choice: a FrameLayout root holding a CardView that frames an image view. inflate
 * creates the layout and hands its root to bind. bind requires both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuizDetailImageChoiceBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView picture;

  public ViewQuizDetailImageChoiceBinding(@NonNull final FrameLayout rootView,
      @NonNull final CardView imageCard, @NonNull final AppCompatImageView image) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    // The image found under the second id is stored in picture, although the constructor parameter
    // is named image.
    this.picture = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailImageChoiceBinding inflate(@NonNull final LayoutInflater inflater) {
    // The root comes back unattached because no parent is passed; the caller must add it.
    return bind(inflater.inflate(2131559010, null, false));
  }

  @NonNull
  public static ViewQuizDetailImageChoiceBinding bind(@NonNull final View rootView) {
    int id;
    // The card is checked before the image. If both are missing, only the card's id appears in the
    // message.
    missingId:
    {
      id = 2131362198;
      final CardView imageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = 2131363219;
      final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new ViewQuizDetailImageChoiceBinding((FrameLayout) rootView, imageCard, image);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
