/*
 * Gives direct access to the root ConstraintLayout of R.layout.view_news_editor_title_cover_image
 * and eleven of its descendants. inflate creates the tree and delegates to bind. bind resolves
 * each child by id in declaration order and constructs the holder only when all eleven are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.editor.IDNEditor;
import media.idn.news.R;

public final class ViewNewsEditorTitleCoverImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ConstraintLayout clImage;

  /**
   * Typed RelativeLayout, not ConstraintLayout, so the view under R.id.clRootImage must be a
   * RelativeLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clRootImage;

  /**
   * eExcerpt and eTitle are both IDNEditor, so the layout must use that class for both ids.
   */
  @NonNull
  public final IDNEditor eExcerpt;

  @NonNull
  public final IDNEditor eTitle;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is a plain ImageView, whereas the listicle binding's ivGallery is an AppCompatImageView;
   * ids are resolved per layout, so the shared name does not link the two.
   */
  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final LinearLayout llUploadCover;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView tvMaxExcerpt;

  @NonNull
  public final TextView tvMaxTitle;

  private ViewNewsEditorTitleCoverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ConstraintLayout clImage,
      @NonNull RelativeLayout clRootImage, @NonNull IDNEditor eExcerpt, @NonNull IDNEditor eTitle,
      @NonNull ImageView ivCover, @NonNull ImageView ivGallery,
      @NonNull LinearLayout llUploadCover, @NonNull RelativeLayout rlLine,
      @NonNull TextView tvMaxExcerpt, @NonNull TextView tvMaxTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.clImage = clImage;
    this.clRootImage = clRootImage;
    this.eExcerpt = eExcerpt;
    this.eTitle = eTitle;
    this.ivCover = ivCover;
    this.ivGallery = ivGallery;
    this.llUploadCover = llUploadCover;
    this.rlLine = rlLine;
    this.tvMaxExcerpt = tvMaxExcerpt;
    this.tvMaxTitle = tvMaxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsEditorTitleCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsEditorTitleCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout parameters; the explicit
    // addView below attaches the view and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.view_news_editor_title_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsEditorTitleCoverImageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for every failed lookup: a break skips the return
    // and lands on the error path with id still holding the failed lookup's id.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clRootImage;
      RelativeLayout clRootImage = ViewBindings.findChildViewById(rootView, id);
      if (clRootImage == null) {
        break missingId;
      }

      id = R.id.eExcerpt;
      IDNEditor eExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (eExcerpt == null) {
        break missingId;
      }

      // Lookup order here puts eExcerpt before eTitle, so if both are missing the error names
      // eExcerpt.
      id = R.id.eTitle;
      IDNEditor eTitle = ViewBindings.findChildViewById(rootView, id);
      if (eTitle == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.llUploadCover;
      LinearLayout llUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (llUploadCover == null) {
        break missingId;
      }

      id = R.id.rlLine;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tvMaxExcerpt;
      TextView tvMaxExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxExcerpt == null) {
        break missingId;
      }

      id = R.id.tvMaxTitle;
      TextView tvMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's positional order, and the root cast requires a
      // ConstraintLayout root.
      return new ViewNewsEditorTitleCoverImageBinding((ConstraintLayout) rootView, cardCover,
          clImage, clRootImage, eExcerpt, eTitle, ivCover, ivGallery, llUploadCover, rlLine,
          tvMaxExcerpt, tvMaxTitle);
    }
    // getResourceName produces the package:type/name form; for example, a missing tvMaxTitle
    // yields a message ending in id/tvMaxTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
