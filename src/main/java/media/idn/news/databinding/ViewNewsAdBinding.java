/*
 * Wraps the view_news_ad layout's FrameLayout root as a binding that exposes only that root. bind
 * checks no children, and inflate builds the tree without a parent.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.news.R;

public final class ViewNewsAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ViewNewsAdBinding(@NonNull final FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNewsAdBinding bind(@NonNull final View rootView) {
    // Casting null would not fail, so this check is what keeps root non-null when a caller ignores
    // the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout raises ClassCastException here.
    return new ViewNewsAdBinding((FrameLayout) rootView);
  }

  @NonNull
  public static ViewNewsAdBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_news_ad, null, false));
  }
}
