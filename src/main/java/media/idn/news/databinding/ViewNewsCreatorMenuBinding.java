/*
 * Provides typed references to the views of the creator menu item layout, whose root is a
 * ConstraintLayout with another ConstraintLayout found under rightSide. Callers get an instance
 * only through inflate or bind. inflate creates the view tree, and bind walks ten ids in a fixed
 * order, so the constructor sees only views that were found. No sub-bindings are built here, so
 * every field is a plain view from the tree under rootView.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ViewNewsCreatorMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeleteArticle;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ImageView ivPublisherImage;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final ConstraintLayout rightSide;

  @NonNull
  public final AppCompatTextView tvEditedAt;

  @NonNull
  public final AppCompatTextView tvSavedAt;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private so that only bind can build an instance.
   */
  private ViewNewsCreatorMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeleteArticle, @NonNull CardView imageCard,
      @NonNull AppCompatImageView ivImage, @NonNull ImageView ivPublisherImage,
      @NonNull LinearLayout llViewCount, @NonNull ConstraintLayout rightSide,
      @NonNull AppCompatTextView tvEditedAt, @NonNull AppCompatTextView tvSavedAt,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.btnDeleteArticle = btnDeleteArticle;
    this.imageCard = imageCard;
    this.ivImage = ivImage;
    this.ivPublisherImage = ivPublisherImage;
    this.llViewCount = llViewCount;
    this.rightSide = rightSide;
    this.tvEditedAt = tvEditedAt;
    this.tvSavedAt = tvSavedAt;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsCreatorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, for callers that add the
    // view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsCreatorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. Attaching is done by addView below, which throws
    // NullPointerException on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_news_creator_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsCreatorMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor call. Finishing all ten lookups without a
    // break returns the binding directly.
    missingId: {
      id = R.id.btnDeleteArticle;
      // Each lookup assigns to its declared type, so a view of a different class under this id
      // throws ClassCastException instead of reaching the null check.
      AppCompatButton btnDeleteArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteArticle == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPublisherImage;
      ImageView ivPublisherImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublisherImage == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.rightSide;
      ConstraintLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.tvEditedAt;
      AppCompatTextView tvEditedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedAt == null) {
        break missingId;
      }

      id = R.id.tvSavedAt;
      AppCompatTextView tvSavedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Casting rootView here requires the layout's root element to be a ConstraintLayout.
      return new ViewNewsCreatorMenuBinding((ConstraintLayout) rootView, btnDeleteArticle,
          imageCard, ivImage, ivPublisherImage, llViewCount, rightSide, tvEditedAt, tvSavedAt,
          tvTitle, tvViewCount);
    }
    // id holds the first id whose lookup failed. With btnDeleteArticle present but imageCard
    // absent, the break happens at imageCard and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
