/*
 * Wraps the shimmer_news_home_trending layout, whose root must be a LinearLayout, as a binding
 * that exposes only that root. inflate builds the tree with no parent, and bind wraps it without
 * checking any child.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.news.R;

public final class ShimmerNewsHomeTrendingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ShimmerNewsHomeTrendingBinding(@NonNull final LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsHomeTrendingBinding bind(@NonNull final View rootView) {
    // Casting null would pass, so this explicit check is what stops a null root from being stored
    // despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root raises ClassCastException here.
    return new ShimmerNewsHomeTrendingBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ShimmerNewsHomeTrendingBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shimmer_news_home_trending, null, false));
  }
}
