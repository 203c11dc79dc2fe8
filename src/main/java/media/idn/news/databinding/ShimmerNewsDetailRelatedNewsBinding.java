/*
 * Wraps the shimmer_news_detail_related_news layout as a binding that exposes only its
 * ConstraintLayout root, after confirming three children exist. Two of them are included layouts,
 * and each is passed to a binding class from the core module as it is found. Any absent child
 * stops bind with a NullPointerException naming that child's id.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.SkeletonRounded24Binding;
import media.idn.core.databinding.SkeletonRounded4Binding;
import media.idn.news.R;

public final class ShimmerNewsDetailRelatedNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ShimmerNewsDetailRelatedNewsBinding(@NonNull final ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerNewsDetailRelatedNewsBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException even when every child is present.
      final ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.placeholder_1;
      View placeholder_1 = ViewBindings.findChildViewById(rootView, id);
      // Nested null checks stand in for labelled breaks. Any null result falls out of the block
      // with id still set to that lookup, so a missing placeholder_thumb, for example, leaves id
      // at placeholder_thumb for the message.
      if (placeholder_1 != null) {
        // The included placeholder goes to the core module's binding, and its result is not stored
        // here. Anything that call throws propagates out of this bind before placeholder_one is
        // checked.
        SkeletonRounded4Binding.bind(placeholder_1);
        id = R.id.placeholder_one;
        LinearLayout placeholder_one = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (placeholder_one != null) {
          id = R.id.placeholder_thumb;
          View placeholder_thumb = ViewBindings.findChildViewById(rootView, id);
          if (placeholder_thumb != null) {
            SkeletonRounded24Binding.bind(placeholder_thumb);
            return new ShimmerNewsDetailRelatedNewsBinding(root);
          }
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShimmerNewsDetailRelatedNewsBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shimmer_news_detail_related_news, null, false));
  }
}
