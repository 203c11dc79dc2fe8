/*
 * Binds an image block: a constraint root with an image and its caption text view. bind requires a
 * card view, the image and the caption to be present, checked in that order, and throws with the
 * resource name of the first one missing; inflate builds the layout without a parent and delegates
 * to bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView newsDetailImage;

  @NonNull
  public final AppCompatTextView newsDetailImageCaption;

  public ViewNewsDetailImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView newsDetailImage,
      @NonNull AppCompatTextView newsDetailImageCaption) {
    this.rootView = rootView;
    this.newsDetailImage = newsDetailImage;
    this.newsDetailImageCaption = newsDetailImageCaption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailImageBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the message names the check that failed.
    int id;
    id = 2131362317;
    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131362317);
    if (cardView != null) {
      id = 2131363954;
      AppCompatImageView newsDetailImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363954);
      if (newsDetailImage != null) {
        id = 2131363955;
        AppCompatTextView newsDetailImageCaption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363955);
        if (newsDetailImageCaption != null) {
          // The root is cast to ConstraintLayout; any other root type throws ClassCastException
          // here.
          return new ViewNewsDetailImageBinding((ConstraintLayout) rootView, newsDetailImage,
              newsDetailImageCaption);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached; the caller places it in a container.
    return bind(inflater.inflate(2131558969, null, false));
  }
}
