/*
 * Binds a related-news section: a constraint root holding a recycler view, a skeleton layout and a
 * title text view. bind resolves the three in that order and throws with the resource name of the
 * first missing ID; inflate builds the layout with no parent and runs the same checks. The binding
 * only gathers references; it sets no adapter and no loading state.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ViewNewsDetailRelatedNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * No adapter is set here; whoever uses the binding must attach one.
   */
  @NonNull
  public final RecyclerView newsDetailRelated;

  @NonNull
  public final SkeletonLayout newsDetailRelatedSkeleton;

  @NonNull
  public final AppCompatTextView newsDetailRelatedTitle;

  public ViewNewsDetailRelatedNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newsDetailRelated,
      @NonNull SkeletonLayout newsDetailRelatedSkeleton,
      @NonNull AppCompatTextView newsDetailRelatedTitle) {
    this.rootView = rootView;
    this.newsDetailRelated = newsDetailRelated;
    this.newsDetailRelatedSkeleton = newsDetailRelatedSkeleton;
    this.newsDetailRelatedTitle = newsDetailRelatedTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailRelatedNewsBinding bind(@NonNull View rootView) {
    int id;
    id = 2131363407;
    RecyclerView newsDetailRelated = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363407);
    if (newsDetailRelated != null) {
      id = 2131363524;
      // Cast to the skeleton library's layout type; a view of another type with this ID fails the
      // cast.
      SkeletonLayout newsDetailRelatedSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(rootView, 2131363524);
      if (newsDetailRelatedSkeleton != null) {
        id = 2131364050;
        AppCompatTextView newsDetailRelatedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364050);
        if (newsDetailRelatedTitle != null) {
          return new ViewNewsDetailRelatedNewsBinding((ConstraintLayout) rootView,
              newsDetailRelated, newsDetailRelatedSkeleton, newsDetailRelatedTitle);
        }
      }
    }
    // id still holds the last ID tried, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailRelatedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached; the caller adds it to a container.
    return bind(inflater.inflate(2131558975, null, false));
  }
}
