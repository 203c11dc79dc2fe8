/*
 * Binds the editorial block of an article-detail screen. Its LinearLayout root contains a
 * ConstraintLayout, three numbered avatar CircleImageViews, a further CircleImageView named more,
 * a counter TextView and an editorialTeam TextView. inflate creates the tree without attaching it,
 * optionally adds it to the parent and hands off to bind. bind looks up the seven children in
 * field order and builds the binding only if none is null.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PartArticledetailEditorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * avatar1 to avatar3 and more share the type CircleImageView, so the compiler cannot catch a
   * swapped argument in the constructor call; bind passes them in declaration order.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ConstraintLayout editorialContent;

  @NonNull
  public final TextView editorialTeam;

  @NonNull
  public final CircleImageView more;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private PartArticledetailEditorialBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar1, @NonNull CircleImageView avatar2,
      @NonNull CircleImageView avatar3, @NonNull TextView counter,
      @NonNull ConstraintLayout editorialContent, @NonNull TextView editorialTeam,
      @NonNull CircleImageView more) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.counter = counter;
    this.editorialContent = editorialContent;
    this.editorialTeam = editorialTeam;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailEditorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailEditorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.part_articledetail_editorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailEditorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first of seven lookups. A layout missing both avatar1 and more reports avatar1, since
      // the block exits at the first null.
      id = R.id.avatar1;
      CircleImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      CircleImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      CircleImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // Lookups search descendants at any depth, so the order of these checks affects only which
      // missing id is reported, not whether they succeed.
      id = R.id.editorialContent;
      ConstraintLayout editorialContent = ViewBindings.findChildViewById(rootView, id);
      if (editorialContent == null) {
        break missingId;
      }

      id = R.id.editorialTeam;
      TextView editorialTeam = ViewBindings.findChildViewById(rootView, id);
      if (editorialTeam == null) {
        break missingId;
      }

      id = R.id.more;
      CircleImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // All seven children were found; the cast requires the root to be a LinearLayout.
      return new PartArticledetailEditorialBinding((LinearLayout) rootView, avatar1, avatar2,
          avatar3, counter, editorialContent, editorialTeam, more);
    }
    // The message carries the resource name of the id from the failed lookup, e.g. the counter id
    // when only the counter is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
