/*
 * Binds the header detail layout, a RelativeLayout root holding an image, a leading icon and a
 * title text, exposed as image, icon and title. inflate builds the tree from
 * R.layout.view_short_movie_header_detail and forwards it to bind. bind checks the three children
 * in order and names the first one absent.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;

public final class ViewNorbeRiaHeaderDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  public ViewNorbeRiaHeaderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and not attached, so the caller adds getRoot() to a
    // container.
    return bind(inflater.inflate(R.layout.view_short_movie_header_detail, null, false));
  }

  @NonNull
  public static ViewNorbeRiaHeaderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The view with ID leading is exposed through the icon field.
      id = R.id.leading;
      AppCompatImageView leading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leading == null) {
        break missingId;
      }

      // The root is cast before the txtTitle lookup. A root that is not a RelativeLayout, with
      // image and leading present, throws ClassCastException even if txtTitle is also missing.
      RelativeLayout rootView1 = (RelativeLayout) rootView;
      id = R.id.txtTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // txtTitle is stored as title, and every looked-up child is kept on the binding.
      return new ViewNorbeRiaHeaderDetailBinding(rootView1, image, leading, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
