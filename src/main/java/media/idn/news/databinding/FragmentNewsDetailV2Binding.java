/*
 * Wraps the news detail fragment layout, whose root is a CoordinatorLayout, in typed view
 * references. Both inflate methods end in bind, which can also be called directly on a view
 * inflated elsewhere. bind looks up each required child by id and turns two nested layouts into
 * their own binding objects. Only then does it call the private constructor, so an instance exists
 * only with every field filled. A missing id stops construction with an exception naming it.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import media.idn.news.R;

public final class FragmentNewsDetailV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Sub-binding built in bind from the view found under this id, not the raw view itself.
   */
  @NonNull
  public final ViewNewsDetailSkeletonBinding clSkeleton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBackAction;

  @NonNull
  public final AppCompatImageView ivPublisherTopImage;

  @NonNull
  public final AppCompatImageView ivShareAction;

  @NonNull
  public final MaterialCardView navigationArticle;

  @NonNull
  public final ViewNewsDetailNavigationBinding navigationArticleContent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentNewsDetailV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewNewsDetailSkeletonBinding clSkeleton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivBackAction, @NonNull AppCompatImageView ivPublisherTopImage,
      @NonNull AppCompatImageView ivShareAction, @NonNull MaterialCardView navigationArticle,
      @NonNull ViewNewsDetailNavigationBinding navigationArticleContent,
      @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clSkeleton = clSkeleton;
    this.container = container;
    this.ivBackAction = ivBackAction;
    this.ivPublisherTopImage = ivPublisherTopImage;
    this.ivShareAction = ivShareAction;
    this.navigationArticle = navigationArticle;
    this.navigationArticleContent = navigationArticleContent;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand below, so the returned root is the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // matching layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailV2Binding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early it still holds the id of the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.clSkeleton;
      // Returns null when no view beneath rootView carries the id. The result is cast to the
      // declared type, so a view of another type fails with ClassCastException.
      View clSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (clSkeleton == null) {
        break missingId;
      }
      // Bound at once, so a view missing inside the skeleton layout throws from that bind before
      // the later ids here are checked.
      ViewNewsDetailSkeletonBinding binding_clSkeleton = ViewNewsDetailSkeletonBinding.bind(clSkeleton);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBackAction;
      AppCompatImageView ivBackAction = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAction == null) {
        break missingId;
      }

      id = R.id.ivPublisherTopImage;
      AppCompatImageView ivPublisherTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublisherTopImage == null) {
        break missingId;
      }

      id = R.id.ivShareAction;
      AppCompatImageView ivShareAction = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAction == null) {
        break missingId;
      }

      id = R.id.navigationArticle;
      MaterialCardView navigationArticle = ViewBindings.findChildViewById(rootView, id);
      if (navigationArticle == null) {
        break missingId;
      }

      id = R.id.navigationArticleContent;
      View navigationArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationArticleContent == null) {
        break missingId;
      }
      ViewNewsDetailNavigationBinding binding_navigationArticleContent = ViewNewsDetailNavigationBinding.bind(navigationArticleContent);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNewsDetailV2Binding((CoordinatorLayout) rootView, binding_clSkeleton,
          container, ivBackAction, ivPublisherTopImage, ivShareAction, navigationArticle,
          binding_navigationArticleContent, recycler, toolbar);
    }
    // Converts the int id to its full package:type/entry name. For example, if only ivShareAction
    // is missing, id still holds R.id.ivShareAction and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
