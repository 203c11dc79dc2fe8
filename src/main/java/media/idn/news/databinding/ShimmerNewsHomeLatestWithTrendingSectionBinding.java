/*
 * Wraps the shimmer_news_home_latest_with_trending_section layout, whose root must be a
 * ScrollView. bind requires a single child, container, before returning a binding that exposes
 * only the root. inflate creates the tree with no parent and passes it to bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ShimmerNewsHomeLatestWithTrendingSectionBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  public ShimmerNewsHomeLatestWithTrendingSectionBinding(@NonNull final ScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsHomeLatestWithTrendingSectionBinding bind(@NonNull final View rootView) {
    // Only container is required. Its lookup is cast and tested but not kept, so a layout without
    // it fails with a NullPointerException naming the container resource.
    if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container) == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // It is the root, not container, that must be a ScrollView; any other root type raises
    // ClassCastException.
    return new ShimmerNewsHomeLatestWithTrendingSectionBinding((ScrollView) rootView);
  }

  @NonNull
  public static ShimmerNewsHomeLatestWithTrendingSectionBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shimmer_news_home_latest_with_trending_section, null, false));
  }
}
