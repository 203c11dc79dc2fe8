/*
 * Binds a quiz list item: a ConstraintLayout root with a title, a shaped cover image, an action
 * button and two text views. inflate creates the item and hands its root to bind. bind requires
 * all five children in order. It then passes them to a constructor whose parameter order differs
 * from both the lookup order and the field order.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewQuizDetailQuizItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * playCount receives the view found under the fourth id, which bind names subTitle.
   */
  @NonNull
  public final TextView playCount;

  /**
   * detailText receives the view found under the fifth id, which bind names tvTotalPlays.
   */
  @NonNull
  public final TextView detailText;

  /**
   * The constructor's order is title, subtitle, detail, button, root, image. subtitleText is
   * stored in playCount and image in cover, so each caller must follow this order exactly.
   */
  public ViewQuizDetailQuizItemBinding(@NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView detailText,
      @NonNull final AppCompatButton actionButton, @NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView image) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cover = image;
    this.actionButton = actionButton;
    this.playCount = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailQuizItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the item root returns unattached.
    return bind(inflater.inflate(2131559014, null, false));
  }

  @NonNull
  public static ViewQuizDetailQuizItemBinding bind(@NonNull final View rootView) {
    int id;
    // A break leaves id at the lookup that failed, and the message is built from that id.
    missingId:
    {
      id = 2131362153;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same id value is used for the cover in ViewQuizDetailPersonalityBinding. Here the view
      // is cast to ShapeableImageView.
      id = 2131362278;
      final ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363224;
      final AppCompatButton playNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (playNow == null) {
        break missingId;
      }

      id = 2131363225;
      final TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = 2131363778;
      final TextView tvTotalPlays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlays == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, so subTitle becomes playCount and
      // tvTotalPlays becomes detailText.
      return new ViewQuizDetailQuizItemBinding(title, subTitle, tvTotalPlays, playNow,
          (ConstraintLayout) rootView, image);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
