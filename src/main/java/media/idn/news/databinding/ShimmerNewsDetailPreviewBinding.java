/*
 * Gives typed access to an article preview placeholder whose root is a LinearLayout holding
 * sixteen views found by id. Five are skeleton views kept as they are; the other eleven are
 * included placeholder layouts, each wrapped in its own SkeletonRounded4Binding. There is no
 * inflate method, so the layout must already exist. bind checks the ids in field order, stops and
 * throws at the first one absent, so every field of a returned binding is set.
 */
package media.idn.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import android.widget.LinearLayout;

import media.idn.core.databinding.SkeletonRounded4Binding;
import media.idn.news.R;

/**
 * Binding for the placeholder rows shown over an article preview while it loads.
 */
public final class ShimmerNewsDetailPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held directly as a skeleton view, unlike headerAuthor and the other included placeholders,
   * which are held as their own bindings.
   */
  @NonNull
  public final SkeletonLayout tvHeadline;

  /**
   * The binding of an included layout, built in bind from the view found under header_author,
   * rather than a view itself.
   */
  @NonNull
  public final SkeletonRounded4Binding headerAuthor;

  @NonNull
  public final SkeletonRounded4Binding headerDate;

  /**
   * A plain skeleton view again, stored without any wrapping binding.
   */
  @NonNull
  public final SkeletonLayout flexLayoutImageContainer;

  @NonNull
  public final SkeletonRounded4Binding flexboxKeywords;

  @NonNull
  public final SkeletonRounded4Binding flexboxLayoutTags;

  @NonNull
  public final SkeletonRounded4Binding flexboxLayout;

  @NonNull
  public final SkeletonRounded4Binding flexboxLayoutBuyButton;

  /**
   * This field and photoCardContainer are plain skeleton views; the wrapped placeholders resume
   * with photoGalleryHeaderAuthor.
   */
  @NonNull
  public final SkeletonLayout signCampaignContainer;

  @NonNull
  public final SkeletonLayout photoCardContainer;

  @NonNull
  public final SkeletonRounded4Binding photoGalleryHeaderAuthor;

  @NonNull
  public final SkeletonRounded4Binding rvCarousel;

  @NonNull
  public final SkeletonRounded4Binding rvFeatured;

  @NonNull
  public final SkeletonRounded4Binding rvAuthor;

  @NonNull
  public final SkeletonRounded4Binding rvArticle;

  /**
   * Looked up last, so a layout missing only this id fails after fifteen successful lookups, and
   * every binding built before it is discarded.
   */
  @NonNull
  public final SkeletonLayout recommendedKeywords;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded, so no field
   * is ever null.
   */
  private ShimmerNewsDetailPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull SkeletonLayout tvHeadline,
      @NonNull SkeletonRounded4Binding headerAuthor,
      @NonNull SkeletonRounded4Binding headerDate,
      @NonNull SkeletonLayout flexLayoutImageContainer,
      @NonNull SkeletonRounded4Binding flexboxKeywords,
      @NonNull SkeletonRounded4Binding flexboxLayoutTags,
      @NonNull SkeletonRounded4Binding flexboxLayout,
      @NonNull SkeletonRounded4Binding flexboxLayoutBuyButton,
      @NonNull SkeletonLayout signCampaignContainer,
      @NonNull SkeletonLayout photoCardContainer,
      @NonNull SkeletonRounded4Binding photoGalleryHeaderAuthor,
      @NonNull SkeletonRounded4Binding rvCarousel,
      @NonNull SkeletonRounded4Binding rvFeatured,
      @NonNull SkeletonRounded4Binding rvAuthor,
      @NonNull SkeletonRounded4Binding rvArticle,
      @NonNull SkeletonLayout recommendedKeywords) {
    this.rootView = rootView;
    this.tvHeadline = tvHeadline;
    this.headerAuthor = headerAuthor;
    this.headerDate = headerDate;
    this.flexLayoutImageContainer = flexLayoutImageContainer;
    this.flexboxKeywords = flexboxKeywords;
    this.flexboxLayoutTags = flexboxLayoutTags;
    this.flexboxLayout = flexboxLayout;
    this.flexboxLayoutBuyButton = flexboxLayoutBuyButton;
    this.signCampaignContainer = signCampaignContainer;
    this.photoCardContainer = photoCardContainer;
    this.photoGalleryHeaderAuthor = photoGalleryHeaderAuthor;
    this.rvCarousel = rvCarousel;
    this.rvFeatured = rvFeatured;
    this.rvAuthor = rvAuthor;
    this.rvArticle = rvArticle;
    this.recommendedKeywords = recommendedKeywords;
  }

  /**
   * Returns the same LinearLayout that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNewsDetailPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still names the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.tv_headline;
      // The found view is assigned straight to a SkeletonLayout variable, so the view under
      // tv_headline must be of that type.
      SkeletonLayout tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.header_author;
      // An included layout is found first as a plain View, because only the id of its root is
      // known at this level.
      View headerAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorView == null) {
        break missingId;
      }
      // Comes after the null check, so bind is called only on a view that exists. If header_author
      // is missing, the block is left with id still at header_author, and header_date is never
      // checked.
      SkeletonRounded4Binding headerAuthor = SkeletonRounded4Binding.bind(headerAuthorView);

      id = R.id.header_date;
      View headerDateView = ViewBindings.findChildViewById(rootView, id);
      if (headerDateView == null) {
        break missingId;
      }
      SkeletonRounded4Binding headerDate = SkeletonRounded4Binding.bind(headerDateView);

      id = R.id.flex_layout_image_container;
      SkeletonLayout flexLayoutImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexLayoutImageContainer == null) {
        break missingId;
      }

      id = R.id.flexbox_keywords;
      View flexboxKeywordsView = ViewBindings.findChildViewById(rootView, id);
      if (flexboxKeywordsView == null) {
        break missingId;
      }
      SkeletonRounded4Binding flexboxKeywords = SkeletonRounded4Binding.bind(flexboxKeywordsView);

      id = R.id.flexbox_layout_tags;
      View flexboxLayoutTagsView = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutTagsView == null) {
        break missingId;
      }
      SkeletonRounded4Binding flexboxLayoutTags = SkeletonRounded4Binding.bind(flexboxLayoutTagsView);

      id = R.id.flexbox_layout;
      View flexboxLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutView == null) {
        break missingId;
      }
      SkeletonRounded4Binding flexboxLayout = SkeletonRounded4Binding.bind(flexboxLayoutView);

      id = R.id.flexbox_layout_buy_button;
      View flexboxLayoutBuyButtonView = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutBuyButtonView == null) {
        break missingId;
      }
      SkeletonRounded4Binding flexboxLayoutBuyButton = SkeletonRounded4Binding.bind(flexboxLayoutBuyButtonView);

      id = R.id.sign_campaign_container;
      SkeletonLayout signCampaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (signCampaignContainer == null) {
        break missingId;
      }

      id = R.id.photo_card_container;
      SkeletonLayout photoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoCardContainer == null) {
        break missingId;
      }

      id = R.id.photo_gallery_header_author;
      View photoGalleryHeaderAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryHeaderAuthorView == null) {
        break missingId;
      }
      SkeletonRounded4Binding photoGalleryHeaderAuthor = SkeletonRounded4Binding.bind(photoGalleryHeaderAuthorView);

      id = R.id.rv_carousel;
      View rvCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (rvCarouselView == null) {
        break missingId;
      }
      SkeletonRounded4Binding rvCarousel = SkeletonRounded4Binding.bind(rvCarouselView);

      id = R.id.rv_featured;
      View rvFeaturedView = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedView == null) {
        break missingId;
      }
      SkeletonRounded4Binding rvFeatured = SkeletonRounded4Binding.bind(rvFeaturedView);

      id = R.id.rv_author;
      View rvAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorView == null) {
        break missingId;
      }
      SkeletonRounded4Binding rvAuthor = SkeletonRounded4Binding.bind(rvAuthorView);

      id = R.id.rv_article;
      View rvArticleView = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleView == null) {
        break missingId;
      }
      // rv_article is the last included placeholder; only recommended_keywords is checked after
      // it.
      SkeletonRounded4Binding rvArticle = SkeletonRounded4Binding.bind(rvArticleView);

      id = R.id.recommended_keywords;
      SkeletonLayout recommendedKeywords = ViewBindings.findChildViewById(rootView, id);
      if (recommendedKeywords == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; casting the root throws ClassCastException
      // if it is not a LinearLayout.
      return new ShimmerNewsDetailPreviewBinding((LinearLayout) rootView, tvHeadline, headerAuthor, headerDate, flexLayoutImageContainer, flexboxKeywords, flexboxLayoutTags, flexboxLayout, flexboxLayoutBuyButton, signCampaignContainer, photoCardContainer, photoGalleryHeaderAuthor, rvCarousel, rvFeatured, rvAuthor, rvArticle, recommendedKeywords);
    }
    // Names only the first missing id. If both flexbox_layout_tags and rv_author are absent, the
    // message carries the flexbox_layout_tags name, because the block stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException, so a caller sees a missing view as soon as bind runs, not
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
