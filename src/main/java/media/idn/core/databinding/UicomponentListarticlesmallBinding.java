/*
 * Holds typed references to the views of the small article list item, whose root is a
 * LinearLayoutCompat, for code that fills in article image, title, source, time, comment count and
 * share icon. inflate builds the layout without a parent and passes its root to bind; bind may
 * also be called on a root inflated elsewhere. bind looks up seven required children in ascending
 * id order and either constructs the binding or throws with the resource name of the first one it
 * could not find. It uses the same view ids as the large variant, so the same filling code can
 * address either layout's fields by name.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.R;

public final class UicomponentListarticlesmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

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
   * Unlike the field order, the root comes first and the views follow in lookup order; the call at
   * the bottom of bind must match this position for position.
   */
  public UicomponentListarticlesmallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView articleActionTotalComment,
      @NonNull AppCompatTextView articleSourceName,
      @NonNull ShapeableImageView articleImage, @NonNull AppCompatImageView articleActionShareIcon,
      @NonNull AppCompatTextView articleTimeText, @NonNull AppCompatImageView articleSourceIcon,
      @NonNull AppCompatTextView articleTitleText) {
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
  public static UicomponentListarticlesmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means layout params declared on the root are not applied until the
    // caller adds it to a container.
    return bind(inflater.inflate(R.layout.uicomponent_listarticlesmall, null, false));
  }

  @NonNull
  public static UicomponentListarticlesmallBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    // A null result from any lookup breaks to the throw below with id still naming that view, so
    // later lookups are skipped.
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

      // Casts the root to LinearLayoutCompat; a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new UicomponentListarticlesmallBinding((LinearLayoutCompat) rootView,
          articleActionTotalComment, articleSourceName, articleImage, articleActionShareIcon,
          articleTimeText, articleSourceIcon, articleTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
