/*
 * Gives the news preview screen typed access to the views of its layout, which is rooted in a
 * RelativeLayout. inflate always delegates to bind, and bind checks thirteen ids in a fixed order,
 * building the single sub-binding for incContainer as soon as its view is found. The private
 * constructor runs only when all lookups succeed, so every public field is non-null for the life
 * of the object. The first failed lookup ends bind with a NullPointerException carrying the
 * resource name.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.news.R;

public final class FragmentNewsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed wrapper around the view found under incContainer, giving access to that nested layout's
   * own views.
   */
  @NonNull
  public final ViewNewsPreviewContainerBinding incContainer;

  @NonNull
  public final AppCompatImageView ivBackAction;

  @NonNull
  public final AppCompatImageView ivBackWhite;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivNotPreview;

  @NonNull
  public final AppCompatImageView ivPublisherTopImage;

  @NonNull
  public final RelativeLayout rFloatingAction;

  @NonNull
  public final SkeletonLayout slCover;

  @NonNull
  public final LinearLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCoverCaption;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvReasonText;

  private FragmentNewsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewNewsPreviewContainerBinding incContainer,
      @NonNull AppCompatImageView ivBackAction, @NonNull AppCompatImageView ivBackWhite,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivNotPreview,
      @NonNull AppCompatImageView ivPublisherTopImage,
      @NonNull RelativeLayout rFloatingAction, @NonNull SkeletonLayout slCover,
      @NonNull LinearLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCoverCaption, @NonNull TextView tvMark,
      @NonNull TextView tvReasonText) {
    this.rootView = rootView;
    this.incContainer = incContainer;
    this.ivBackAction = ivBackAction;
    this.ivBackWhite = ivBackWhite;
    this.ivCover = ivCover;
    this.ivNotPreview = ivNotPreview;
    this.ivPublisherTopImage = ivPublisherTopImage;
    this.rFloatingAction = rFloatingAction;
    this.slCover = slCover;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvCoverCaption = tvCoverCaption;
    this.tvMark = tvMark;
    this.tvReasonText = tvReasonText;
  }

  /**
   * Returns the RelativeLayout held since construction. The override narrows ViewBinding's View
   * return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is always the layout's own root view that bind
    // expects. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so control reaches the return only when
    // all thirteen views were found.
    missingId: {
      id = R.id.incContainer;
      View incContainer = ViewBindings.findChildViewById(rootView, id);
      if (incContainer == null) {
        break missingId;
      }
      // Calling the nested bind here means a view missing inside incContainer throws from there,
      // before ivBackAction and the later ids are checked.
      ViewNewsPreviewContainerBinding binding_incContainer = ViewNewsPreviewContainerBinding.bind(incContainer);

      id = R.id.ivBackAction;
      AppCompatImageView ivBackAction = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAction == null) {
        break missingId;
      }

      id = R.id.ivBackWhite;
      AppCompatImageView ivBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWhite == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNotPreview;
      AppCompatImageView ivNotPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivNotPreview == null) {
        break missingId;
      }

      id = R.id.ivPublisherTopImage;
      AppCompatImageView ivPublisherTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublisherTopImage == null) {
        break missingId;
      }

      id = R.id.rFloatingAction;
      RelativeLayout rFloatingAction = ViewBindings.findChildViewById(rootView, id);
      if (rFloatingAction == null) {
        break missingId;
      }

      id = R.id.slCover;
      // Looked up by id like the others. The declared type decides the cast, so a different view
      // class at this id throws ClassCastException.
      SkeletonLayout slCover = ViewBindings.findChildViewById(rootView, id);
      if (slCover == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      LinearLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCoverCaption;
      AppCompatTextView tvCoverCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverCaption == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvReasonText;
      TextView tvReasonText = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, matching getRoot's return
      // type.
      return new FragmentNewsPreviewBinding((RelativeLayout) rootView, binding_incContainer,
          ivBackAction, ivBackWhite, ivCover, ivNotPreview, ivPublisherTopImage, rFloatingAction,
          slCover, swipeRefreshLayout, toolbar, tvCoverCaption, tvMark, tvReasonText);
    }
    // Order decides the message. If tvMark and tvReasonText are both absent, the break happens at
    // tvMark, so id holds R.id.tvMark and only that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
