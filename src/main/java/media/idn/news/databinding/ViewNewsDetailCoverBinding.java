/*
 * Binds the view_news_detail_cover layout and exposes its overlay, cover image and title views
 * along with the ConstraintLayout root. bind searches four child ids in a fixed order, stopping
 * with a NullPointerException at the first one missing. It passes three of the found views to the
 * constructor. inflate supplies a parentless tree.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.imageview.ShapeableImageView;

import media.idn.news.R;

public final class ViewNewsDetailCoverBinding implements ViewBinding {
  /**
   * Filled from the view found under the cover_image id; the class is Material's
   * ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Held as a plain View, so the overlay id may refer to any view type without a cast failing.
   */
  @NonNull
  public final View overlay;

  /**
   * Filled from the view found under the cover_title id, not from any id named title_text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public ViewNewsDetailCoverBinding(@NonNull final ConstraintLayout root,
      @NonNull final View overlay,
      @NonNull final ShapeableImageView coverImage, @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.overlay = overlay;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNewsDetailCoverBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The search order is overlay, cover_image, shimmer, cover_title. For example, if shimmer is
    // absent, bind stops there and cover_title is never searched.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // shimmer must exist and be a SkeletonLayout for bind to succeed, but it is not passed to
      // the binding.
      id = R.id.shimmer;
      SkeletonLayout shimmer = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.cover_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes overlay before coverImage, matching the order of the lookups. The
      // root cast runs last, so any missing child is reported before a wrong root type.
      return new ViewNewsDetailCoverBinding((ConstraintLayout) rootView, overlay, coverImage, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailCoverBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params from the inflater.
    return bind(inflater.inflate(R.layout.view_news_detail_cover, null, false));
  }
}
