/*
 * Wraps the inflated large article list item so callers reach its image, title, source, time,
 * comment count and share icon through typed fields instead of repeated view lookups. A caller
 * either uses inflate, which hands the new root to bind, or passes an already inflated root to
 * bind directly. bind resolves each required child by id in a fixed order and builds the binding
 * only when all seven are found; otherwise it throws naming the first missing id. Every field is
 * final and set once in the constructor.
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

public final class UicomponentListarticlebigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView articleActionShareIcon;

  @NonNull
  public final AppCompatTextView articleActionTotalComment;

  @NonNull
  public final ShapeableImageView articleImage;

  @NonNull
  public final AppCompatImageView articleSourceIcon;

  @NonNull
  public final AppCompatTextView articleSourceName;

  @NonNull
  public final AppCompatTextView articleTimeText;

  @NonNull
  public final AppCompatTextView articleTitleText;

  /**
   * Parameters arrive in a different order from the field declarations, so bind must pass them by
   * the same positions; swapping two views of the same type would compile and silently mislabel
   * them.
   */
  public UicomponentListarticlebigBinding(@NonNull AppCompatImageView articleActionShareIcon,
      @NonNull AppCompatImageView articleSourceIcon,
      @NonNull AppCompatTextView articleActionTotalComment,
      @NonNull AppCompatTextView articleSourceName, @NonNull AppCompatTextView articleTimeText,
      @NonNull AppCompatTextView articleTitleText, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView articleImage) {
    this.rootView = rootView;
    this.articleActionShareIcon = articleActionShareIcon;
    this.articleActionTotalComment = articleActionTotalComment;
    this.articleImage = articleImage;
    this.articleSourceIcon = articleSourceIcon;
    this.articleSourceName = articleSourceName;
    this.articleTimeText = articleTimeText;
    this.articleTitleText = articleTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UicomponentListarticlebigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout params
    // yet; the caller must attach getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.uicomponent_listarticlebig, null, false));
  }

  @NonNull
  public static UicomponentListarticlebigBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    // Each lookup breaks out of this block on the first null, leaving id set to that view's id;
    // reaching the return means all seven were found.
    missingId: {
      id = 2131361925;
      AppCompatTextView articleActionTotalComment = ViewBindings.findChildViewById(rootView, id);
      if (articleActionTotalComment == null) {
        break missingId;
      }

      id = 2131362154;
      AppCompatTextView articleSourceName = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceName == null) {
        break missingId;
      }

      id = 2131362279;
      ShapeableImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = 2131362281;
      AppCompatImageView articleActionShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleActionShareIcon == null) {
        break missingId;
      }

      id = 2131362327;
      AppCompatTextView articleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (articleTimeText == null) {
        break missingId;
      }

      id = 2131363494;
      AppCompatImageView articleSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceIcon == null) {
        break missingId;
      }

      id = 2131363792;
      AppCompatTextView articleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException if handed a root
      // of another type.
      return new UicomponentListarticlebigBinding(articleActionShareIcon, articleSourceIcon,
          articleActionTotalComment, articleSourceName, articleTimeText, articleTitleText,
          (ConstraintLayout) rootView, articleImage);
    }
    // Turns the numeric id into its resource name for the message; this runs only after a failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
