/*
 * Binds the image-preview dialog, exposing a plain ImageView and a ZoomableImageView under a
 * ConstraintLayout root. inflate creates a detached tree, and bind requires both image views,
 * checking the plain one first.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.ZoomableImageView;

public final class DialogNewsDetailPreviewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ZoomableImageView zoomImageView;

  public DialogNewsDetailPreviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ZoomableImageView zoomImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsDetailPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container until
    // the caller adds the root.
    return bind(inflater.inflate(2131558539, null, false));
  }

  @NonNull
  public static DialogNewsDetailPreviewImageBinding bind(@NonNull View rootView) {
    // A view with this ID but of another class throws ClassCastException, not the
    // NullPointerException below.
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362108);
    if (imageView == null) {
      int missingId = 2131362108;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // This check is reached only after the plain image view is found, so when both are missing the
    // message names the first one.
    ZoomableImageView zoomImageView = (ZoomableImageView) ViewBindings.findChildViewById(rootView, 2131362652);
    if (zoomImageView == null) {
      int missingId = 2131362652;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Both image views are kept, so callers can switch between them without looking them up again.
    return new DialogNewsDetailPreviewImageBinding((ConstraintLayout) rootView, imageView,
        zoomImageView);
  }
}
