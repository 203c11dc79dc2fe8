/*
 * Wraps the shimmer_news_home_latest layout, whose root must be a LinearLayout, as a binding that
 * exposes only that root. inflate builds the tree with no parent, and bind wraps it without
 * searching for any child.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.news.R;

public final class ShimmerNewsHomeLatestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ShimmerNewsHomeLatestBinding(@NonNull final LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsHomeLatestBinding bind(@NonNull final View rootView) {
    // Casting null would succeed, so this check is what keeps the root field non-null when a
    // caller ignores the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException here.
    return new ShimmerNewsHomeLatestBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ShimmerNewsHomeLatestBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shimmer_news_home_latest, null, false));
  }
}
