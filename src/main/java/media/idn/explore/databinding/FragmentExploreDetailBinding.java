/*
 * Holds typed references to the six named views of the explore detail layout, under a FrameLayout
 * root. inflate builds the tree and hands it to bind. bind looks each child up by id, throws
 * naming the first absent one, and otherwise passes them to the private constructor.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.explore.R;

/**
 * An explore detail: the header of the category, tag or publisher and its articles.
 */
public final class FragmentExploreDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Only bind calls this, once all six lookups have returned non-null.
   */
  private FragmentExploreDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivHeader, @NonNull TextView tvName, @NonNull TextView tvCount, @NonNull RecyclerView rvArticles, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.rvArticles = rvArticles;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's width and height attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false; addView below attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_explore_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreDetailBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    missingId: {
      // id is set before each lookup so that a break out of the block leaves it naming the view
      // that came back null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // instead of the missing-view error.
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens only after every child has been found.
      return new FragmentExploreDetailBinding((FrameLayout) rootView, toolbar, ivHeader, tvName, tvCount, rvArticles, pbLoading);
    }
    // Example: if tv_count is missing, the first three lookups succeed and the message names a
    // resource of the form package:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
