/*
 * Holds typed references to every named view of the community event detail layout, built either by
 * inflating that layout or by binding an already inflated root. inflate creates the view tree and
 * hands it to bind. bind finds each of the 19 children below the root, stops at the first one
 * absent and throws naming it, and otherwise passes them all to the private constructor. Each
 * field is final and set once, so a binding stays tied to the one view tree it was built from and
 * must be rebuilt if that tree is inflated again.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.explore.R;

/**
 * The writing-competition screen: cover, title, dates and description, the join button, the rules,
 * the claim tabs with the user's articles and the claim button.
 */
public final class FragmentEventCommunityDetailBinding implements ViewBinding {
  /**
   * The root cast to FrameLayout; getRoot returns this same view, which is what a caller attaches
   * or sets as content.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final RecyclerView rvRules;

  @NonNull
  public final RecyclerView rvAnchors;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final IDNEmptyView emptyState;

  @NonNull
  public final ProgressBar pbPagination;

  @NonNull
  public final FrameLayout flClaim;

  @NonNull
  public final IDNButton btnClaim;

  @NonNull
  public final ProgressBar pbLoading;

  private FragmentEventCommunityDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull NestedScrollView nsvContent, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvJoin, @NonNull RecyclerView rvRules, @NonNull RecyclerView rvAnchors, @NonNull LinearLayout llFilter, @NonNull TextView tvRule, @NonNull TextView tvArticleCount, @NonNull RecyclerView rvArticles, @NonNull IDNEmptyView emptyState, @NonNull ProgressBar pbPagination, @NonNull FrameLayout flClaim, @NonNull IDNButton btnClaim, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nsvContent = nsvContent;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvJoin = tvJoin;
    this.rvRules = rvRules;
    this.rvAnchors = rvAnchors;
    this.llFilter = llFilter;
    this.tvRule = tvRule;
    this.tvArticleCount = tvArticleCount;
    this.rvArticles = rvArticles;
    this.emptyState = emptyState;
    this.pbPagination = pbPagination;
    this.flClaim = flClaim;
    this.btnClaim = btnClaim;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout root's width and height attributes, since
    // there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type; attach is
    // false here and done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_community_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCommunityDetailBinding bind(@NonNull View rootView) {
    // Each child is looked up in layout order; the first one missing is named in the error.
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block it still
    // holds the id that failed; the only way past the block's end is such a break, since success
    // returns inside it.
    missingId: {
      id = R.id.toolbar;
      // The generic lookup casts to the declared type; a view with this id but another class
      // throws ClassCastException here rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      // Lookups search the whole subtree below the root, so a view nested inside this scroll view
      // is found the same way as a direct child.
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.rv_rules;
      RecyclerView rvRules = ViewBindings.findChildViewById(rootView, id);
      if (rvRules == null) {
        break missingId;
      }

      id = R.id.rv_anchors;
      RecyclerView rvAnchors = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchors == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_article_count;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // The custom type matters here: a plain view given the empty_state id fails the cast instead
      // of returning null.
      IDNEmptyView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.fl_claim;
      FrameLayout flClaim = ViewBindings.findChildViewById(rootView, id);
      if (flClaim == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      IDNButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cast runs last, after all 19 children are found; a root that is not a FrameLayout
      // throws ClassCastException.
      return new FragmentEventCommunityDetailBinding((FrameLayout) rootView, toolbar, nsvContent, ivCover, tvName, tvStatus, tvDate, tvDescription, tvJoin, rvRules, rvAnchors, llFilter, tvRule, tvArticleCount, rvArticles, emptyState, pbPagination, flClaim, btnClaim, pbLoading);
    }
    // Example: if rv_rules is absent, the first eight lookups succeed, id holds R.id.rv_rules at
    // the break, and getResourceName yields a name of the form package:id/rv_rules for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
