/*
 * Wraps a news item layout whose ConstraintLayout root contains an image card with its image, a
 * right-side ConstraintLayout, and author and title texts. The static inflate overloads read the
 * layout and pass its root to bind, which finds each of the five children by ID in declaration
 * order. The binding is built only when every lookup succeeds. The first missing ID ends the
 * search and is reported by resource name in a NullPointerException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.R;

public final class ViewGuidelineNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout rightSide;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewGuidelineNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imageCard, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout rightSide, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.ivImage = ivImage;
    this.rightSide = rightSide;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuidelineNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuidelineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params with attachToRoot false; when
    // attachToParent is true the view is added below, so parent must not be null then.
    View root = inflater.inflate(R.layout.view_guideline_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuidelineNewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // ivImage is searched from the root, not from imageCard, so this lookup succeeds wherever
      // the image sits below the root.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rightSide;
      // rightSide is a ConstraintLayout separate from the root; only rootView comes from the cast
      // in the return below.
      ConstraintLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewGuidelineNewsBinding((ConstraintLayout) rootView, imageCard, ivImage,
          rightSide, tvAuthor, tvTitle);
    }
    // For example, if tvAuthor is missing, the first three lookups have succeeded, tvTitle is
    // never searched, and the message names the tvAuthor resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
