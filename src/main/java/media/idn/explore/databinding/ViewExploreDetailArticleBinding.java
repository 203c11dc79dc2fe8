/*
 * Gives typed access to the views of the view_explore_detail_article layout. Both inflate
 * overloads end in bind. bind finds the five child views by id under the root and casts the root
 * to ConstraintLayout, so that layout's root must be a ConstraintLayout. The fields are set once,
 * in the private constructor, and never change.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;

/**
 * One article of an explore detail: cover, title, publisher, date and a share button.
 */
public final class ViewExploreDetailArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivShare;

  /**
   * Private, so bind is the only way to build a binding, and it passes only views it has found,
   * which keeps every field non-null.
   */
  private ViewExploreDetailArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvPublisher, @NonNull TextView tvDate, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvPublisher = tvPublisher;
    this.tvDate = tvDate;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExploreDetailArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the parent still
    // shapes the root's layout params. When attachToParent is true, parent must not be null, or
    // the addView call fails.
    View root = inflater.inflate(R.layout.view_explore_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreDetailArticleBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    // A break out of this labeled block carries the id of the first missing view down to the
    // throw. Reaching the return means all five views were found.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewExploreDetailArticleBinding((ConstraintLayout) rootView, ivCover, tvTitle, tvPublisher, tvDate, ivShare);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the error
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
