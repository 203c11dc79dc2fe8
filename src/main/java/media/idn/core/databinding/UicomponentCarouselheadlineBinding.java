/*
 * Binds a ConstraintLayout root to seven children: text views named category, category end, date
 * and title, a ShapeableImageView cover, and start and end images. inflate passes the detached
 * tree to bind, which looks the seven ids up in a fixed order and stops at the first missing one.
 * Only when all are found does it call the constructor, whose parameter order differs from the
 * lookup order.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;

public final class UicomponentCarouselheadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView categoryEnd;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView imageEnd;

  @NonNull
  public final AppCompatImageView imageStart;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameter order differs from field order: the two images come first and rootView is seventh.
   * Four parameters share AppCompatTextView and two share AppCompatImageView, so swapping e.g.
   * category and date still compiles and binds the wrong views.
   */
  public UicomponentCarouselheadlineBinding(@NonNull AppCompatImageView imageEnd,
      @NonNull AppCompatImageView imageStart, @NonNull AppCompatTextView category,
      @NonNull AppCompatTextView categoryEnd, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.category = category;
    this.categoryEnd = categoryEnd;
    this.cover = cover;
    this.date = date;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UicomponentCarouselheadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and its layout_
    // attributes yield no LayoutParams here.
    return bind(inflater.inflate(2131558861, null, false));
  }

  @NonNull
  public static UicomponentCarouselheadlineBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.category;
      AppCompatTextView category = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_end;
      AppCompatTextView categoryEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryEnd == null) {
        break missingId;
      }

      id = R.id.cover;
      // cover must be a ShapeableImageView, a more specific type than the other images; a plain
      // image view at this id fails the cast with ClassCastException.
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_end;
      AppCompatImageView imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.image_start;
      AppCompatImageView imageStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout, and only after every child was
      // found.
      return new UicomponentCarouselheadlineBinding(imageEnd, imageStart, category,
          categoryEnd, date, title, (ConstraintLayout) rootView, cover);
    }
    // id still holds the first id whose lookup failed; e.g. with image_start missing, the message
    // names image_start and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
